/*
 * Starts a level, forces the pollen cycle to spawn all three kinds, then puts each one on the bee
 * through collect. Collecting checks the shared static state in GameLevel and ManagedGameScene.
 * That state is the points total and the digits of the points layer, the collect sound count, the
 * per-kind counters, the progress bar and a floating score digit.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

import velletia.chubbybee.Entities.OtherEntity;
import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Levels.ManagedGameScene;
import velletia.chubbybee.Managers.ResourceManager;

/** The three pollen kinds spawn and are collected on contact. */
public class PollenTest extends GameHarness {
	@Test
	public void threePollenKindsSpawnAndAreCollectedOnContact() {
		launch();
		startLevel(false);
		// The 30th step of the pollen cycle drops all three kinds at once.
		GameLevel.counterPollenCicle = 29;
		// After 1.5 of idling the cycle has passed step 30. The list is then copied, so later
		// removals from pollenBlockList do not shift the indices used below.
		idle(1.5f);
		GameLevel.setUpdateOnPause(true);
		final List<OtherEntity> pollen = new ArrayList<OtherEntity>(GameLevel.pollenBlockList);
		assertEquals(3, pollen.size());
		assertSame(ResourceManager.mPollen1TextureRegion, pollen.get(0).getSprite().getTextureRegion());
		assertSame(ResourceManager.mPollen2TextureRegion, pollen.get(1).getSprite().getTextureRegion());
		assertSame(ResourceManager.mPollen3TextureRegion, pollen.get(2).getSprite().getTextureRegion());
		assertSame(engine.getScene(), pollen.get(2).getSprite().getParent());
		// The play count is taken as a baseline, since earlier sounds in the run would otherwise
		// make the checks depend on them.
		final int sounds = ResourceManager.mCollectSound.getPlayCount();

		// Kind 1 gives 50 points, one collect sound, a pollenCount1 of 1 and a progress bar a
		// quarter full.
		final Sprite first = collect(pollen.get(0));
		assertFalse(first.hasParent());
		assertEquals(2, GameLevel.pollenBlockList.size());
		assertEquals(50, (int) ManagedGameScene.points);
		assertEquals(Arrays.asList(50), numbers(ManagedGameScene.mainPointsLayer));
		assertEquals(sounds + 1, ResourceManager.mCollectSound.getPlayCount());
		assertEquals(1, GameLevel.pollenCount1);
		assertEquals(ManagedGameScene.outProgressBar.getWidth() / 4, ManagedGameScene.progressBar2.getWidth(), 0.01);
		// A '5' digit sprite appears with its right edge at the bee's x, since its x is the bee's
		// x minus its own width, and it is hidden after 1.2.
		final Sprite five = childrenOf(engine.getScene(), Sprite.class).stream()
				.filter(sprite -> sprite.getTextureRegion() == ResourceManager.m5TextureRegion).findFirst().get();
		assertEquals(ResourceManager.getInstance().mainChar.getSprite().getX() - five.getWidth(), five.getX(), 1);
		idle(1.2f);
		assertFalse(five.isVisible());

		// Kinds 2 and 3 add 250 together (300 in total), each raises only its own counter, and
		// neither moves the progress bar from a quarter.
		collect(pollen.get(1));
		assertEquals(1, GameLevel.pollenCount2);
		collect(pollen.get(2));
		assertEquals(1, GameLevel.pollenCount3);
		assertEquals(1, GameLevel.pollenCount1);
		assertEquals(Arrays.asList(300), numbers(ManagedGameScene.mainPointsLayer));
		assertEquals(sounds + 3, ResourceManager.mCollectSound.getPlayCount());
		assertEquals(ManagedGameScene.outProgressBar.getWidth() / 4, ManagedGameScene.progressBar2.getWidth(), 0.01);
	}

	/** Puts a pollen (body and sprite) onto the bee and lets the contact happen; returns its sprite. */
	private Sprite collect(final OtherEntity pPollen) {
		final Sprite sprite = pPollen.getSprite();
		final Sprite bee = ResourceManager.getInstance().mainChar.getSprite();
		// The entity and its sprite are both placed at the bee, and only then is time advanced for
		// the contact.
		pPollen.setPosition(bee.getX(), bee.getY());
		sprite.setPosition(bee.getX(), bee.getY());
		idle(0.05f);
		return sprite;
	}
}
