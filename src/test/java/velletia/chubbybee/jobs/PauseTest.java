/*
 * Drives the pause layer of a running level and uses the bee's y to tell whether the level moves:
 * unchanged while paused, changed after a resume. The sound toggle switches both the music option
 * and the game music. The info button opens the instruction pages, and four taps come back to the
 * pause layer rather than the menu. The loop resumes twice, once by PLAY and once by tapping the
 * dim area, and each time calls onPause and onResume through Instrumentation to show that leaving
 * the app pauses again. Home ends on the menu with menu music playing.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Layers.InstructionLayer;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Layers.PauseLayer;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Managers.ResourceManager;

/** The pause button, or leaving the app (each time), stops the level under the pause layer; sound, info, play, home. */
public class PauseTest extends GameHarness {
	@Test
	public void pauseStopsTheLevelAndOffersSoundInstructionsPlayAndHome() {
		launch();
		startLevel(false);
		GameLevel.setUpdateOnPause(true);
		final Sprite bee = ResourceManager.getInstance().mainChar.getSprite();
		final PauseLayer pause = PauseLayer.getInstance();
		tapOn(find(engine.getScene(), ResourceManager.mPauseButtonTextureRegion));
		// pausedY is read right after the tap, so any movement over the next 0.5 would show the
		// level had not stopped.
		final float pausedY = bee.getY();
		idle(0.5f);
		assertSame(pause, layer());
		assertEquals(0, pause.getY(), 0.01);
		assertEquals(pausedY, bee.getY(), 0.01);

		tapOn(pause.volOption);
		assertFalse(activity.getMusicOption() || ResourceManager.myGameMusic.isPlaying());
		assertEquals(1, pause.volOption.getCurrentTileIndex());
		tapOn(pause.volOption);
		assertTrue(activity.getMusicOption() && ResourceManager.myGameMusic.isPlaying());
		assertEquals(0, pause.volOption.getCurrentTileIndex());

		tapOn(find(pause, ResourceManager.minfoButtonRegion));
		idle(0.5f);
		assertTrue(layer() instanceof InstructionLayer);
		// As in InstructionTest, four taps page through and close the instructions, which lands
		// back on the pause layer.
		for (int page = 0; page < 4; page++) {
			tap(240, 400);
			idle(0.6f);
		}
		assertSame(pause, layer());
		assertEquals(pausedY, bee.getY(), 0.01);

		final Instrumentation android = ShadowInstrumentation.getInstrumentation();
		for (int leave = 0; leave < 2; leave++) {
			// Play resumes, and so does a tap on the dimmed screen around the buttons.
			if (leave == 0) {
				tapOn(find(pause, ResourceManager.mPlayButtonRegion));
			} else {
				tap(240, 300);
			}
			idle(0.5f);
			assertNull(layer());
			assertNotEquals(pausedY, bee.getY(), 1);
			// Leaving the app must bring up the pause layer at once and silence the game music.
			android.callActivityOnPause(activity);
			assertSame(pause, layer());
			assertFalse(ResourceManager.myGameMusic.isPlaying());
			android.callActivityOnResume(activity);
			// leftY is read after onResume, because coming back to the app must not restart the
			// level.
			final float leftY = bee.getY();
			idle(0.5f);
			assertEquals(0, pause.getY(), 0.01);
			assertEquals(leftY, bee.getY(), 0.01);
		}

		tapOn(find(pause, ResourceManager.mHomeButtonRegion));
		idle(0.5f);
		assertSame(MainMenu.getInstance(), engine.getScene());
		assertNull(layer());
		assertTrue(ResourceManager.myMenuMusic.isPlaying());
	}
}
