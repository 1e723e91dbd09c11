// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Clicks on a touch up inside it that a touch down on it began; shows tile 1 while pressed when it
 * has one.
 */
public class ButtonSprite extends TiledSprite {
	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private OnClickListener mOnClickListener;
	private boolean mPressed = false;

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public void setOnClickListener(final OnClickListener pOnClickListener) {
		this.mOnClickListener = pOnClickListener;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		final boolean inside = pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= this.mWidth && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= this.mHeight;
		if (pSceneTouchEvent.isActionDown()) {
			this.setPressed(true);
		} else if (this.mPressed && (!inside || !pSceneTouchEvent.isActionMove())) {
			this.setPressed(false);
			if (inside && pSceneTouchEvent.isActionUp() && this.mOnClickListener != null) {
				this.mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}

	/**
	 * Only tiles 0 and 1 are used. AndEngine's ButtonSprite also has a disabled state, shown on
	 * tile 2, in which touches neither press nor click.
	 */
	private void setPressed(final boolean pPressed) {
		this.mPressed = pPressed;
		if (this.getTileCount() > 1) {
			this.setCurrentTileIndex(pPressed ? 1 : 0);
		}
	}
}
