/*
 * Calls public methods of the layers, the level, MusicManager and the market database directly on
 * a running game and checks their effects. The methods are the info layer, the sharing panel, the
 * next-level and restart calls, enemy free fall, the music controls and the market queries. press
 * sends a single ACTION_DOWN at a shape's centre, because the sharing panel's buttons react to the
 * press alone.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.view.MotionEvent;

import java.util.List;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.ButtonSprite;
import org.junit.Test;

import velletia.chubbybee.Entities.OtherEntity;
import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Layers.GameOverLayer;
import velletia.chubbybee.Layers.InfoLayer;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Levels.ManagedGameScene;
import velletia.chubbybee.Managers.MarketDataBaseManager;
import velletia.chubbybee.Managers.MusicManager;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.SceneManager;
import velletia.chubbybee.Managers.Utility;

/** Public calls that no screen reaches work when the running game is given them. */
public class PublicCallsTest extends GameHarness {
	@Test
	public void infoLayerShowsTwoTutorialPagesWithArrowsAndHome() {
		launch();
		SceneManager.getInstance().showInfoLayer(true);
		idle(0.5f);
		assertSame(InfoLayer.getInstance(), layer());
		assertEquals(0, InfoLayer.getInstance().getY(), 0.01);
		// The InfoLayer children are taken by order: home, right and left buttons, and the first
		// Rectangle, which holds both pages. Right shows only on page one, left only on page two,
		// and paging moves the rectangle by 480.
		final List<ButtonSprite> buttons = childrenOf(InfoLayer.getInstance(), ButtonSprite.class);
		final ButtonSprite home = buttons.get(0), right = buttons.get(1), left = buttons.get(2);
		final Rectangle pages = childrenOf(InfoLayer.getInstance(), Rectangle.class).get(0);
		assertTrue(right.isVisible());
		assertFalse(left.isVisible());
		tapOn(right);
		idle(0.6f);
		assertEquals(-480, pages.getX(), 0.01);
		assertTrue(left.isVisible());
		assertFalse(right.isVisible());
		tapOn(left);
		idle(0.6f);
		assertEquals(0, pages.getX(), 0.01);
		tapOn(home);
		idle(0.5f);
		assertNull(layer());
		assertSame(MainMenu.getInstance(), engine.getScene());
	}

	@Test
	public void sharingLayerSharesToAMatchingAppAndBackClosesIt() {
		// A Facebook composer activity is registered for text/plain sends, so the sharing panel
		// has a matching app to target.
		final ResolveInfo facebook = new ResolveInfo();
		facebook.activityInfo = new ActivityInfo();
		facebook.activityInfo.packageName = "com.facebook.katana";
		facebook.activityInfo.name = "com.facebook.composer.shareintent.ImplicitShareIntentHandler";
		launch();
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
		final GameLevel level = startLevel(false);
		die();
		final GameOverLayer gameOver = GameOverLayer.getInstance();
		assertSame(gameOver, layer());
		gameOver.showSharingLayer();
		idle(0.3f);
		// The sharing panel is the game-over layer's second Rectangle child. While it is open,
		// pressing Repeat must leave the same level in place.
		final Rectangle panel = childrenOf(gameOver, Rectangle.class).get(1);
		press(GameOverLayer.RepeatButton);
		assertSame(level, engine.getScene());

		// Pressing the logo sends ACTION_SEND straight to the registered package, with the score
		// in the text.
		press(find(panel, ResourceManager.mLogoFacebookTextureRegion));
		final Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("com.facebook.katana", share.getComponent().getPackageName());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("score :" + GameLevel.points + " "));

