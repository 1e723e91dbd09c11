// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.opengl.font;

/** Holder handed out by the engine; fonts are never rasterised. */
public class FontManager {
	public FontManager() {
	}
}
