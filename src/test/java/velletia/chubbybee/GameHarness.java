/*
 * Drives the real MainActivity under Robolectric: launch builds it through create, start, resume
 * and visible, and idle advances the main looper's clock so the game's updates run. Subclasses
 * call launch first, since activity and engine stay null until then and every other helper reads
 * them. Touches are scaled from a 480 x 800 design screen to the render view's real size and
 * dispatched to it. find, childrenOf and tapOn locate sprites by their texture region in the
 * entity tree, and numbers and logged read results back from digit sprites and Robolectric's
 * captured log.
 */
package velletia.chubbybee;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import velletia.chubbybee.Entities.OtherEntity;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Layers.SelectGame;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Levels.ManagedGameScene;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.Utility;

/** Starts the game as Android does and plays it as a player does: time passes, fingers touch. */
@RunWith(FreshProcessRunner.class)
public abstract class GameHarness {
	/**
	 * Set by launchToMenu; null before it runs.
	 */
	protected MainActivity activity;
	protected Engine engine;

	/** Launches the app and waits until the menu's buttons have slid in. */
	protected void launch() {
		this.launchToMenu();
		this.idle(1);
	}

	/** Launches the app and runs the clock until the splash has handed over to the menu. */
	protected void launchToMenu() {
		this.activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
		this.engine = this.activity.getEngine();
		// Polls in 0.1 s steps for at most 100 steps, so up to 10 s of game time, stopping as soon
		// as the engine shows MainMenu; the assert after it turns a splash that never hands over
		// into a failure instead of a hang.
		for (int i = 0; i < 100 && !(this.engine.getScene() instanceof MainMenu); i++) {
			this.idle(0.1f);
		}
		assertTrue(this.engine.getScene() instanceof MainMenu);
	}

	/** From the menu: PLAY, then the chosen bee, then the loading screen's 3 s; the level runs. */
	protected GameLevel startLevel(final boolean pChristmas) {
		// Each tap needs the idle after it: 0.6 s lets the SelectGame layer come up before its bee
		// is looked up, and 3.5 s covers the 3 s loading screen with margin.
		this.tapOn(find(MainMenu.getInstance(), ResourceManager.mPlayButtonRegion));
		this.idle(0.6f);
		// pChristmas picks which bee is tapped: the Christmas region or the plain one.
		this.tapOn(find(SelectGame.getInstance(), pChristmas ? ResourceManager.mBeeStaticChristmasRegion : ResourceManager.mBeeStaticTextureRegion));
		this.idle(3.5f);
		assertTrue(ManagedGameScene.isGameRunning);
		return (GameLevel) this.engine.getScene();
	}

	/** The back button, and the game tick that handles it. */
	protected void pressBack() {
		this.activity.onBackPressed();
		// 0.05 s is 3 ticks at 60 a second.
		this.idle(0.05f);
	}

	/** Lists an enemy or a pollen as the spawner does, lays it on the bee and lets the contact happen. */
	protected void takeOnTheBee(final OtherEntity pEntity, final List<OtherEntity> pList) {
		pList.add(pEntity);
		this.engine.getScene().attachChild(pEntity.getSprite());
		// The body, not the sprite, is moved to the bee's body position with angle 0, so the
		// physics world sees the two overlap.
		pEntity.getBodyPhysic().setTransform(ResourceManager.getInstance().mainChar.getBodyPhysic().getPosition(), 0);
		// 0.1 s is 6 ticks, time for a physics step to report the contact.
		this.idle(0.1f);
	}

	/** Stores pollen totals as the game does after a run. */
	protected void storePollen(final int pPollen1, final int pPollen2, final int pPollen3) {
		this.activity.setPollinCount1(pPollen1);
		this.activity.setPollinCount2(pPollen2);
		this.activity.setPollinCount3(pPollen3);
	}

	/** Spawning stops, an enemy on the bee kills it, the GAMEOVER letters fall and a layer comes. */
	protected void die() {
		GameLevel.setUpdateOnPause(true);
		// Enemy of kind 1 made at (300, 400) with 0 as its last argument; its body is moved onto
		// the bee anyway.
		this.takeOnTheBee(Utility.getEnemy(1, 300, 400, 0), GameLevel.ActiveEnemyList);
		// 2.5 s lets the letters finish falling before a test reads layer().
		this.idle(2.5f);
	}

