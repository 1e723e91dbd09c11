/*
 * Checks the main menu's entrance and its background bees. A tap on PLAY while the button is still
 * sliding in (y below 500) must open nothing. After idle(1) the button rests at 530, and the title
 * has turned 720 degrees (two full turns) and shrunk to 0.8. The bees helper counts new bee
 * sprites, and a tap on PLAY at the end must open SelectGame.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Layers.SelectGame;
import velletia.chubbybee.Managers.ResourceManager;

/** Buttons slide in, the title spins, clicks count after the slide-in, bees fly across. */
public class MenuTest extends GameHarness {
	@Test
	public void buttonsSlideInThenClickAndBeesFlyAcross() {
		launchToMenu();
		final Sprite play = find(MainMenu.getInstance(), ResourceManager.mPlayButtonRegion);
		final Sprite title = find(MainMenu.getInstance(), ResourceManager.mMarkioTextureRegion);
		idle(0.1f);
		assertTrue(play.getY() < 500);
		tapOn(play);
		assertNull(layer());

		idle(1);
		assertEquals(530, play.getY(), 0.01);
		assertEquals(720, title.getRotation(), 0.01);
		assertEquals(0.8f, title.getScaleX(), 0.01);

		final List<Sprite> before = bees();
		// 70 / 60f is 70 frames at 60 per second, about 1.17, after which exactly one more bee
		// must exist.
		idle(70 / 60f);
		final List<Sprite> after = bees();
		assertEquals(before.size() + 1, after.size());
		final Sprite bee = after.get(after.size() - 1);
		final float startX = bee.getX();
		idle(0.5f);
		// The newest bee, the last child, must have moved more than 1 in x within 0.5.
		assertNotEquals(startX, bee.getX(), 1);

		tapOn(play);
		assertSame(SelectGame.getInstance(), layer());
	}

	private List<Sprite> bees() {
		final List<Sprite> bees = childrenOf(MainMenu.getInstance(), Sprite.class);
		// Only children drawn with either bee body region are kept, so bees facing either way
		// count and every other sprite is dropped.
		bees.removeIf(sprite -> sprite.getTextureRegion() != ResourceManager.mBeeBodyTextureRegion
				&& sprite.getTextureRegion() != ResourceManager.mBeeBodyLTextureRegion);
		return bees;
	}
}
