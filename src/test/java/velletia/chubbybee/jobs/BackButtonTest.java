/*
 * Covers the back button in three places: a running level, the main menu, and the end-of-match
 * layers. In a level, back shows PauseLayer and an exit dialog whose negative button keeps the
 * level paused and whose positive one returns to the menu with menu music playing. On the menu,
 * back first closes an open layer and then ends the app through System.exit; a SecurityManager set
 * for that one call records the status and refuses the exit, so the test process lives on.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Layers.ContinueLayer;
import velletia.chubbybee.Layers.GameOverLayer;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Layers.PauseLayer;
import velletia.chubbybee.Layers.SelectGame;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Levels.ManagedGameScene;
import velletia.chubbybee.Managers.MusicManager;
import velletia.chubbybee.Managers.ResourceManager;

/** The back button pauses a level and asks, closes menu layers, ends the app, leaves game over. */
public class BackButtonTest extends GameHarness {
	@Test
	public void backInALevelPausesAndAsksBeforeLeaving() {
		launch();
		final GameLevel level = startLevel(false);
		pressBack();
		assertSame(PauseLayer.getInstance(), layer());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("EXIT THE GAME ?", shadowOf(dialog).getTitle());
		// NEGATIVE dismisses the dialog but leaves the pause layer on the HUD.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(1);
		assertFalse(dialog.isShowing());
		assertSame(level, engine.getScene());
		assertSame(PauseLayer.getInstance(), layer());
		// The bee's y must match after a second of game time, to within 0.01, which shows the
		// paused level does not update.
		final float beeY = ResourceManager.getInstance().mainChar.getSprite().getY();
		idle(1);
		assertEquals(beeY, ResourceManager.getInstance().mainChar.getSprite().getY(), 0.01);

		pressBack();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// getLatestAlertDialog gives the dialog from this second back press, not the first,
		// dismissed one.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(1);
		assertSame(MainMenu.getInstance(), engine.getScene());
		assertFalse(ManagedGameScene.isGameRunning);
		assertNull(layer());
		assertSame(ResourceManager.myMenuMusic, MusicManager.getInstance().getCurrentMusic());
		assertTrue(ResourceManager.myMenuMusic.isPlaying());
	}

	@Test
	public void backOnTheMenuClosesTheOpenLayerThenEndsTheApp() {
		launch();
		tapOn(find(MainMenu.getInstance(), ResourceManager.mPlayButtonRegion));
		idle(0.6f);
		assertSame(SelectGame.getInstance(), layer());
		pressBack();
		idle(0.5f);
		assertNull(layer());
		assertSame(MainMenu.getInstance(), engine.getScene());

		// An array so the anonymous class can write to it; -1 means checkExit was never called.
		final int[] exitStatus = {-1};
		final SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Allows every other permission, so only exit is changed, and restoring the old
			// manager later is allowed.
			@Override
			public void checkPermission(final Permission pPermission) {
			}

			@Override
			public void checkExit(final int pStatus) {
				exitStatus[0] = pStatus;
				// Throwing here stops System.exit, and the exception comes out of pressBack.
				throw new SecurityException("exit refused");
			}
		});
		try {
			pressBack();
		} catch (final SecurityException e) {
			// the exit that the test refused
		} finally {
			// Restored in finally, since the manager is set for the whole JVM, not only this
			// test's sandbox.
			System.setSecurityManager(old);
		}
		// Status 1 is what the app passed to exit; because exit throws, the process kill, the
		// released menu music and the destroyed banner asserted next must all come before it.
		assertEquals(1, exitStatus[0]);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(ResourceManager.myMenuMusic.isReleased());
		assertTrue(logged("AdView", "destroyed"));
	}

	@Test
	public void backOnGameOverOrContinueGoesToTheMenu() {
		launch();
		startLevel(false);
		die();
		// With nothing stored, death leads to GameOverLayer, and back leaves it for the menu with
		// no layer left on the HUD.
		assertSame(GameOverLayer.getInstance(), layer());
		pressBack();
		idle(0.5f);
		assertSame(MainMenu.getInstance(), engine.getScene());
		assertNull(layer());

		// With 50, 25 and 10 stored, death offers ContinueLayer instead, and back leaves that one
		// the same way.
		storePollen(50, 25, 10);
		startLevel(false);
		die();
		assertSame(ContinueLayer.getInstance(), layer());
		pressBack();
		idle(0.5f);
		assertSame(MainMenu.getInstance(), engine.getScene());
		assertNull(layer());
	}
}
