// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.opengl.font;

/** A font for text; load() would upload its glyph texture, which never happens here. */
public interface IFont {
	void load();
}
