// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.audio.music;

/** Holder handed out by the engine; no music is ever heard. */
public class MusicManager {
	public MusicManager() {
	}
}
