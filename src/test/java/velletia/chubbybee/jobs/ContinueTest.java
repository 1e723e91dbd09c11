/*
 * Runs two deaths in one level. With 49, 25 and 10 stored plus one first pollen taken in the run,
 * the first death offers ContinueLayer, and YES leaves 40, 15 and 0 and swaps in a new MainEntity
 * that is alive, large and shown with SuperLayer. After the super effect runs out, 50, 25 and 10
 * are stored again, and NO at the second death leads to GameOverLayer with the stored count
 * unchanged.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Entities.MainEntity;
import velletia.chubbybee.Layers.ContinueLayer;
import velletia.chubbybee.Layers.GameOverLayer;
import velletia.chubbybee.Layers.SuperLayer;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.Utility;

/** YES spends 10 of each pollen for a fresh super bee; NO shows game over. */
public class ContinueTest extends GameHarness {
	@Test
	public void yesBuysAFreshSuperBeeAndNoEndsTheGame() {
		launch();
		storePollen(49, 25, 10);
		startLevel(false);
		GameLevel.setUpdateOnPause(true);
		final MainEntity deadBee = ResourceManager.getInstance().mainChar;
		takeOnTheBee(Utility.getPollen(1, GameLevel.pollenSpeed), GameLevel.pollenBlockList);
		takeOnTheBee(Utility.getEnemy(1, 300, 400, 0), GameLevel.ActiveEnemyList);
		idle(2);
		assertSame(ContinueLayer.getInstance(), layer());
		tapOn(find(ContinueLayer.getInstance(), ResourceManager.mYesTextureRegion));
		// idle(0) runs the work the YES tap queued without moving the clock, before the pause is
		// set again.
		idle(0);
		GameLevel.setUpdateOnPause(true);
		// 49 + 1 taken = 50, less 10 is 40; 25 - 10 = 15; 10 - 10 = 0.
		assertEquals(40, activity.getPollenCount1());
		assertEquals(15, activity.getPollenCount2());
		assertEquals(0, activity.getPollenCount3());
		idle(0.1f);
		final MainEntity bee = ResourceManager.getInstance().mainChar;
		assertNotSame(deadBee, bee);
		assertFalse(bee.isDead() || bee.isContact || GameLevel.isGameOver);
		assertTrue(GameLevel.isGameRunning);
		assertSame(ResourceManager.mBeeBodyLargeTextureRegion, bee.getSprite().getTextureRegion());
		assertSame(SuperLayer.getInstance(), layer());

		// The flash holds the level 3 s, then the 380-wide bar drains 0.5 an update.
		idle(16.5f);
		// 3 s plus 380 / 0.5 = 760 updates, about 12.7 s at 60 a second, makes about 15.7 s, so
		// 16.5 s is past the super effect.
		storePollen(50, 25, 10);
		takeOnTheBee(Utility.getEnemy(1, 300, 400, 0), GameLevel.ActiveEnemyList);
		idle(2);
		assertSame(ContinueLayer.getInstance(), layer());
		tapOn(find(ContinueLayer.getInstance(), ResourceManager.mNoTextureRegion));
		assertSame(GameOverLayer.getInstance(), layer());
		// Still 50, so NO spends nothing.
		assertEquals(50, activity.getPollenCount1());
	}
}
