// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.engine.handler;

/** Something the engine, a scene or an entity calls once per game tick. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
