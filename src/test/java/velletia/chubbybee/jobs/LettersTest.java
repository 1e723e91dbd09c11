/*
 * Drops six bonus letters onto the bee one at a time and follows the bonus round they start. Each
 * letter comes from Utility.getBonusLetter with the current bonusLetterCounter, so the six calls
 * go through C H U B B Y in order and each lights one HUD sprite. The hornet added first must be
 * gone after the sixth letter. The round's pollen, the letters' scale and their final hiding are
 * checked after a further 5, 10 and 1.5 of idling.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Entities.OtherEntity;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Levels.ManagedGameScene;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.Utility;

/** Each letter taken lights one of C H U B B Y; all six start the bonus round. */
public class LettersTest extends GameHarness {
	@Test
	public void sixLettersStartTheBonusRound() {
		launch();
		startLevel(false);
		final OtherEntity hornet = Utility.getEnemy(1, 300, 400, 0);
		GameLevel.ActiveEnemyList.add(hornet);
		engine.getScene().attachChild(hornet.getSprite());
		final Sprite[] letters = { ManagedGameScene.cBonus, ManagedGameScene.hBonus, ManagedGameScene.uBonus,
				ManagedGameScene.b1Bonus, ManagedGameScene.b2Bonus, ManagedGameScene.yBonus };
		for (int i = 0; i < 6; i++) {
			assertFalse(letters[i].isVisible());
			// The counter is read again on each pass, so each new letter continues where the
			// previous collection left it.
			final OtherEntity letter = Utility.getBonusLetter(GameLevel.bonusLetterCounter, -4);
			GameLevel.pollenBlockList.add(letter);
			engine.getScene().attachChild(letter.getSprite());
			letter.getBodyPhysic().setTransform(ResourceManager.getInstance().mainChar.getBodyPhysic().getPosition(), 0);
			idle(0.1f);
			assertTrue(letters[i].isVisible());
		}
		// The i-th letter, counting from 0, is worth 50 × (i + 1), which totals 1050 for six.
		assertEquals(50 + 100 + 150 + 200 + 250 + 300, ManagedGameScene.points.intValue());
		assertTrue(GameLevel.ActiveEnemyList.isEmpty());
		idle(5);
		assertTrue(GameLevel.ActiveEnemyList.isEmpty());
		assertTrue(GameLevel.pollenBlockList.size() > 5);
		// During the round, the last letter's scale has moved away from SCALE_FACTOR_BONUS_LETTER.
		assertNotEquals(ManagedGameScene.SCALE_FACTOR_BONUS_LETTER, letters[5].getScaleX(), 0.001f);
		idle(10);
		assertTrue(letters[0].isVisible() && letters[5].isVisible());
		idle(1.5f);
		// After 16.5 of the round both the first and the last letter are hidden, and updateOnPause
		// has been cleared.
		assertFalse(letters[0].isVisible() || letters[5].isVisible());
		assertFalse(GameLevel.updateOnPause);
	}
}
