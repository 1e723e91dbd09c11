// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.engine.options;

/** Render settings; only recorded, nothing is drawn. */
public class RenderOptions {
	private boolean mDithering;

	public RenderOptions() {
	}

	public void setDithering(final boolean pDithering) {
		this.mDithering = pDithering;
	}
}
