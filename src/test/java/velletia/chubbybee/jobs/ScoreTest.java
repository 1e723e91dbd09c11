/*
 * Stores a best of 1234 and pollen totals of 56, 7 and 890, then opens the score layer from the
 * menu. Once the layer rests at y 0, numbers() must read the four values in that order. Home then
 * closes it back to the main menu.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Layers.ScoreLayer;
import velletia.chubbybee.Managers.ResourceManager;

/** The score layer shows the best score and the three pollen totals; home. */
public class ScoreTest extends GameHarness {
	@Test
	public void scoresShowTheBestAndThePollenTotals() {
		launch();
		activity.setBestResultHighlander(1234);
		storePollen(56, 7, 890);
		tapOn(find(MainMenu.getInstance(), ResourceManager.mScoreButtonRegion));
		idle(1);
		final ScoreLayer scores = ScoreLayer.getInstance();
		assertSame(scores, layer());
		assertEquals(0, scores.getY(), 0.01);
		assertEquals(Arrays.asList(1234, 56, 7, 890), numbers(scores));

		tapOn(find(scores, ResourceManager.mHomeButtonRegion));
		idle(0.5f);
		assertNull(layer());
		assertSame(MainMenu.getInstance(), engine.getScene());
	}
}