		final ButtonSprite facebookButton = (ButtonSprite) find(panel, ResourceManager.mLogoFacebookTextureRegion);
		// The fourth button of the panel's first child closes the panel. After that, the logo
		// starts nothing and Repeat builds a new level again.
		press(childrenOf(panel.getChildByIndex(0), ButtonSprite.class).get(3));
		assertFalse(panel.hasParent());
		press(facebookButton);
		assertNull(shadowOf(activity).getNextStartedActivity());
		press(GameOverLayer.RepeatButton);
		assertNotSame(level, engine.getScene());
	}

	@Test
	public void startNextLevelDropsTheHudAndRestartLevelStartsTheSameLevelAgain() {
		launch();
		activity.setGameLevel(3);
		final GameLevel level = startLevel(true);
		// startNextLevel is called from the paused state and must remove the camera's HUD.
		// restartLevel then builds a new level after 3.5, keeping difficulty 3 and Christmas mode.
		SceneManager.getInstance().showPauseLayer(true);
		idle(0.5f);
		level.startNextLevel();
		assertFalse(engine.getCamera().hasHUD());

		level.restartLevel();
		idle(3.5f);
		assertNotSame(level, engine.getScene());
		assertTrue(engine.getScene() instanceof GameLevel);
		assertTrue(ManagedGameScene.isGameRunning);
		assertEquals(3, GameLevel.DIFFICULTY_LEVEL);
		assertTrue(GameLevel.isChristmas);
	}

	@Test
	public void enemyFreeFallDropsTheWave() {
		launch();
		startLevel(false);
		GameLevel.setUpdateOnPause(true);
		// The hornet is placed at y 100 so its fall can be measured. After enemyFreeFall it moves
		// to PassedEnemyList, is counted in enemyCount, and must drop more than 10 within 0.5.
		final OtherEntity hornet = Utility.getEnemy(1, 300, 100, -1);
		GameLevel.ActiveEnemyList.add(hornet);
		engine.getScene().attachChild(hornet.getSprite());
		final int passed = GameLevel.enemyCount;
		GameLevel.enemyFreeFall();
		assertTrue(GameLevel.ActiveEnemyList.isEmpty());
		assertTrue(GameLevel.PassedEnemyList.contains(hornet));
		assertEquals(passed + 1, GameLevel.enemyCount);
		final float y = hornet.getSprite().getY();
		idle(0.5f);
		assertTrue(hornet.getSprite().getY() > y + 10);
	}

	@Test
	public void musicManagerCalls() {
		launch();
		final MusicManager music = MusicManager.getInstance();
		// switchToNewMusic starts the game music. After fadeOffMusic and 0.05 of idling, the menu
		// music is not playing and its volume reads 1.
		music.switchToNewMusic(ResourceManager.myGameMusic);
		assertTrue(ResourceManager.myGameMusic.isPlaying());
		music.fadeOffMusic();
		idle(0.05f);
		assertFalse(ResourceManager.myMenuMusic.isPlaying());
		assertEquals(1, ResourceManager.myMenuMusic.getVolume(), 0);

		// stopMusic also clears the music option, so playMusic and resumeMusic start nothing.
		// switchOnOffAudio then returns true and plays the power-up music, and pauseMusic and
		// resumeMusic afterwards act on it.
		music.stopMusic();
		assertFalse(ResourceManager.myGameMusic.isPlaying());
		assertFalse(activity.getMusicOption());
		music.playMusic(ResourceManager.mPowerUpMusic);
		music.resumeMusic();
		assertFalse(ResourceManager.mPowerUpMusic.isPlaying());
		assertTrue(music.switchOnOffAudio());
		assertTrue(ResourceManager.mPowerUpMusic.isPlaying());
		music.pauseMusic();
		assertFalse(ResourceManager.mPowerUpMusic.isPlaying());
		music.resumeMusic();
		assertTrue(ResourceManager.mPowerUpMusic.isPlaying());
	}

	@Test
	public void marketQueries() {
		launch();
		final MarketDataBaseManager market = ResourceManager.getInstance().marketDb;
		// unLockItem returns 1 for item 3 and 0 for id 42. Item 4 stays locked, and positions and
		// the P1 to P3 values are read from the seeded rows.
		assertEquals(1, market.unLockItem(3));
		assertEquals(0, market.unLockItem(42));
		assertEquals(1, market.getItemUnlockedStatusById(3));
		assertEquals(0, market.getItemUnlockedStatusById(4));
		assertEquals(5, market.getItemPosX(1));
		assertEquals(-20, market.getItemPosY(1));
		assertEquals(10, market.getP1ItemById(8));
		assertEquals(20, market.getP2ItemById(8));
		assertEquals(5, market.getP3ItemById(8));
		assertSame(MarketDataBaseManager.ItemDefI.BEARD, market.getItemDefById(3));
		final Cursor all = market.getAllItemNOT();
		int unlocked = 0;
		// Summing the ItemUnlocked column over all eight rows counts the unlocked items, which
		// here is only item 3 from this test.
		while (all.moveToNext()) {
			unlocked += all.getInt(all.getColumnIndex(MarketDataBaseManager.ItemUnlocked));
		}
		assertEquals(8, all.getCount());
		assertEquals(1, unlocked);
		all.close();
	}

	/** A finger pressing the middle of a shape (the sharing panel's buttons act on the press). */
	private void press(final RectangularShape pShape) {
		// The shape's centre is converted to scene coordinates so touch hits it wherever the shape
		// is nested; no release event follows.
		final float[] center = pShape.convertLocalToSceneCoordinates(pShape.getWidth() / 2, pShape.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, center[0], center[1]);
	}
}
