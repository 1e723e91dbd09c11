// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.audio.music;

/**
 * A piece of music that is never heard; it only keeps its state. play() and resume() make it
 * playing, pause() and stop() make it not playing, release() makes it released and not playing.
 */
public class Music {
	private boolean mPlaying;
	private boolean mReleased;
	private boolean mLooping;
	private float mVolume = 1.0f;

	public Music() {
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void release() {
		this.mPlaying = false;
		this.mReleased = true;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public boolean isReleased() {
		return this.mReleased;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
