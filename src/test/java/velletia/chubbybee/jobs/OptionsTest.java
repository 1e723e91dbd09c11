/*
 * Works through the options layer on the running activity. Tapping each difficulty stores it and
 * moves the marker icon to that button's y. The sound toggle turns off the option and the menu
 * music. The reset button opens an alert dialog: the negative answer keeps every stored value, and
 * the positive one restores the defaults, clears the best and pollen counts, and relocks market
 * items while keeping the eight rows. Home closes the layer back to the main menu.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Layers.OptionsLayer;
import velletia.chubbybee.Managers.MarketDataBaseManager;
import velletia.chubbybee.Managers.ResourceManager;

/** Difficulty stored with its marker, sound toggle, reset data through a dialog, home. */
public class OptionsTest extends GameHarness {
	@Test
	public void optionsStoreDifficultyAndSoundAndResetTheData() {
		launch();
		tapOn(find(MainMenu.getInstance(), ResourceManager.mOptionsButtonRegion));
		idle(1);
		final OptionsLayer options = OptionsLayer.getInstance();
		assertSame(options, layer());
		assertEquals(0, options.getY(), 0.01);
		final ITextureRegion[] levels = { ResourceManager.mEasyStringRegion, ResourceManager.mNormalStringRegion, ResourceManager.mHardStringRegion };
		// Levels 1 to 3 match the easy, normal and hard strings, in order.
		for (int level = 1; level <= 3; level++) {
			final Sprite button = find(options, levels[level - 1]);
			tapOn(button);
			assertEquals(level, activity.getGameDifficulty());
			assertEquals(button.getY(), options.icon.getY(), 0.01);
		}

		tapOn(options.soundOptionButton);
		assertFalse(activity.getMusicOption() || ResourceManager.myMenuMusic.isPlaying());
		// The sound button shows tile 1 when sound is off and tile 0 when it is on.
		assertEquals(1, options.soundOptionButton.getCurrentTileIndex());

		// A best score, a pollen count and an unlocked market item 1 are set up so the reset has
		// something to clear.
		activity.setBestResultHighlander(70);
		activity.setPollinCount2(40);
		final MarketDataBaseManager market = ResourceManager.getInstance().marketDb;
		market.unLockItem(1);
		tapOn(find(options, ResourceManager.mRepeatButtonRegion));
		// The negative answer changes nothing: difficulty stays at 3, the last one tapped, and
		// item 1 stays unlocked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0.1f);
		assertEquals(3, activity.getGameDifficulty());
		assertEquals(1, market.getItemUnlockedStatusById(1));
		tapOn(find(options, ResourceManager.mRepeatButtonRegion));
		// The positive answer sets difficulty 1 with the marker on easy, turns sound back on at
		// tile 0, sets the best and the pollen count to 0, and relocks item 1.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0.1f);
		assertEquals(1, activity.getGameDifficulty());
		assertEquals(find(options, ResourceManager.mEasyStringRegion).getY(), options.icon.getY(), 0.01);
		assertTrue(activity.getMusicOption());
		assertEquals(0, options.soundOptionButton.getCurrentTileIndex());
		assertEquals(0, activity.getBestResultHighlander() + activity.getPollenCount2());
		assertEquals(0, market.getItemUnlockedStatusById(1));
		final Cursor items = market.getAllItemNOT();
		assertEquals(8, items.getCount());
		items.close();

		tapOn(find(options, ResourceManager.mHomeButtonRegion));
		idle(0.5f);
		assertNull(layer());
		assertSame(MainMenu.getInstance(), engine.getScene());
	}
}
