// Stand-in for libGDX's Box2D API (the form AndEngine's Box2D extension uses), a thin layer over JBox2D.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

import java.util.List;

/**
 * One wrapper per JBox2D body; the JBox2D body holds it as its user data until it is destroyed.
 * JBox2D forbids changing a body while the world steps (contact callbacks run then), so
 * setActive, setType, setTransform and setFixedRotation made during a step are queued and done
 * right after it; outside a step they are done at once.
 */
public class Body {
	private final org.jbox2d.dynamics.Body mBody;
	private final List<Runnable> mChangesAfterStep;
	private Object mUserData;
	private boolean mActive;

	/** Made by FixedStepPhysicsWorld, which runs pChangesAfterStep after each step. */
	public Body(final org.jbox2d.dynamics.Body pBody, final List<Runnable> pChangesAfterStep) {
		this.mBody = pBody;
		this.mChangesAfterStep = pChangesAfterStep;
		this.mActive = pBody.isActive();
		pBody.setUserData(this);
	}

	/** The world drops the link to this wrapper when it destroys the JBox2D body. */
	private boolean isAlive() {
		return this.mBody.getUserData() == this;
	}

	private void change(final Runnable pChange) {
		if (!this.isAlive()) {
			return;
		}
		if (this.mBody.getWorld().isLocked()) {
			this.mChangesAfterStep.add(() -> {
				if (this.isAlive()) {
					pChange.run();
				}
			});
		} else {
			pChange.run();
		}
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setFixedRotation(final boolean pFixedRotation) {
		this.change(() -> this.mBody.setFixedRotation(pFixedRotation));
	}

	public void setActive(final boolean pActive) {
		this.mActive = pActive;
		this.change(() -> this.mBody.setActive(pActive));
	}

	/** The state last asked for, even if the change still waits for the step to end. */
	public boolean isActive() {
		return this.mActive;
	}

	public void setType(final BodyDef.BodyType pType) {
		this.change(() -> this.mBody.setType(pType.mJBox2DType));
	}

	public void setTransform(final Vector2 pPosition, final float pAngle) {
		// Copied now: the caller may recycle pPosition before a queued change runs.
		final Vec2 position = new Vec2(pPosition.x, pPosition.y);
		this.change(() -> this.mBody.setTransform(position, pAngle));
	}

	/**
	 * A new Vector2 on each call here, as in getWorldCenter and getLinearVelocity; libGDX's Body
	 * hands back the same reused Vector2 from each of these.
	 */
	public Vector2 getPosition() {
		final Vec2 position = this.mBody.getPosition();
		return new Vector2(position.x, position.y);
	}

	/** In radians. */
	public float getAngle() {
		return this.mBody.getAngle();
	}

	public Vector2 getWorldCenter() {
		final Vec2 center = this.mBody.getWorldCenter();
		return new Vector2(center.x, center.y);
	}

	public void setLinearVelocity(final float pX, final float pY) {
		this.mBody.setLinearVelocity(new Vec2(pX, pY));
	}

	public Vector2 getLinearVelocity() {
		final Vec2 velocity = this.mBody.getLinearVelocity();
		return new Vector2(velocity.x, velocity.y);
	}

	/** Impulse in N*s, point in world metres. */
	public void applyLinearImpulse(final float pImpulseX, final float pImpulseY, final float pPointX, final float pPointY) {
		this.mBody.applyLinearImpulse(new Vec2(pImpulseX, pImpulseY), new Vec2(pPointX, pPointY));
	}

	/** Force in N, point in world metres; the world clears forces after each step. */
	public void applyForce(final float pForceX, final float pForceY, final float pPointX, final float pPointY) {
		this.mBody.applyForce(new Vec2(pForceX, pForceY), new Vec2(pPointX, pPointY));
	}
}
