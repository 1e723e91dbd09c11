// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.engine.options;

/** Whether the screen is kept on while the game runs. */
public enum WakeLockOptions {
	SCREEN_ON
}
