// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * A node of the scene tree: position (its top-left in the parent), scale and rotation about their
 * centres, visibility, colour, z-index, update handlers, modifiers and children. Handlers and
 * modifiers may unregister themselves, or each other, from inside their own callbacks.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mRotation = 0;
	protected float mRotationCenterX = 0;
	protected float mRotationCenterY = 0;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX = 0;
	protected float mScaleCenterY = 0;
	protected boolean mVisible = true;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;
	protected int mZIndex = 0;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	// Sets the fields directly: subclasses override setPosition and read fields that are not set yet.
	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	// ---------------- transform ----------------

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	/** A point of this entity's own space in its parent's space: scaled, turned, then moved. */
	private float[] convertLocalToParentCoordinates(final float pX, final float pY) {
		final float[] turned = this.rotate((pX - this.mScaleCenterX) * this.mScaleX + this.mScaleCenterX,
				(pY - this.mScaleCenterY) * this.mScaleY + this.mScaleCenterY, this.mRotation);
		return new float[] { turned[0] + this.mX, turned[1] + this.mY };
	}

	/** Turns a point about the rotation centre by pDegrees (clockwise on screen, y grows down). */
	private float[] rotate(final float pX, final float pY, final float pDegrees) {
		final double radians = Math.toRadians(pDegrees);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		final float dx = pX - this.mRotationCenterX;
		final float dy = pY - this.mRotationCenterY;
		return new float[] { this.mRotationCenterX + dx * cos - dy * sin, this.mRotationCenterY + dx * sin + dy * cos };
	}

	/**
	 * Both conversions here return a new array on every call, so a result may be kept. AndEngine's
	 * Entity returns one shared temporary array, which the next conversion overwrites.
	 */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] parentXY = this.convertLocalToParentCoordinates(pX, pY);
		return (this.mParent == null) ? parentXY : this.mParent.convertLocalToSceneCoordinates(parentXY[0], parentXY[1]);
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] parentXY = (this.mParent == null) ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		final float[] unturned = this.rotate(parentXY[0] - this.mX, parentXY[1] - this.mY, -this.mRotation);
		return new float[] { (unturned[0] - this.mScaleCenterX) / this.mScaleX + this.mScaleCenterX,
				(unturned[1] - this.mScaleCenterY) / this.mScaleY + this.mScaleCenterY };
	}

	// ---------------- look ----------------

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	// ---------------- tree ----------------

	public boolean hasParent() {
		return this.mParent != null;
	}

	public Entity getParent() {
		return this.mParent;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent: " + pEntity);
		}
		this.mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		if (pEntity != null && pEntity.mParent == this && this.mChildren.remove(pEntity)) {
			pEntity.mParent = null;
			return true;
		}
		return false;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : this.mChildren) {
			child.mParent = null;
		}
		this.mChildren.clear();
	}

	/** Nothing to free: there is no GL behind an entity. */
	public void dispose() {
	}

	// ---------------- update ----------------

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	/**
	 * There is no ignore-update flag, so every call runs the managed update and its children.
	 * AndEngine's Entity skips these when told to ignore updates.
	 */
	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/** One tick: modifiers, then update handlers (newest first), then children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			if (this.mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		// Newest first: a handler registered during a tick (the super bonus, from a contact) runs
		// before the older ones on the next tick, before gameManager resizes the progress bar.
		final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>(this.mUpdateHandlers);
		for (int i = updateHandlers.size() - 1; i >= 0; i--) {
			if (this.mUpdateHandlers.contains(updateHandlers.get(i))) {
				updateHandlers.get(i).onUpdate(pSecondsElapsed);
			}
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}
}
