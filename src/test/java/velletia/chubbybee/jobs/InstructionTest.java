/*
 * Opens the instruction layer from the main menu and pages through its four sprites by tapping,
 * checking their x after each slide. Each tap moves the current page from x 0 to -480 and the next
 * one from 480 to 0, which is one screen width. The fourth tap leaves the layer, and the first
 * page is expected back at 0 so the next opening starts from page one.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;

import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Layers.InstructionLayer;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Managers.ResourceManager;

/** The menu's info button shows four instruction pages that slide in on taps; the last tap returns. */
public class InstructionTest extends GameHarness {
	@Test
	public void fourPagesSlideInTurnAndTheLastTapReturnsToTheMenu() {
		launch();
		tapOn(find(MainMenu.getInstance(), ResourceManager.minfoButtonRegion));
		idle(0.5f);
		assertTrue(layer() instanceof InstructionLayer);
		final InstructionLayer instructions = (InstructionLayer) layer();
		assertEquals(0, instructions.getY(), 0.01);
		final ITextureRegion[] regions = { ResourceManager.mBgInstruction1Region, ResourceManager.mBgInstruction2Region,
				ResourceManager.mBgInstruction3Region, ResourceManager.mBgInstruction4Region };
		final Sprite[] pages = new Sprite[4];
		for (int i = 0; i < 4; i++) {
			pages[i] = find(instructions, regions[i]);
		}
		// Before each tap, page n-1 sits on screen at 0 and page n waits one width to the right at
		// 480.
		for (int page = 1; page < 4; page++) {
			assertEquals(0, pages[page - 1].getX(), 0.01);
			assertEquals(480, pages[page].getX(), 0.01);
			tap(240, 400);
			idle(0.6f);
			assertEquals(-480, pages[page - 1].getX(), 0.01);
			assertEquals(0, pages[page].getX(), 0.01);
		}

		tap(240, 400);
		idle(1);
		assertNull(layer());
		assertSame(MainMenu.getInstance(), engine.getScene());
		// 530 is the resting y of the play button on the menu, the same value MenuTest checks.
		assertEquals(530, find(MainMenu.getInstance(), ResourceManager.mPlayButtonRegion).getY(), 0.01);
		assertEquals(0, pages[0].getX(), 0.01);
	}
}
