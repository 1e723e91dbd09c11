// Stand-in for libGDX's Box2D API (the form AndEngine's Box2D extension uses), a thin layer over JBox2D.
package com.badlogic.gdx.physics.box2d;

/** Called by the world during a step. */
public interface ContactListener {
	void beginContact(Contact contact);

	void endContact(Contact contact);

	void preSolve(Contact contact, Manifold oldManifold);

	void postSolve(Contact contact, ContactImpulse impulse);
}
