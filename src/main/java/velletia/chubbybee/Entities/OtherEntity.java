/*
 * Non-player physics entities built on EntityBase, each carrying an integer value read through
 * getValue. The two constructors mirror EntityBase's plain and tiled ones and pass the shape and
 * spin options straight through, so the result may be a box or a circle body. destroOld tears down
 * only the visual side, as destroySprite does, and leaves the body for destroyPhisic.
 */
package velletia.chubbybee.Entities;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class OtherEntity extends EntityBase {

	// ===========================================================
	// Fields
	// ===========================================================

	public boolean isImpacted = false;
	protected int value;

	// ===========================================================
	// Constructors
	// ===========================================================

	public OtherEntity(float posX, float posY,
			FixedStepPhysicsWorld mPhysicsWorld,
			FixtureDef BoxBodyFixtureDef, TextureRegion textureRegion,
			BodyDef.BodyType bodyType, final String kind,
			final boolean isRectEntity, final boolean isRotating, final float rotatingSpeed,
			int Value) {
		super(posX, posY,
				BoxBodyFixtureDef, textureRegion, bodyType, kind, isRectEntity, isRotating, rotatingSpeed);
		this.value = Value;

	}

	public OtherEntity(float posX, float posY,FixedStepPhysicsWorld mPhysicsWorld,
			FixtureDef BoxBodyFixtureDef, TextureRegion textureRegion,
			TiledTextureRegion tiledTextureRegion, BodyDef.BodyType bodyType,
			final String kind, final boolean isRectEntity, final boolean isRotating,  final float rotatingSpeed,
			int Value) {
		super(posX, posY,
				BoxBodyFixtureDef, textureRegion, tiledTextureRegion, bodyType, kind,isRectEntity, isRotating, rotatingSpeed);
		this.value = Value;
	}
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public int getValue() {
		return this.value;
	}

	@Override
	public Body getBodyPhysic() {
		return bodyPhysic;
	}

	@Override
	public void setBodyPhysic(Body bodyPhysic) {
		this.bodyPhysic = bodyPhysic;
	}

	/**
	 * Public here, so callers may replace or null the sprite that getSprite and the teardown
	 * methods use.
	 */
	public void setSprite(Sprite sprite) {
		this.blockSprite = sprite;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void destroOld() {
		// Ends with the sprite field null and the entity disposed; the body and its connector stay
		// registered until destroyPhisic is called.
		this.getSprite().registerEntityModifier(new FadeOutModifier(1));
		this.getSprite().detachSelf();
		this.setSprite(null);
		this.detachSelf();

		this.dispose();

	}

}
