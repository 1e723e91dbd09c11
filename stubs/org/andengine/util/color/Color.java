// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.util.color;

/** Colour constants. */
public final class Color {
	/** Opaque white as 0xAARRGGBB. */
	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;

	private Color() {
	}
}
