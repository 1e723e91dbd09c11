/*
 * The player character: a circular, non-spinning EntityBase with wing animation and an optional
 * hat attached as children of the body sprite. Flaps and dives act on the body through linear
 * impulses. getAnimation is overridden to return the wings, so startAnimation animates them rather
 * than the base overlay, which this constructor never creates. A static helper removes characters
 * that fall below the camera, tearing down the sprite, the body, the list entry and the scene
 * attachment.
 */
package velletia.chubbybee.Entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Managers.MusicManager;
import velletia.chubbybee.Managers.ResourceManager;

import java.util.ArrayList;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MainEntity extends EntityBase {

	public static int counter = 0;
	/**
	 * Static and shared across instances; the constructor resets it to false, and setSuper writes
	 * it through any instance.
	 */
	public static boolean isSuper;
	public boolean isImpacted = false;

	// ===========================================================
	// Fields
	// ===========================================================

	private static Sprite eatingFace;
	private Sprite hatSprite = null;
	private Sprite shoesSprite = null;
	private Sprite beardSprite = null;

	/**
	 * Six frame durations in milliseconds for tiles 0 to 5, making one looping wing cycle of 210
	 * ms.
	 */
	long[] pFrameDurationFast = new long[] { 10, 20, 30, 40, 50, 60 };
	long[] pFrameEye = new long[] { 400, 600, 700 };
	long[] pFrameDurationSlow = new long[] { 50, 100 };

	public boolean dead = false;

	AnimatedSprite animatedWings;

	public boolean goingDown;

	// ===========================================================
	// Constructors
	// ===========================================================

	public MainEntity(final float posX, final float posY,
			final FixtureDef BoxBodyFixtureDef,
			final TextureRegion textureRegion, final BodyDef.BodyType bodyType,
			final String kind, final TiledTextureRegion wingSprite,
			int wingPosX, TextureRegion addOn) {
		super(posX, posY, BoxBodyFixtureDef, textureRegion, bodyType, kind,
				false, false, 0);

		isSuper = false;
		this.animatedWings = new AnimatedSprite(posX, posY, wingSprite,
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		// Relative to the body sprite: shifted by wingPosX horizontally and 15 pixels above its
		// top.
		this.animatedWings.setPosition(wingPosX, -15);

		if (addOn != null) {
			// The hat sits up and left of the sprite's origin, shrunk to 80% and rotated by -24.5
			// degrees.
			this.hatSprite = new Sprite(-21, -27, addOn,
					ResourceManager.getInstance().engine
					.getVertexBufferObjectManager());
			this.hatSprite.setScale(0.8f);

			this.hatSprite.setRotation(-24.5f);
			this.blockSprite.attachChild(this.hatSprite);
		}

		
		this.blockSprite.attachChild(this.animatedWings);

		goingDown = false;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public boolean isSuper() {
		return isSuper;
	}

	public void setSuper(boolean isSuper) {
		MainEntity.isSuper = isSuper;
	}

	public boolean isDead() {
		return this.dead;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}

	/**
	 * Flaps the wings upward with the default impulse.
	 */

	public void moveFlap() {

		moveFlap(0f, -1050);

	}

	public void moveFlap(float x, float y) {
		this.startAnimation();
		MusicManager.getInstance().playFlapSound();
		// Applying the impulse at the center of mass changes velocity without adding spin.
		this.getBodyPhysic().applyLinearImpulse(x, y,
				this.getBodyPhysic().getWorldCenter().x,
				this.getBodyPhysic().getWorldCenter().y);

	}

	public void startAnimation() {
		this.getAnimation().animate(pFrameDurationFast, 0, 5, true);
	}

	public void moveDown() {
		this.animatedWings.setCurrentTileIndex(0);
		// Resets the wings to tile 0 and pushes down with 2700, more than twice the default flap
		// of 1050.
		this.getBodyPhysic().applyLinearImpulse(0, 2700,
				this.getBodyPhysic().getWorldCenter().x,
				this.getBodyPhysic().getWorldCenter().y);

	}

	public void playDead() {
		
		// Wings freeze on tile 3, and a hit overlay goes at (0, -2) on the body sprite; each call
		// adds another overlay.
		this.animatedWings.stopAnimation();
		this.animatedWings.setCurrentTileIndex(3);
		this.getSprite()
				.attachChild(
						new Sprite(0, -2,
								ResourceManager.mBeeHitTextureRegion,
								ResourceManager.getInstance().engine
										.getVertexBufferObjectManager()));
		

	}

	@Override
	public AnimatedSprite getAnimation() {
		return animatedWings;
	}

	public static boolean isEating() {
		return false;
	}

	public void setEating(boolean isItFood) {

	}

	@Override
	public void setAnimation(AnimatedSprite animation) {
		this.animatedWings = animation;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public boolean isGoingDown() {

		return goingDown;
	}

	public void setGoingDown(boolean b) {
		this.goingDown = b;

	}

	/**
	 * Removes each character whose sprite y, its top edge, is greater than cameraHeight, meaning
	 * it lies wholly below the screen.
	 */
	public static void manageSpriteListExitDown(
			final ArrayList<MainEntity> elementList) {

		for (int i = 0; i < elementList.size(); i++) {
			final MainEntity temp = elementList.get(i);
			if (temp.getSprite().getY() > ResourceManager.getInstance().cameraHeight) {
	
				
				// The sprite must be read before destroySprite nulls it. The sprite is removed
				// before the body, and the list entry is removed by reference; the index steps
				// back so the entry that moves into its place is checked too.
				temp.destroySprite();
				temp.destroyPhisic();
				elementList.remove(temp);
				i--;
				MainMenu.getInstance().detachChild(temp);
			}
		}
	}

}
