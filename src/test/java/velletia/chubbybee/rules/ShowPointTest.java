/*
 * Checks both forms of Utility.showPoint from the menu state. The list form puts one sprite per
 * digit, least significant first, into the given list and scene, and first removes the sprites it
 * drew before. The board form only adds sprites to an entity. Its scaled variant shrinks both the
 * digits and their spacing by the scale.
 */
package velletia.chubbybee.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.Utility;

/** Utility.showPoint: digits run right to left from x; zero is a "0" on a board and nothing in the list form. */
public class ShowPointTest extends GameHarness {
	@Test
	public void theListFormLaysDigitsLeftwardReplacesThePreviousAndDrawsNothingForZero() {
		launchToMenu();
		final float w = ResourceManager.m0TextureRegion.getWidth();
		final Scene scene = new Scene();
		final ArrayList<Sprite> shown = Utility.showPoint(200, 50, 305, new ArrayList<Sprite>(), scene);
		// 305 is drawn as 5 at x 200, 0 at 200 - w and 3 at 200 - 2w, where w is the width of the
		// 0 region.
		assertEquals(Arrays.asList(ResourceManager.m5TextureRegion, ResourceManager.m0TextureRegion, ResourceManager.m3TextureRegion),
				Arrays.asList(shown.get(0).getTextureRegion(), shown.get(1).getTextureRegion(), shown.get(2).getTextureRegion()));
		assertEquals(Arrays.asList(200f, 200 - w, 200 - 2 * w), xs(shown));
		assertEquals(50, shown.get(2).getY(), 0.01);
		assertEquals(3, scene.getChildCount());

		// A second call reuses the list: the three old sprites leave the scene and only the 7 is
		// attached.
		assertSame(shown, Utility.showPoint(200, 50, 7, shown, scene));
		assertEquals(1, scene.getChildCount());
		assertSame(ResourceManager.m7TextureRegion, shown.get(0).getTextureRegion());
		// Zero leaves both the list and the scene empty.
		Utility.showPoint(200, 50, 0, shown, scene);
		assertTrue(shown.isEmpty());
		assertEquals(0, scene.getChildCount());
	}

	@Test
	public void theBoardFormsDrawZeroAndSpaceScaledDigitsByTheirScaledWidth() {
		launchToMenu();
		final float w = ResourceManager.m0TextureRegion.getWidth();
		final Entity board = new Entity();
		// Board calls never remove earlier sprites, so the board ends with four: a 0 at 200, a 0
		// at 300, then for 42 at scale 0.5 a 2 at 300 and a 4 at 300 - w/2.
		Utility.showPoint(200, 50, 0, board);
		Utility.showPoint(300, 60, 0, board, 0.5f);
		Utility.showPoint(300, 90, 42, board, 0.5f);
		final List<Sprite> digits = childrenOf(board, Sprite.class);
		assertEquals(4, digits.size());
		assertSame(ResourceManager.m0TextureRegion, digits.get(0).getTextureRegion());
		assertSame(ResourceManager.m0TextureRegion, digits.get(1).getTextureRegion());
		assertEquals(Arrays.asList(200f, 300f, 300f, 300 - w / 2), xs(digits));
		assertSame(ResourceManager.m4TextureRegion, digits.get(3).getTextureRegion());
		assertEquals(w / 2, digits.get(3).getWidthScaled(), 0.01);
	}

	private static List<Float> xs(final List<Sprite> pSprites) {
		final List<Float> xs = new ArrayList<Float>();
		for (final Sprite sprite : pSprites) {
			xs.add(sprite.getX());
		}
		return xs;
	}
}
