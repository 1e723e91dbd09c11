/*
 * Builds the activity by hand instead of through launch() and checks the handover from splash to
 * menu in two steps. After idle(6) the resources are loaded but the menu is not yet the scene.
 * After 1.5 more, MainMenu is shown with its music current and playing. The market table read
 * through getAllItemNOT must hold eight rows, and the cursor is closed afterwards.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.robolectric.Robolectric;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.MusicManager;
import velletia.chubbybee.Managers.ResourceManager;

/** Splash, resources load, main menu with menu music; the market table is seeded. */
public class LaunchTest extends GameHarness {
	@Test
	public void splashHandsOverToTheMenuWithMusicAndASeededMarket() {
		activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
		engine = activity.getEngine();
		idle(6);
		assertFalse(engine.getScene() instanceof MainMenu);
		assertTrue(activity.isGameLoaded());
		idle(1.5f);
		assertSame(MainMenu.getInstance(), engine.getScene());
		assertSame(ResourceManager.myMenuMusic, MusicManager.getInstance().getCurrentMusic());
		assertTrue(ResourceManager.myMenuMusic.isPlaying());
		final Cursor items = ResourceManager.getInstance().marketDb.getAllItemNOT();
		assertEquals(8, items.getCount());
		items.close();
	}
}
