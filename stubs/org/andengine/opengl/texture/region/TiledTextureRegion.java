// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * A list of tiles in one texture. Used as a single region it stands for its current tile, which
 * is always tile 0 here; sprites that show other tiles ask for them with getTextureRegion(i).
 */
public class TiledTextureRegion implements ITiledTextureRegion {
	private static final int CURRENT_TILE_INDEX = 0;

	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;

	/** Needs at least one tile. The array is copied; pRotated is not modelled. */
	public TiledTextureRegion(final ITexture pTexture, final boolean pRotated, final ITextureRegion... pTextureRegions) {
		if (pTextureRegions == null || pTextureRegions.length == 0) {
			throw new IllegalArgumentException("A tiled texture region needs at least one tile");
		}
		this.mTexture = pTexture;
		this.mTextureRegions = pTextureRegions.clone();
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex];
	}

	@Override
	public int getTileCount() {
		return this.mTextureRegions.length;
	}

	@Override
	public float getWidth() {
		return this.currentTile().getWidth();
	}

	@Override
	public float getHeight() {
		return this.currentTile().getHeight();
	}

	@Override
	public float getTextureX() {
		return this.currentTile().getTextureX();
	}

	@Override
	public float getTextureY() {
		return this.currentTile().getTextureY();
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	/** Resizes the current tile only. */
	@Override
	public void setTextureSize(final float pWidth, final float pHeight) {
		this.currentTile().setTextureSize(pWidth, pHeight);
	}

	private ITextureRegion currentTile() {
		return this.mTextureRegions[CURRENT_TILE_INDEX];
	}
}