	/** The numbers drawn in digit sprites among pRoot's children, one per row, top to bottom. */
	protected static List<Integer> numbers(final Entity pRoot) {
		// A region's index in this list is its digit value: m0 at 0 through m9 at 9.
		final List<ITextureRegion> digits = Arrays.asList(ResourceManager.m0TextureRegion, ResourceManager.m1TextureRegion, ResourceManager.m2TextureRegion,
				ResourceManager.m3TextureRegion, ResourceManager.m4TextureRegion, ResourceManager.m5TextureRegion, ResourceManager.m6TextureRegion,
				ResourceManager.m7TextureRegion, ResourceManager.m8TextureRegion, ResourceManager.m9TextureRegion);
		// Keyed by y so the rows come out top to bottom in TreeMap order; sprites on one row are
		// joined into one string.
		final TreeMap<Float, String> rows = new TreeMap<Float, String>();
		for (final Sprite sprite : childrenOf(pRoot, Sprite.class)) {
			// merge puts each newcomer in front of what the row already holds: sprites met as 2,
			// then 1 give "12".
			if (digits.contains(sprite.getTextureRegion())) {
				// showPoint lays the digits right to left.
				rows.merge(sprite.getY(), String.valueOf(digits.indexOf(sprite.getTextureRegion())), (right, left) -> left + right);
			}
		}
		final List<Integer> numbers = new ArrayList<Integer>();
		for (final String row : rows.values()) {
			// Integer.valueOf drops leading zeros, so "007" becomes 7; a row with no digit sprites
			// never gets a key and adds nothing.
			numbers.add(Integer.valueOf(row));
		}
		return numbers;
	}

	/** Whether something was written to the log under pTag with pText in it. */
	protected static boolean logged(final String pTag, final String pText) {
		// ShadowLog keeps what the code wrote through android.util.Log; a substring match is
		// enough, so pText can be one part of a longer message.
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag(pTag)) {
			if (item.msg.contains(pText)) {
				return true;
			}
		}
		return false;
	}

	/** Lets pSeconds of game time pass (60 ticks a second). */
	protected void idle(final float pSeconds) {
		// Rounded to whole milliseconds: idle(0.05f) advances 50 ms, and idle(0) advances nothing
		// but still runs what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
	}

	protected View renderView() {
		// The render view is the frame layout's first child; the banner sits above it as the
		// second.
		return MainActivity.mFrameLayout.getChildAt(0);
	}

	/** A finger going down at a point of the 480 x 800 design screen, and up again there. */
	protected void tap(final float pX, final float pY) {
		// Down and up at the same point, so no movement is seen between them.
		this.swipe(pX, pY, pX, pY);
	}

	/** A quick drag between two points of the design screen. */
	protected void swipe(final float pFromX, final float pFromY, final float pToX, final float pToY) {
		this.touch(MotionEvent.ACTION_DOWN, pFromX, pFromY);
		this.touch(MotionEvent.ACTION_UP, pToX, pToY);
	}

	protected void touch(final int pAction, final float pX, final float pY) {
		final View view = this.renderView();
		final long now = SystemClock.uptimeMillis();
		// Scales design coordinates to view pixels: on a 960 x 1600 view, (240, 400) becomes (480,
		// 800). Down time and event time are both now.
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX / 480f * view.getWidth(), pY / 800f * view.getHeight(), 0);
		view.dispatchTouchEvent(event);
		// Returned to MotionEvent's pool after dispatch; the event is not used again.
		event.recycle();
	}

	/** Taps the middle of a shape, wherever its parents have put it on screen. */
	protected void tapOn(final RectangularShape pShape) {
		// Converting the local centre to scene coordinates takes the parents' positions into
		// account; a 100 x 50 button gives local (50, 25) before conversion.
		final float[] center = pShape.convertLocalToSceneCoordinates(pShape.getWidth() / 2, pShape.getHeight() / 2);
		this.tap(center[0], center[1]);
	}

	/** The layer shown on the camera's HUD, or null. */
	protected Scene layer() {
		// hasHUD is checked first, so a camera without a HUD gives null without calling getHUD.
		return this.engine.getCamera().hasHUD() ? this.engine.getCamera().getHUD().getChildScene() : null;
	}

	/** The first sprite under pRoot, depth first, that shows pRegion; null when there is none. */
	protected static Sprite find(final Entity pRoot, final ITextureRegion pRegion) {
		// Each child is checked before its own children, so a match higher in a branch wins over a
		// deeper one; regions are compared by identity.
		for (int i = 0; i < pRoot.getChildCount(); i++) {
			final Entity child = pRoot.getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == pRegion) {
				return (Sprite) child;
			}
			final Sprite found = find(child, pRegion);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The children of an entity that are of a kind, in attach order. */
	@SuppressWarnings("unchecked")
	protected static <T> List<T> childrenOf(final Entity pEntity, final Class<T> pKind) {
		final List<T> children = new ArrayList<T>();
		// Only direct children are looked at, unlike find.
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			if (pKind.isInstance(pEntity.getChildByIndex(i))) {
				children.add((T) pEntity.getChildByIndex(i));
			}
		}
		return children;
	}
}
