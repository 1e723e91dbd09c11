// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.engine.options;

/** Touch settings; only recorded. */
public class TouchOptions {
	private boolean mNeedsMultiTouch;

	public TouchOptions() {
	}

	public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		this.mNeedsMultiTouch = pNeedsMultiTouch;
	}
}
