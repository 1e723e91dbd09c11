/*
 * Checks MainActivity's stored settings from the menu: the pollen getters cap what the setters
 * stored, and setDefaultResult puts every setting back to its default.
 */
package velletia.chubbybee.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import velletia.chubbybee.GameHarness;

/** MainActivity's settings: pollen totals read back at most 99999; setDefaultResult resets all. */
public class SettingsRulesTest extends GameHarness {
	@Test
	public void pollenTotalsReadBackAtMost99999() {
		launchToMenu();
		// 123456 and 100000 both read back as 99999, while 99999 itself is kept as it is.
		activity.setPollinCount1(123456);
		activity.setPollinCount2(100000);
		activity.setPollinCount3(99999);
		assertEquals(99999, activity.getPollenCount1());
		assertEquals(99999, activity.getPollenCount2());
		assertEquals(99999, activity.getPollenCount3());
	}

	@Test
	public void setDefaultResultResetsEverySetting() {
		launchToMenu();
		// Every setting is moved off its default first, so each assert after setDefaultResult
		// shows a real reset: difficulty goes back to 1, and the music option back to true after
		// setAudioOpt(false).
		activity.setGameLevel(3);
		activity.setBestResultArcade(11);
		activity.setBestResultHighlander(22);
		activity.setLastResult(33);
		activity.setPollinCount1(44);
		activity.setPollinCount2(55);
		activity.setPollinCount3(66);
		activity.setNumberOfGamePlayed(77);
		activity.setAudioOpt(false);
		activity.setDefaultResult();
		assertEquals(1, activity.getGameDifficulty());
		assertEquals(0, activity.getBestResultArcade());
		assertEquals(0, activity.getBestResultHighlander());
		assertEquals(0, activity.getLastResult());
		assertEquals(0, activity.getPollenCount1());
		assertEquals(0, activity.getPollenCount2());
		assertEquals(0, activity.getPollenCount3());
		assertEquals(0, activity.getNumOfGamePlayed());
		assertTrue(activity.getMusicOption());
	}
}
