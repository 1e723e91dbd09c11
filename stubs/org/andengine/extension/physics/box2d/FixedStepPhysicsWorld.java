// Stand-in for AndEngine's Box2D extension (FixedStepPhysicsWorld), a thin layer over JBox2D.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A JBox2D world stepped in fixed steps of 1/stepsPerSecond for the time given to onUpdate. After
 * the steps every registered PhysicsConnector moves its shape onto its body.
 */
public class FixedStepPhysicsWorld implements IUpdateHandler {
	private final World mWorld;
	private final float mStepLength;
	private final int mVelocityIterations;
	private final int mPositionIterations;
	private final Map<Body, org.jbox2d.dynamics.Body> mBodies = new HashMap<>();
	private final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<>();
	/** Body changes asked for during a step, when JBox2D forbids them; done right after it. */
	private final List<Runnable> mChangesAfterStep = new ArrayList<>();
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep,
			final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		this.mWorld.setAllowSleep(pAllowSleep);
		this.mStepLength = 1.0f / pStepsPerSecond;
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		while (this.mSecondsElapsedAccumulator >= this.mStepLength) {
			this.mWorld.step(this.mStepLength, this.mVelocityIterations, this.mPositionIterations);
			this.applyChangesAfterStep();
			this.mSecondsElapsedAccumulator -= this.mStepLength;
		}
		for (int i = 0; i < this.mPhysicsConnectors.size(); i++) {
			this.mPhysicsConnectors.get(i).update();
		}
	}

	@Override
	public void reset() {
		this.mSecondsElapsedAccumulator = 0;
	}

	private void applyChangesAfterStep() {
		// The step is over, so nothing joins the list while it runs: changes made from callbacks
		// that these changes cause (endContact) are done at once.
		for (int i = 0; i < this.mChangesAfterStep.size(); i++) {
			this.mChangesAfterStep.get(i).run();
		}
		this.mChangesAfterStep.clear();
	}

	/** Used by PhysicsFactory. A body cannot be made during a step (JBox2D forbids it). */
	Body createBody(final org.jbox2d.dynamics.BodyDef pBodyDef, final org.jbox2d.dynamics.FixtureDef pFixtureDef) {
		final org.jbox2d.dynamics.Body body = this.mWorld.createBody(pBodyDef);
		if (body == null) {
			throw new IllegalStateException("A body cannot be created during a physics step");
		}
		body.createFixture(pFixtureDef);
		final Body wrapper = new Body(body, this.mChangesAfterStep);
		this.mBodies.put(wrapper, body);
		return wrapper;
	}

	/** During a step the body goes right after it; destroying a body twice does nothing. */
	public void destroyBody(final Body pBody) {
		final org.jbox2d.dynamics.Body body = this.mBodies.remove(pBody);
		if (body == null) {
			return;
		}
		final Runnable destroy = () -> {
			this.mWorld.destroyBody(body);
			// Tells the wrapper its body is gone, so later changes to it are ignored.
			body.setUserData(null);
		};
		// AndEngine's PhysicsWorld passes destroyBody straight to the Box2D world. Here a call
		// made during a step is queued instead and runs in applyChangesAfterStep once the step
		// ends.
		if (this.mWorld.isLocked()) {
			this.mChangesAfterStep.add(destroy);
		} else {
			destroy.run();
		}
	}

	public void setContactListener(final ContactListener pListener) {
		if (pListener == null) {
			this.mWorld.setContactListener(null);
			return;
		}
		// Every preSolve and postSolve call gets these same two objects, and nothing from JBox2D's
		// manifold or impulse is ever copied into them. In libgdx they describe the contact being
		// solved.
		final Manifold manifold = new Manifold();
		final ContactImpulse impulse = new ContactImpulse();
		this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pListener.endContact(new Contact(pContact));
			}

			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact,
					final org.jbox2d.collision.Manifold pOldManifold) {
				pListener.preSolve(new Contact(pContact), manifold);
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact,
					final org.jbox2d.callbacks.ContactImpulse pImpulse) {
				pListener.postSolve(new Contact(pContact), impulse);
			}
		});
	}

	public void setContinuousPhysics(final boolean pContinuousPhysics) {
		this.mWorld.setContinuousPhysics(pContinuousPhysics);
	}

	public void clearForces() {
		this.mWorld.clearForces();
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.remove(pPhysicsConnector);
	}

	public void clearPhysicsConnectors() {
		this.mPhysicsConnectors.clear();
	}
}
