// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.engine.options;

/** Sound settings; only recorded. */
public class SoundOptions {
	private int mMaxSimultaneousStreams;

	public SoundOptions() {
	}

	public void setMaxSimultaneousStreams(final int pMaxSimultaneousStreams) {
		this.mMaxSimultaneousStreams = pMaxSimultaneousStreams;
	}
}
