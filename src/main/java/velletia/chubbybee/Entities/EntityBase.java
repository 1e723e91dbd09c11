/*
 * Ties one scene sprite to one Box2D body in the physics world held by ResourceManager. The
 * constructor builds the sprite and makes a box or circle body from it. It tags the body with the
 * kind string and registers a PhysicsConnector so the world drives the sprite; the tiled
 * constructor then adds an animated overlay as the sprite's child. setPosition moves the body, not
 * the entity, and the sprite follows through the connector. Teardown is split in two:
 * destroySprite removes the visuals and nulls the sprite field, while destroyPhisic removes the
 * connector and the body.
 */
package velletia.chubbybee.Entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import velletia.chubbybee.Managers.ResourceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public abstract class EntityBase extends Entity {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

	// ===========================================================
	// Fields
	// ===========================================================

	protected ITiledTextureRegion bodyTextureRegion;

	protected Body bodyPhysic;

	protected Sprite blockSprite;

	protected PhysicsConnector mPhysCon;

	/**
	 * Set once destroyPhisic has run, so that later calls skip unregistering the connector.
	 */
	private boolean mIsDestroyed;

	/**
	 * Static, so each construction overwrites one value that every entity shares, whatever its
	 * subclass.
	 */
	private static boolean isRotating;

	public boolean isContact;

	protected AnimatedSprite animation;

	// ===========================================================
	// Constructors
	// ===========================================================

	public EntityBase(final float posX, final float posY,
			final FixtureDef BoxBodyFixtureDef, final TextureRegion textureRegion, final BodyDef.BodyType bodyType,
			final String kind, final boolean isRectEntity, final  boolean isRotating, final float rotatingSpeed) {

		EntityBase.isRotating = isRotating;

		// Rectangular entities get a box body and a plain sprite; the rotation option applies only
		// to circle bodies.
		if (isRectEntity) {
			this.blockSprite = new Sprite(posX, posY, textureRegion,
					ResourceManager.getInstance().engine
							.getVertexBufferObjectManager());
			this.bodyPhysic = PhysicsFactory.createBoxBody(
					ResourceManager.mPhysicsWorld, this.blockSprite, bodyType,
					BoxBodyFixtureDef);
		} else {
			
			if (isRotating) {
				this.blockSprite = new Sprite(posX, posY, textureRegion,
						ResourceManager.getInstance().engine
								.getVertexBufferObjectManager()) {
					@Override
					 protected void onManagedUpdate(float pSecondsElapsed) {
					 super.onManagedUpdate(pSecondsElapsed);
					 // Each update adds the sprite's x times rotatingSpeed to its angle, so the
					 // spin rate grows with horizontal position: at x = 200 and speed 0.05 it
					 // turns 10 degrees per update.
					 this.setRotation(this.getRotation()+this.getX()*rotatingSpeed );
					 }
				};
			} else {
				this.blockSprite = new Sprite(posX, posY, textureRegion,
						ResourceManager.getInstance().engine
								.getVertexBufferObjectManager());
			}
			this.bodyPhysic = PhysicsFactory.createCircleBody(
					ResourceManager.mPhysicsWorld, this.blockSprite, bodyType,
					BoxBodyFixtureDef);
		}

		// The kind string becomes the body's user data, which can be read back through
		// getUserData.
		this.bodyPhysic.setUserData(kind);

		// Fixed rotation keeps collisions from turning the body.
		this.bodyPhysic.setFixedRotation(true);
		this.bodyPhysic.setActive(true);
		this.isContact = false;
		// The connector copies the body's position onto the sprite on each physics step, and that
		// happens only once it is registered with the world.
		this.mPhysCon = new PhysicsConnector(this.blockSprite, this.bodyPhysic);

		ResourceManager.mPhysicsWorld.registerPhysicsConnector(this.mPhysCon);

	}

	public EntityBase(float posX, float posY,
			FixtureDef BoxBodyFixtureDef, TextureRegion textureRegion,
			TiledTextureRegion tiledTextureRegion,
			BodyDef.BodyType bodyType, final String kind,
			final boolean isRectEntity, final boolean isRotating, final float rotatingSpeed) {
		this(posX, posY,
				BoxBodyFixtureDef, textureRegion, bodyType, kind, isRectEntity, isRotating, rotatingSpeed);

		this.bodyTextureRegion = tiledTextureRegion;
		this.animation = new AnimatedSprite(posX, posY, tiledTextureRegion,
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		// Child coordinates are relative to the parent, so (0, 0) lays the overlay exactly over
		// the body sprite, whatever world position it was built at.
		this.animation.setPosition(0, 0);
		this.getSprite().attachChild(this.animation);

	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public Sprite getSprite() {
		return this.blockSprite;
	}

	public PhysicsConnector getPhysCon() {
		return this.mPhysCon;
	}

	@Override
	public void setPosition(final float x, final float y) {

		// Callers pass the top-left corner in pixels, but Box2D places the body's center in
		// meters: a 64 by 64 sprite moved to (100, 200) lands at ((100 + 32) / 32, (200 + 32) /
		// 32) = (4.125, 7.25), with its angle unchanged.
		final float widthD2 = this.blockSprite.getWidth() / 2;
		final float heightD2 = this.blockSprite.getHeight() / 2;
		final float angle = this.bodyPhysic.getAngle();

		final Vector2 v2 = Vector2Pool.obtain(
				(x + widthD2) / PIXEL_TO_METER_RATIO_DEFAULT,
				(y + heightD2) / PIXEL_TO_METER_RATIO_DEFAULT);
		this.bodyPhysic.setTransform(v2, angle);
		// The vector comes from a pool, so it is returned only after setTransform has used it.
		Vector2Pool.recycle(v2);
	}

	/**
	 * Bottom edge of the overlay; both fields it reads are set only by the tiled constructor.
	 */
	public float getLowY() {
		return this.animation.getY() + this.bodyTextureRegion.getHeight();
	}

	public Body getBodyPhysic() {
		return bodyPhysic;
	}

	public void setBodyPhysic(Body bodyPhysic) {
		this.bodyPhysic = bodyPhysic;
	}

	public AnimatedSprite getAnimation() {
		return animation;
	}

	public void setAnimation(AnimatedSprite animation) {
		this.animation = animation;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void destroySprite() {

		// Afterwards getSprite returns null, so callers must read the sprite before this; the body
		// and connector stay until destroyPhisic.
		this.getSprite().registerEntityModifier(new FadeOutModifier(1));
		this.getSprite().detachSelf();
		this.setSprite(null);
		this.detachSelf();

		this.dispose();
	}

	private void setSprite(Sprite s) {
		this.blockSprite = s;
	}

	public void destroyPhisic() {

		// The connector is unregistered only on the first call; the body is destroyed on each
		// call.
		if (!this.mIsDestroyed)
			ResourceManager.mPhysicsWorld.unregisterPhysicsConnector(this.mPhysCon);
		ResourceManager.mPhysicsWorld.destroyBody(this.getBodyPhysic());


		this.mIsDestroyed = true;
	}
}
