// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.audio.sound;

/** A sound effect that is never heard; it only counts how often it was played. */
public class Sound {
	private int mPlayCount;

	public Sound() {
	}

	public void play() {
		this.mPlayCount++;
	}

	/** Nothing to free. */
	public void release() {
	}

	/** How many times play() was called. */
	public int getPlayCount() {
		return this.mPlayCount;
	}
}
