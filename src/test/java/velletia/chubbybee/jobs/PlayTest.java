/*
 * Starts levels through the real path: PLAY on the menu, then a bee on the SelectGame layer. The
 * ordinary bee uses the stored difficulty 3 with game mode 2. A loading child scene covers the
 * level for more than 2.5 and is gone by 3.5, and the game is not running until it goes. Game
 * music, an interstitial and the match-start tracking event follow. The Christmas bee must give
 * the hat, the snowballs and the Christmas background.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Layers.SelectGame;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Levels.ManagedGameScene;
import velletia.chubbybee.Managers.MusicManager;
import velletia.chubbybee.Managers.ResourceManager;

/** PLAY opens the chooser; a bee starts a level behind a loading screen of at least 3 s. */
public class PlayTest extends GameHarness {
	@Test
	public void theChubbyBeeStartsALevelWithTheStoredDifficulty() {
		launch();
		activity.setGameLevel(3);
		startLevel(ResourceManager.mBeeStaticTextureRegion);
		final GameLevel level = (GameLevel) engine.getScene();
		assertTrue(level.hasChildScene());
		idle(2.5f);
		assertTrue(level.hasChildScene());
		assertFalse(ManagedGameScene.isGameRunning);
		idle(1);
		assertFalse(level.hasChildScene());
		assertTrue(ManagedGameScene.isGameRunning);
		assertEquals(3, GameLevel.DIFFICULTY_LEVEL);
		assertEquals(2, GameLevel.gameMode);
		assertFalse(GameLevel.isChristmas);
		assertSame(ResourceManager.myGameMusic, MusicManager.getInstance().getCurrentMusic());
		assertTrue(ResourceManager.myGameMusic.isPlaying());
		// logged(...) looks for these entries in the log output.
		assertTrue(logged("InterstitialAd", "shown"));
		assertTrue(logged("Tracker", "category=Match, action=Start"));
	}

	@Test
	public void theChristmasBeeStartsTheChristmasLevel() {
		launch();
		startLevel(ResourceManager.mBeeStaticChristmasRegion);
		idle(3.5f);
		assertTrue(GameLevel.isChristmas);
		// The hat is looked up among the bee sprite's own children.
		assertNotNull(find(ResourceManager.getInstance().mainChar.getSprite(), ResourceManager.mBeeHatTextureRegion));
		// Exactly 60 scene sprites use the snowball region, and the first entry of gameEntityList
		// carries the Christmas background.
		assertEquals(60, childrenOf(engine.getScene(), org.andengine.entity.sprite.Sprite.class).stream()
				.filter(sprite -> sprite.getTextureRegion() == ResourceManager.mSnowBallTextureRegion).count());
		assertSame(ResourceManager.mSceneChrBgBaseRegion, GameLevel.gameEntityList.get(0).getSprite().getTextureRegion());
	}

	/**
	 * The bee's texture region is passed as Object and cast before the lookup; 0.6 passes after
	 * SelectGame appears and before the bee of that region is tapped.
	 */
	private void startLevel(final Object pBee) {
		tapOn(find(MainMenu.getInstance(), ResourceManager.mPlayButtonRegion));
		assertSame(SelectGame.getInstance(), layer());
		idle(0.6f);
		tapOn(find(SelectGame.getInstance(), (org.andengine.opengl.texture.region.ITextureRegion) pBee));
		assertTrue(engine.getScene() instanceof GameLevel);
	}
}
