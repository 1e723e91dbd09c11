// Stand-in for libGDX's Box2D API (the form AndEngine's Box2D extension uses), a thin layer over JBox2D.
package com.badlogic.gdx.physics.box2d;

/** A view of a JBox2D fixture, made for each contact callback. */
public class Fixture {
	private final org.jbox2d.dynamics.Fixture mFixture;

	Fixture(final org.jbox2d.dynamics.Fixture pFixture) {
		this.mFixture = pFixture;
	}

	/** The very Body object the game created: the JBox2D body holds it as its user data. */
	public Body getBody() {
		return (Body) this.mFixture.getBody().getUserData();
	}
}
