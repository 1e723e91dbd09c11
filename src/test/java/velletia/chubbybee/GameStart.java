/*
 * Launches the activity and polls the main looper in 100 ms steps, for up to 20 s of game time,
 * until MainMenu shows, then waits one more second and prints the scene tree. Each line gives an
 * entity's class, the ResourceManager field that holds its picture, its position and whether it is
 * hidden; the HUD's child scene is printed last. Nothing is asserted, so the test fails only if
 * launching or printing throws.
 */
package velletia.chubbybee;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Managers.ResourceManager;

/**
 * The start: launches MainActivity as Android does (Robolectric is its host), runs the game clock
 * until the splash has handed over to the main menu, and prints what is on screen.
 * Run it with: mvn test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
		final Engine engine = activity.getEngine();
		// 200 steps of 100 ms is at most 20 s; if the menu never shows, the print still runs on
		// whatever scene is current.
		for (int i = 0; i < 200 && !(engine.getScene() instanceof MainMenu); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// The menu's buttons slide in for half a second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		final Scene scene = engine.getScene();
		System.out.println("Scene: " + scene.getClass().getSimpleName());
		print(scene, "  ");
		final Scene layer = engine.getCamera().hasHUD() ? engine.getCamera().getHUD().getChildScene() : null;
		System.out.println("HUD layer: " + (layer == null ? "none" : layer.getClass().getSimpleName()));
	}

	/**
	 * Depth first: each child is printed, then its children two spaces further in.
	 */
	private static void print(final Entity pEntity, final String pIndent) throws IllegalAccessException {
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			final Entity child = pEntity.getChildByIndex(i);
			System.out.println(pIndent + child.getClass().getSimpleName() + " " + pictureOf(child) + " at (" + child.getX() + ", " + child.getY() + ")"
					+ (child.isVisible() ? "" : " hidden"));
			print(child, pIndent + "  ");
		}
	}

	/** The name of the ResourceManager field that holds the sprite's picture. */
	private static String pictureOf(final Entity pEntity) throws IllegalAccessException {
		if (pEntity instanceof Sprite) {
			for (final Field field : ResourceManager.class.getFields()) {
				// Compares by identity against ResourceManager's public static fields; a
				// non-sprite, or a region that no such field holds, prints as an empty name.
				if (Modifier.isStatic(field.getModifiers()) && field.get(null) == ((Sprite) pEntity).getTextureRegion()) {
					return field.getName();
				}
			}
		}
		return "";
	}
}
