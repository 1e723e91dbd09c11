// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.opengl.texture;

/** A texture of a known size in pixels. */
public interface ITexture {
	int getWidth();

	int getHeight();
}
