// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.util.modifier.ease;

/** Maps the part of a modifier's time that has passed (0..1) to the part of its change done. */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
