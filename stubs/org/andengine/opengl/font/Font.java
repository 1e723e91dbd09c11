// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.opengl.font;

import android.graphics.Typeface;

/** Holds a typeface and a size; no glyph is ever drawn. */
public class Font implements IFont {
	private final Typeface mTypeface;
	private final float mSize;

	public Font(final Typeface pTypeface, final float pSize) {
		this.mTypeface = pTypeface;
		this.mSize = pSize;
	}

	/** Nothing to upload. */
	@Override
	public void load() {
	}
}
