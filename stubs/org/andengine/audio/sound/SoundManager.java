// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.audio.sound;

/** Holder handed out by the engine; no sound is ever heard. */
public class SoundManager {
	public SoundManager() {
	}
}
