/*
 * Builds bonus charge by laying pollen on the bee and checks the two bonus buttons in the progress
 * bar. Two pollen arm the honey button, shown by tile index 1; tapping it clears the listed
 * enemies, shrinks them to scale 0 and empties the second bar. Six more arm the bubble button,
 * whose tap adds a super pollen; catching it makes the bee large, shows SuperLayer for a few
 * seconds and plays power-up music, and an enemy on the bee then does not hurt it until the effect
 * ends and game music returns.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.ButtonSprite;
import org.junit.Test;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Entities.MainEntity;
import velletia.chubbybee.Entities.OtherEntity;
import velletia.chubbybee.Layers.SuperLayer;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Levels.ManagedGameScene;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.Utility;

/** Half a bar arms the honey button, a full bar the bubble button and its super pollen. */
public class BonusButtonsTest extends GameHarness {
	@Test
	public void honeyClearsTheEnemiesAndBubbleMakesTheBeeSuper() {
		launch();
		startLevel(false);
		// With updates paused, only the hornet added by hand is on the enemy list.
		GameLevel.setUpdateOnPause(true);
		final OtherEntity hornet = Utility.getEnemy(1, 300, 400, 0);
		GameLevel.ActiveEnemyList.add(hornet);
		engine.getScene().attachChild(hornet.getSprite());
		// Both buttons sit under outProgressBar; the casts hold because the sprites found are
		// ButtonSprites.
		final ButtonSprite honey = (ButtonSprite) find(ManagedGameScene.outProgressBar, ResourceManager.mHoneyBonusButtonRegion);
		final ButtonSprite bubble = (ButtonSprite) find(ManagedGameScene.outProgressBar, ResourceManager.mBollaBonusButtonRegion);
		takePollen(2);
		assertEquals(1, honey.getCurrentTileIndex());
		tapOn(honey);
		// 1.1 s lets the clear finish before the list and the scale are read.
		idle(1.1f);
		assertTrue(GameLevel.ActiveEnemyList.isEmpty());
		assertEquals(0, hornet.getSprite().getScaleX(), 0.01f);
		assertEquals(1, ResourceManager.mBonusDisapperSound.getPlayCount());
		assertEquals(0, ManagedGameScene.progressBar2.getWidth(), 0);

		takePollen(6);
		assertEquals(1, bubble.getCurrentTileIndex());
		tapOn(bubble);
		// The super pollen is taken as the last one on the list, so the bubble tap must be what
		// added it.
		final OtherEntity superPollen = GameLevel.pollenBlockList.get(GameLevel.pollenBlockList.size() - 1);
		assertSame(ResourceManager.mSuperTextureRegion, superPollen.getSprite().getTextureRegion());
		// Moving its body onto the bee's body makes the contact happen within the next 0.1 s.
		superPollen.getBodyPhysic().setTransform(bee().getBodyPhysic().getPosition(), 0);
		idle(0.1f);
		assertSame(ResourceManager.mBeeBodyLargeTextureRegion, bee().getSprite().getTextureRegion());
		assertSame(SuperLayer.getInstance(), layer());
		assertTrue(ResourceManager.mPowerUpMusic.isPlaying());
		idle(1);
		// SuperLayer still shows after 1 s and is gone by 3.5 s.
		assertSame(SuperLayer.getInstance(), layer());
		idle(2.5f);
		assertNull(layer());
		// An enemy laid on the super bee, with -10 as its last argument; a second later isContact
		// is still false and the bee keeps the large body.
		takeOnTheBee(Utility.getEnemy(1, 300, 400, -10), GameLevel.ActiveEnemyList);
		idle(1);
		assertFalse(bee().isContact);
		assertSame(ResourceManager.mBeeBodyLargeTextureRegion, bee().getSprite().getTextureRegion());
		// 12 s more runs the effect out: the normal body returns and the music swaps back.
		idle(12);
		assertSame(ResourceManager.mBeeBodyTextureRegion, bee().getSprite().getTextureRegion());
		assertTrue(ResourceManager.myGameMusic.isPlaying());
		assertFalse(ResourceManager.mPowerUpMusic.isPlaying());
	}

	private static MainEntity bee() {
		return ResourceManager.getInstance().mainChar;
	}

	private void takePollen(final int pCount) {
		for (int i = 0; i < pCount; i++) {
			// Each one is a fresh kind-1 pollen at the game's current pollenSpeed.
			takeOnTheBee(Utility.getPollen(1, GameLevel.pollenSpeed), GameLevel.pollenBlockList);
		}
	}
}
