/*
 * Stores 7 of the second pollen, lays one pollen of each of the first two kinds and then an enemy
 * on the bee, so it dies having taken one of each. The death shows at once through the impact
 * sound and the hit sprite on the bee; then the G letter falls until it rests at y 180 and
 * GameOverLayer shows. Stored totals become 1 and 8, and one game is counted.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Entities.MainEntity;
import velletia.chubbybee.Layers.GameOverLayer;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.Utility;

/** An enemy kills the bee; the run's pollen is stored, then game over when no continue is affordable. */
public class DeathTest extends GameHarness {
	@Test
	public void anEnemyKillsTheBeeAndTheRunIsStored() {
		launch();
		activity.setPollinCount2(7);
		startLevel(false);
		GameLevel.setUpdateOnPause(true);
		final MainEntity bee = ResourceManager.getInstance().mainChar;
		takeOnTheBee(Utility.getPollen(1, GameLevel.pollenSpeed), GameLevel.pollenBlockList);
		takeOnTheBee(Utility.getPollen(2, GameLevel.pollenSpeed), GameLevel.pollenBlockList);
		takeOnTheBee(Utility.getEnemy(1, 300, 400, 0), GameLevel.ActiveEnemyList);
		// No extra idle: takeOnTheBee's own 0.1 s already covers the contact.
		assertTrue(bee.isDead());
		assertEquals(1, ResourceManager.mImpactSound.getPlayCount());
		assertNotNull(find(bee.getSprite(), ResourceManager.mBeeHitTextureRegion));
		final Sprite g = find(engine.getScene(), ResourceManager.mGTextureRegion);
		idle(0.75f);
		// At 0.75 s the letter is still on its way: visible, opaque and between -100 and 180.
		assertTrue(g.isVisible() && g.getAlpha() == 1 && g.getY() > -100 && g.getY() < 180);
		idle(1);
		assertEquals(180, g.getY(), 0.01f);
		assertSame(GameOverLayer.getInstance(), layer());
		// 0 + 1 and 7 + 1: the run's pollen is added to what was stored.
		assertEquals(1, activity.getPollenCount1());
		assertEquals(8, activity.getPollenCount2());
		assertEquals(1, activity.getNumOfGamePlayed());
	}
}
