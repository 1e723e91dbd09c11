/*
 * Starts a level on normal difficulty and follows the first wave. No enemies exist before 2.5; two
 * exist by 3, both spawned right of x 480. Within 0.5 the first has moved left by more than 40.
 * Moving an enemy below x -60 makes it pass and, with enemyCount forced close to the limit, raises
 * the level. Clearing the second enemy then lets the next wave of three spawn.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

import velletia.chubbybee.Entities.OtherEntity;
import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Levels.ManagedGameScene;
import velletia.chubbybee.Managers.ResourceManager;

/** Waves spawn by level and difficulty, move left, pass below x -60; the level rises. */
public class WavesTest extends GameHarness {
	@Test
	public void wavesSpawnMoveLeftPassAndRaiseTheLevel() {
		launch();
		activity.setGameLevel(GameLevel.DIFFICULTY_LEVEL_NORMAL);
		startLevel(false);
		idle(2.5f);
		assertTrue(GameLevel.ActiveEnemyList.isEmpty());
		idle(0.5f);
		assertEquals(2, GameLevel.ActiveEnemyList.size());
		final OtherEntity first = GameLevel.ActiveEnemyList.get(0);
		final OtherEntity second = GameLevel.ActiveEnemyList.get(1);
		final float x = first.getSprite().getX();
		assertTrue(x > 480 && second.getSprite().getX() > 480);
		assertSame(engine.getScene(), first.getSprite().getParent());
		idle(0.5f);
		assertTrue(first.getSprite().getX() < x - 40);

		// One enemy short of the 20 - 2 that end level 1 on normal.
		GameLevel.enemyCount = 17;
		idle(0.05f);
		// Moving the first enemy to x -61, just past -60, makes it pass. enemyCount goes from 17
		// to 18, so actualLevel becomes 2 and enemySpeed becomes 4.95.
		first.setPosition(-61, first.getSprite().getY());
		idle(0.05f);
		assertTrue(GameLevel.PassedEnemyList.contains(first));
		assertFalse(GameLevel.ActiveEnemyList.contains(first));
		assertEquals(18, GameLevel.enemyCount);
		// Passing an enemy grows the enemy icon, and the points layer shows a single 0 digit.
		assertTrue(ManagedGameScene.enemyRepresentative.getScaleX() > ManagedGameScene.SCALE_FACTOR_BONUS_LETTER);
		assertEquals(1, childrenOf(ManagedGameScene.mainPointsLayer, Sprite.class).stream()
				.filter(sprite -> sprite.getTextureRegion() == ResourceManager.m0TextureRegion).count());
		assertEquals(2, (int) GameLevel.actualLevel);
		assertEquals(4.95f, GameLevel.enemySpeed, 0.001);

		// The second enemy is put fully past its own width. Within 3.5 the level-2 wave of three
		// enemies has spawned.
		second.setPosition(-100 - second.getSprite().getWidth(), second.getSprite().getY());
		idle(3.5f);
		assertEquals(3, GameLevel.ActiveEnemyList.size());
	}
}
