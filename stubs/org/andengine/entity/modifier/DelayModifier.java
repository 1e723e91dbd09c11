// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Waits; changes nothing. */
public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener, null);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
	}
}
