// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.entity.scene.background;

/** A scene's background: a colour, updated with its scene. */
public class Background {
	private float mRed;
	private float mGreen;
	private float mBlue;
	private boolean mColorEnabled = true;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColorEnabled(final boolean pColorEnabled) {
		this.mColorEnabled = pColorEnabled;
	}

	public void onUpdate(final float pSecondsElapsed) {
	}
}
