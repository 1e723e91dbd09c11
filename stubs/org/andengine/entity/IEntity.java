// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

/** What modifiers and listeners may do to the entity they run on. */
public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setX(float pX);

	void setScale(float pScale);

	void setRotation(float pRotation);

	void setAlpha(float pAlpha);

	void setVisible(boolean pVisible);

	boolean isVisible();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);
}
