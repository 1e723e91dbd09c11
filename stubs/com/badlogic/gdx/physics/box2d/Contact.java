// Stand-in for libGDX's Box2D API (the form AndEngine's Box2D extension uses), a thin layer over JBox2D.
package com.badlogic.gdx.physics.box2d;

/** A view of a JBox2D contact, valid only during the callback that hands it over. */
public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	/** Made by FixedStepPhysicsWorld for each callback. */
	public Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		this.mContact = pContact;
	}

	public Fixture getFixtureA() {
		// New Fixture per call; libGDX returns each fixture's one shared object.
		return new Fixture(this.mContact.getFixtureA());
	}

	public Fixture getFixtureB() {
		return new Fixture(this.mContact.getFixtureB());
	}

	public boolean isTouching() {
		return this.mContact.isTouching();
	}
}
