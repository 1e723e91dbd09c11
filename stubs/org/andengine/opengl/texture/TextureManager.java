// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.opengl.texture;

/** Holder handed out by the engine; nothing is uploaded anywhere. */
public class TextureManager {
	public TextureManager() {
	}
}
