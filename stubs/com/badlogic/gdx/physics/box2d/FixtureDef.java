// Stand-in for libGDX's Box2D API (the form AndEngine's Box2D extension uses), a thin layer over JBox2D.
package com.badlogic.gdx.physics.box2d;

/**
 * What PhysicsFactory.createFixtureDef was given; PhysicsFactory turns it into a JBox2D fixture
 * for each body. The filter defaults to category 1, mask 0xFFFF, group 0.
 */
public class FixtureDef {
	public float density;
	public float restitution;
	public float friction;
	public boolean isSensor;
	/**
	 * libGDX holds these in a nested Filter, filter.
	 */
	public short categoryBits = 0x0001;
	public short maskBits = (short) 0xFFFF;
	public short groupIndex = 0;
}
