// Stand-in for AndEngine's Box2D extension (PhysicsFactory), a thin layer over JBox2D.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.shape.RectangularShape;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;

/** Bodies sized and placed after a shape: pixels / 32 = metres. */
public class PhysicsFactory {
	private static final float RATIO = PhysicsConnector.PIXEL_TO_METER_RATIO;

	/** Keeps the default filter: category 1, mask 0xFFFF, group 0. */
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction,
			final boolean pSensor) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction,
			final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = createFixtureDef(pDensity, pElasticity, pFriction, pSensor);
		fixtureDef.categoryBits = pCategoryBits;
		fixtureDef.maskBits = pMaskBits;
		fixtureDef.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	public static Body createBoxBody(final FixedStepPhysicsWorld pPhysicsWorld, final RectangularShape pShape,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidthScaled() / 2 / RATIO, pShape.getHeightScaled() / 2 / RATIO);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, box);
	}

	public static Body createCircleBody(final FixedStepPhysicsWorld pPhysicsWorld, final RectangularShape pShape,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circle = new CircleShape();
		circle.setRadius(pShape.getWidthScaled() / 2 / RATIO);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, circle);
	}

	private static Body createBody(final FixedStepPhysicsWorld pPhysicsWorld, final RectangularShape pShape,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final Shape pJBox2DShape) {
		final org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		// The centre comes from the shape's own x, y and unscaled size. AndEngine takes the
		// shape's scene centre instead, which also counts the transforms of its parents.
		bodyDef.position.set((pShape.getX() + pShape.getWidth() / 2) / RATIO,
				(pShape.getY() + pShape.getHeight() / 2) / RATIO);
		bodyDef.angle = (float) Math.toRadians(pShape.getRotation());

		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = pJBox2DShape;
		fixtureDef.density = pFixtureDef.density;
		fixtureDef.restitution = pFixtureDef.restitution;
		fixtureDef.friction = pFixtureDef.friction;
		fixtureDef.isSensor = pFixtureDef.isSensor;
		// JBox2D keeps the bits in ints: the shorts are read as 16 unsigned bits.
		fixtureDef.filter.categoryBits = pFixtureDef.categoryBits & 0xFFFF;
		fixtureDef.filter.maskBits = pFixtureDef.maskBits & 0xFFFF;
		fixtureDef.filter.groupIndex = pFixtureDef.groupIndex;

		// Made static, then given its type, so that the type mapping lives in Body alone.
		final Body body = pPhysicsWorld.createBody(bodyDef, fixtureDef);
		body.setType(pBodyType);
		return body;
	}
}
