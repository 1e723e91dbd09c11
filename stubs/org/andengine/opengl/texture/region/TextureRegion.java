// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * A rectangle of a texture, with its texture coordinates (u, v) to (u2, v2) kept in step with its
 * position and size through updateUV().
 */
public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mTextureX;
	private final float mTextureY;
	private float mTextureWidth;
	private float mTextureHeight;

	protected float mU;
	protected float mV;
	protected float mU2;
	protected float mV2;

	/** pRotated is accepted but not modelled: nothing is drawn. */
	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight, final boolean pRotated) {
		this.mTexture = pTexture;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
		this.updateUV();
	}

	@Override
	public float getWidth() {
		return this.mTextureWidth;
	}

	@Override
	public float getHeight() {
		return this.mTextureHeight;
	}

	@Override
	public float getTextureX() {
		return this.mTextureX;
	}

	@Override
	public float getTextureY() {
		return this.mTextureY;
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	@Override
	public void setTextureSize(final float pWidth, final float pHeight) {
		this.mTextureWidth = pWidth;
		this.mTextureHeight = pHeight;
		this.updateUV();
	}

	/** Texture coordinates from position and size, as fractions of the texture's size. */
	public void updateUV() {
		final float textureWidth = this.mTexture.getWidth();
		final float textureHeight = this.mTexture.getHeight();
		this.mU = this.mTextureX / textureWidth;
		this.mU2 = (this.mTextureX + this.mTextureWidth) / textureWidth;
		this.mV = this.mTextureY / textureHeight;
		this.mV2 = (this.mTextureY + this.mTextureHeight) / textureHeight;
	}
}
