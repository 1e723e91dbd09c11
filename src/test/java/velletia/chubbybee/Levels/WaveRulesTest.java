/*
 * Checks GameLevel's static wave rules directly, with no launch: enemy count per wave by level and
 * difficulty, the wait between waves, and which enemy ids a level can draw. Each test walks a
 * table of levels and compares with expected values, including the edge levels -1 and 0. Tests set
 * the static DIFFICULTY_LEVEL before calling methods whose result depends on it;
 * FreshProcessRunner keeps that value from reaching other tests.
 */
package velletia.chubbybee.Levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import velletia.chubbybee.GameHarness;

/** Wave rules of GameLevel: wave size, wait between waves, enemy kinds. */
public class WaveRulesTest extends GameHarness {
	/**
	 * Paired by index with BASE_SIZE: the base size rises by one at levels 2, 5, 10, 20 and 35,
	 * and levels -1 and 0 still give 1.
	 */
	private static final int[] LEVELS = { -1, 0, 1, 2, 4, 5, 9, 10, 19, 20, 34, 35, 60 };
	private static final int[] BASE_SIZE = { 1, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6 };

	@Test
	public void waveSizeGrowsWithLevelAndDifficulty() {
		for (int i = 0; i < LEVELS.length; i++) {
			// calculateEnemyNumber adds one for both difficulty 2 and 3, the other method adds
			// difficulty - 1: at level 10, 4, 5, 5 against 4, 5, 6.
			assertEquals(BASE_SIZE[i], GameLevel.calculateEnemyNumber(LEVELS[i], 1));
			assertEquals(BASE_SIZE[i] + 1, GameLevel.calculateEnemyNumber(LEVELS[i], 2));
			assertEquals(BASE_SIZE[i] + 1, GameLevel.calculateEnemyNumber(LEVELS[i], 3));
			for (int difficulty = 1; difficulty <= 3; difficulty++) {
				assertEquals(BASE_SIZE[i] + difficulty - 1, GameLevel.calculateEnemyNumber_NEW_VERSION(LEVELS[i], difficulty));
			}
		}
	}

	@Test
	public void waitBetweenWavesFollowsLevelAndTheSpawnThresholdNeverFalls() {
		for (int difficulty = 1; difficulty <= 3; difficulty++) {
			GameLevel.DIFFICULTY_LEVEL = difficulty;
			// Below level 10 the wait is 140 or 180 plus 3 per difficulty; from level 10 on it is
			// 200 at every difficulty, e.g. difficulty 2 gives 146, 186 and 200.
			assertEquals(3 * difficulty + 140, GameLevel.calculateTimeBetweenEnemy(1));
			assertEquals(3 * difficulty + 140, GameLevel.calculateTimeBetweenEnemy(4));
			assertEquals(3 * difficulty + 180, GameLevel.calculateTimeBetweenEnemy(5));
			assertEquals(3 * difficulty + 180, GameLevel.calculateTimeBetweenEnemy(9));
			assertEquals(200, GameLevel.calculateTimeBetweenEnemy(10));
			// The spawner waits for its counter to equal this threshold exactly.
			int previous = 0;
			for (int level = 1; level <= 60; level++) {
				// The threshold is the wait plus 30 per enemy; at difficulty 1, level 9 gives 183
				// + 3 * 30 = 273 and level 10 gives 200 + 4 * 30 = 320, so the step to the flat
				// 200 still rises.
				final int threshold = GameLevel.calculateTimeBetweenEnemy(level) + GameLevel.calculateEnemyNumber(level, difficulty) * 30;
				// With an exact-equality wait, a lower threshold could be one the counter has
				// already passed.
				assertTrue(threshold >= previous);
				previous = threshold;
			}
		}
	}

	@Test
	public void enemyKindsWidenWithLevelAndAreDistinctWithinAWave() {
		final int[] levels = { 1, 2, 3, 5, 6, 8, 9, 13, 14, 40 };
		final int[] kinds = { 3, 5, 7, 7, 9, 9, 11, 11, 13, 13 };
		for (int difficulty = 1; difficulty <= 3; difficulty++) {
			GameLevel.DIFFICULTY_LEVEL = difficulty;
			for (int i = 0; i < levels.length; i++) {
				// At difficulty 3 all 13 ids are possible from level 1; otherwise the table gives
				// the widest id, from 3 at level 1 up to 13 from level 14.
				final int most = (difficulty == 3) ? 13 : kinds[i];
				final HashSet<Integer> drawn = new HashSet<Integer>();
				// 400 draws over at most 13 ids make a missing id very unlikely, though the check
				// stays random.
				for (int draw = 0; draw < 400; draw++) {
					drawn.add(GameLevel.getEnimyId(levels[i], difficulty));
				}
				assertEquals(most, drawn.size());
				assertTrue(drawn.contains(1) && drawn.contains(most));
				final int size = GameLevel.calculateEnemyNumber_NEW_VERSION(levels[i], difficulty);
				// The wave can't outnumber the distinct ids, or its ids could not all differ.
				assertTrue(size <= most);
				final List<Integer> wave = GameLevel.generateEnemyIdList(size, levels[i]);
				// Equal sizes of list and set mean no id repeats within one wave.
				assertEquals(size, new HashSet<Integer>(wave).size());
				assertTrue(drawn.containsAll(wave));
			}
		}
	}
}
