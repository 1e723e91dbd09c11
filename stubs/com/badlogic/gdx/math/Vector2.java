// Stand-in for libGDX's Vector2 (the form AndEngine's Box2D extension uses): a plain pair of floats.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
	}
}
