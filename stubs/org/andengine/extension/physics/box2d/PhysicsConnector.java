// Stand-in for AndEngine's Box2D extension (PhysicsConnector), a thin layer over JBox2D.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.RectangularShape;

/** Keeps a shape on its body: FixedStepPhysicsWorld calls update after its steps. */
public class PhysicsConnector {
	static final float PIXEL_TO_METER_RATIO = 32.0f;

	private final RectangularShape mShape;
	private final Body mBody;

	public PhysicsConnector(final RectangularShape pShape, final Body pBody) {
		this.mShape = pShape;
		this.mBody = pBody;
	}

	/** The shape's centre goes on the body position (pixels = metres * 32), rotation in degrees. */
	void update() {
		final Vector2 position = this.mBody.getPosition();
		// The width and height are read again on every update. AndEngine's connector takes the
		// half sizes once, when it is built.
		this.mShape.setPosition(position.x * PIXEL_TO_METER_RATIO - this.mShape.getWidth() / 2,
				position.y * PIXEL_TO_METER_RATIO - this.mShape.getHeight() / 2);
		this.mShape.setRotation((float) Math.toDegrees(this.mBody.getAngle()));
	}
}
