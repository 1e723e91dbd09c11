/*
 * Checks the bee's flight through touches on the render view and its body's y velocity. A down
 * event alone changes nothing; the up event flaps, lowering the velocity by a set amount, running
 * the flap animation and playing the flap sound once. A swipe up gives three flaps in all, and a
 * swipe down speeds the fall by more than one flap. Last, the ground and the top of the screen
 * hold the bee.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import velletia.chubbybee.Entities.MainEntity;
import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Managers.ResourceManager;

/** A released tap flaps, gravity pulls, swipe up flaps twice, swipe down dives, walls hold. */
public class FlightTest extends GameHarness {
	@Test
	public void tapsFlapSwipesFlapOrDiveAndWallsHoldTheBee() {
		launch();
		startLevel(false);
		GameLevel.setUpdateOnPause(true);
		final MainEntity bee = ResourceManager.getInstance().mainChar;
		final float startY = bee.getSprite().getY();
		idle(0.3f);
		// With no touch the bee falls: 0.3 s moves it more than 20 down.
		assertTrue(bee.getSprite().getY() > startY + 20);
		assertFalse(bee.getAnimation().isAnimationRunning());

		final int flaps = ResourceManager.mFlapSound.getPlayCount();
		float speed = speed(bee);
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		assertEquals(speed, speed(bee), 0.001);
		touch(MotionEvent.ACTION_UP, 240, 400);
		final float flap = speed - speed(bee);
		assertTrue(flap > 5);
		assertTrue(bee.getAnimation().isAnimationRunning());
		assertEquals(flaps + 1, ResourceManager.mFlapSound.getPlayCount());

		// The finger's release flaps as any tap does, and the swipe up flaps twice more.
		speed = speed(bee);
		swipe(240, 500, 240, 300);
		assertEquals(flaps + 4, ResourceManager.mFlapSound.getPlayCount());
		// Three flaps of the same size: the speed drops by 3 * flap.
		assertEquals(speed - 3 * flap, speed(bee), 0.01);
		speed = speed(bee);
		swipe(240, 300, 240, 500);
		assertTrue(speed(bee) > speed + flap);

		idle(5);
		// After 5 s of falling, the body's bottom rests on the ground strip at 800 minus the
		// ground texture's height, within 1.
		assertEquals(800 - ResourceManager.mSceneGrL1TextureRegion.getHeight(), top(bee) + bee.getSprite().getWidth(), 1);
		float highest = 800;
		// 30 taps 0.1 s apart push it up; the highest top seen must stay between -1 and 3, at the
		// screen's top.
		for (int i = 0; i < 30; i++) {
			tap(240, 400);
			idle(0.1f);
			highest = Math.min(highest, top(bee));
		}
		assertTrue(highest < 3 && highest > -1);
	}

	/** Downward speed of the bee's body, in metres a second. */
	private static float speed(final MainEntity pBee) {
		return pBee.getBodyPhysic().getLinearVelocity().y;
	}

	/** The top of the bee's round body. */
	private static float top(final MainEntity pBee) {
		// The body is taken as a circle as wide as the sprite, centred vertically: for a 60 x 80
		// sprite the top is y + 10.
		return pBee.getSprite().getY() + (pBee.getSprite().getHeight() - pBee.getSprite().getWidth()) / 2;
	}
}
