// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A rectangle of a texture: where it sits in the texture and how big it is. */
public interface ITextureRegion {
	float getWidth();

	float getHeight();

	float getTextureX();

	float getTextureY();

	ITexture getTexture();

	/** Changes the region's size; its position in the texture stays. */
	void setTextureSize(float pWidth, float pHeight);
}
