// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.engine.options;

/** Which way up the game is shown. */
public enum ScreenOrientation {
	PORTRAIT_SENSOR
}
