// Stand-in for libGDX's Box2D API (the form AndEngine's Box2D extension uses), a thin layer over JBox2D.
package com.badlogic.gdx.physics.box2d;

/** Only the body types: PhysicsFactory builds the JBox2D body definition itself. */
public class BodyDef {
	public enum BodyType {
		StaticBody(org.jbox2d.dynamics.BodyType.STATIC),
		KinematicBody(org.jbox2d.dynamics.BodyType.KINEMATIC),
		DynamicBody(org.jbox2d.dynamics.BodyType.DYNAMIC);

		final org.jbox2d.dynamics.BodyType mJBox2DType;

		BodyType(final org.jbox2d.dynamics.BodyType pJBox2DType) {
			this.mJBox2DType = pJBox2DType;
		}
	}
}
