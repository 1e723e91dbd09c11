package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Layers.ScoreLayer;
import velletia.chubbybee.Managers.ResourceManager;

/** Job 14: the score layer shows the best score and the three pollen totals; home. */
public class ScoreTest extends GameHarness {
	@Test
	public void scoresShowTheBestAndThePollenTotals() {
		launch();
		activity.setBestResultHighlander(1234);
		activity.setPollinCount1(56);
		activity.setPollinCount2(7);
		activity.setPollinCount3(890);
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

	/** The numbers drawn in digit sprites under pRoot, one per row, top to bottom. */
	private static List<Integer> numbers(final Entity pRoot) {
		final List<ITextureRegion> digits = Arrays.asList(ResourceManager.m0TextureRegion, ResourceManager.m1TextureRegion, ResourceManager.m2TextureRegion,
				ResourceManager.m3TextureRegion, ResourceManager.m4TextureRegion, ResourceManager.m5TextureRegion, ResourceManager.m6TextureRegion,
				ResourceManager.m7TextureRegion, ResourceManager.m8TextureRegion, ResourceManager.m9TextureRegion);
		final TreeMap<Float, String> rows = new TreeMap<Float, String>();
		for (final Sprite sprite : childrenOf(pRoot, Sprite.class)) {
			if (digits.contains(sprite.getTextureRegion())) {
				rows.merge(sprite.getY(), String.valueOf(digits.indexOf(sprite.getTextureRegion())), (right, left) -> left + right);
			}
		}
		return rows.values().stream().map(Integer::valueOf).collect(Collectors.toList());
	}
}
