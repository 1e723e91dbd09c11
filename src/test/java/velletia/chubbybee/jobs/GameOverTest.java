/*
 * Runs the game-over flow four times on one activity, so each round depends on the state the round
 * before left behind. The best of 50 set in round one is still what rounds two and four show. The
 * GameOverLayer singleton taken at the start is expected back every time. The rounds end by
 * replay, by home, by share followed by a tap on the shade, and by home again after a back press;
 * each is judged by which scene and layer follow.
 */
package velletia.chubbybee.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;

import velletia.chubbybee.Entities.OtherEntity;
import velletia.chubbybee.GameHarness;
import velletia.chubbybee.Layers.GameOverLayer;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.Utility;

/** Game over slides in, stores a new best, shows score and best; replay, home, share, a tap on the shade, back on the slid-out layer. */
public class GameOverTest extends GameHarness {
	@Test
	public void gameOverStoresTheBestAndOffersReplayHomeShareAndShade() {
		launch();
		activity.setGameLevel(3);
		activity.setBestResultHighlander(30);
		final GameLevel first = startLevel(true);
		GameLevel.setUpdateOnPause(true);
		// A kind-1 pollen is moved onto the bee's body before dying, so the round ends with 50
		// points, which beats the stored best of 30.
		final OtherEntity pollen = Utility.getPollen(1, GameLevel.pollenSpeed);
		GameLevel.pollenBlockList.add(pollen);
		engine.getScene().attachChild(pollen.getSprite());
		pollen.getBodyPhysic().setTransform(ResourceManager.getInstance().mainChar.getBodyPhysic().getPosition(), 0);
		die();
		final GameOverLayer gameOver = GameOverLayer.getInstance();
		assertSame(gameOver, layer());
		assertEquals(0, gameOver.getY(), 0.01);
		// 50 is above the stored 30, so the best is replaced, and the board lists the score first
		// and the best second.
		assertEquals(50, activity.getBestResultHighlander());
		assertEquals(Arrays.asList(50, 50), numbers(gameOver.board));

		// Replay builds a new GameLevel instead of reusing the first one, and keeps the Christmas
		// mode from startLevel(true) and the difficulty 3 set before.
		tapOn(GameOverLayer.RepeatButton);
		idle(3.5f);
		assertNull(layer());
		assertNotSame(first, engine.getScene());
		assertTrue(GameLevel.isChristmas && GameLevel.isGameRunning);
		assertEquals(3, GameLevel.DIFFICULTY_LEVEL);
		assertEquals(2, GameLevel.gameMode);

		GameLevel.setUpdateOnPause(true);
		die();
		// The replayed round collects nothing, so the board reads 0 beside the kept best of 50 and
		// the stored best does not move.
		assertEquals(Arrays.asList(0, 50), numbers(gameOver.board));
		assertEquals(50, activity.getBestResultHighlander());
		tapOn(GameOverLayer.MenuButton);
		idle(0.5f);
		assertSame(MainMenu.getInstance(), engine.getScene());
		assertNull(layer());

		idle(1);
		startLevel(false);
		GameLevel.setUpdateOnPause(true);
		die();
		tapOn(GameOverLayer.sharedButton);
		// The started intent carries the actual share intent in its EXTRA_INTENT extra, and that
		// inner intent is the one checked.
		final Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		// The text begins with the score line, which is 0 here because this round collected
		// nothing.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Got this results : 0\n"));
		// A tap at (240, 100), away from the buttons, must close the layer.
		tap(240, 100);
		idle(1);
		assertNull(layer());

		// Back from the menu state must leave the main menu in place; the fourth round then checks
		// that the layer slides in again to y 0 after it slid out.
		pressBack();
		idle(0.5f);
		assertSame(MainMenu.getInstance(), engine.getScene());
		startLevel(false);
		GameLevel.setUpdateOnPause(true);
		die();
		assertSame(gameOver, layer());
		assertEquals(0, gameOver.getY(), 0.01);
		assertEquals(Arrays.asList(0, 50), numbers(gameOver.board));
		tapOn(GameOverLayer.MenuButton);
		idle(0.5f);
		assertSame(MainMenu.getInstance(), engine.getScene());
		assertNull(layer());
	}
}
