// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.engine.options;

/** Audio settings; only recorded, nothing is ever heard. */
public class AudioOptions {
	private final SoundOptions mSoundOptions = new SoundOptions();
	private boolean mNeedsSound;
	private boolean mNeedsMusic;

	public AudioOptions() {
	}

	public void setNeedsSound(final boolean pNeedsSound) {
		this.mNeedsSound = pNeedsSound;
	}

	public void setNeedsMusic(final boolean pNeedsMusic) {
		this.mNeedsMusic = pNeedsMusic;
	}

	public SoundOptions getSoundOptions() {
		return this.mSoundOptions;
	}
}
