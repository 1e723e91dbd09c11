// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Alpha from 0 to 1. */
public class FadeInModifier extends DurationEntityModifier {
	public FadeInModifier(final float pDuration) {
		this(pDuration, null);
	}

	public FadeInModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener, null);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setAlpha(pPercentage);
	}
}
