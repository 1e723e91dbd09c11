/*
 * Plays a short flash over the player's bee: a translucent full-screen shade holds a static bee
 * sprite and a large bee body with an eye on it, all placed at the main character's position.
 * onLoadLayer must run first, since it creates the shade and sprites that the show and hide steps
 * reuse. onShowLayer hides the real character and starts a repeating fade on the large body. After
 * the last pass, the layer restores the character, detaches everything and asks SceneManager to
 * hide it.
 */
package velletia.chubbybee.Layers;

import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.ManagedLayer;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.modifier.LoopModifier;

public class SuperLayer extends ManagedLayer{

	/**
	 * Eager singleton: getInstance always returns this one layer, so its sprites are shared by
	 * every showing.
	 */
	private static final SuperLayer INSTANCE = new SuperLayer();
	public Rectangle shade;
	public Sprite mainSprite;
	public Sprite superSprite;
	public Sprite superSpriteEye;
	
	public TiledSprite volOption;

	public static SuperLayer getInstance(){
		return INSTANCE;
	}

	/* Load the Super custom anim layer so you can attach it onto main char.*/
	@Override
	public void onLoadLayer() {
		shade = new Rectangle(0, 0, MainActivity.DESIGN_SCREEN_WIDTH_PIXELS, MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		// These positions come from the character at load time; onShowLayer moves the sprites
		// again because the character may have moved since.
		mainSprite = new Sprite(ResourceManager.getInstance().mainChar.getSprite().getX(), ResourceManager.getInstance().mainChar.getSprite().getY()	,
				ResourceManager.mBeeStaticTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		superSprite = new Sprite(ResourceManager.getInstance().mainChar.getSprite().getX(), ResourceManager.getInstance().mainChar.getSprite().getY() - 5	,
				ResourceManager.mBeeBodyLargeTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		superSpriteEye = new Sprite(ResourceManager.getInstance().mainChar.getSprite().getX(), ResourceManager.getInstance().mainChar.getSprite().getY() - 5	,
				ResourceManager.mBeeAliUpTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		// setAlpha replaces the 0.85 alpha just set, so the shade ends up black at 0.4 alpha.
		shade.setColor(0f,0f,0f, 0.85f);
		shade.setAlpha(0.4f);

	}
	
	/* Makes the animation using entity modifiers; when the loops finish
	 * it calls onHideLayer().
	 */
	@Override
	public void onShowLayer() {
		ResourceManager.getInstance().mainChar.getSprite().setVisible(false);
		mainSprite.setPosition(ResourceManager.getInstance().mainChar.getSprite().getX(), ResourceManager.getInstance().mainChar.getSprite().getY());
		// Once attached, coordinates are relative to superSprite, so the eye sits 15 above the
		// body's corner.
		superSpriteEye.setPosition(0, -15);
		superSprite.attachChild(superSpriteEye);
		superSprite.setPosition(ResourceManager.getInstance().mainChar.getSprite().getX(), ResourceManager.getInstance().mainChar.getSprite().getY() - 5);
		// Each pass runs two 0.3 s fade-ins back to back (0.6 s), and five passes make the flash
		// about 3 s long.
		superSprite.registerEntityModifier(new LoopEntityModifier( 
				new SequenceEntityModifier(
						//TODO play with the values of time to make it shading.
						new FadeInModifier(0.3f),
						new FadeInModifier(0.3f)
						
						
						),
						5, new LoopEntityModifier.ILoopEntityModifierListener() {
							
							@Override
							public void onLoopStarted(
									LoopModifier<IEntity> pLoopModifier,
									int pLoop, int pLoopCount) {
								
								
							}
							
							@Override
							public void onLoopFinished(
									LoopModifier<IEntity> pLoopModifier,
									int pLoop, int pLoopCount) {
								// Called after every pass; only the last one ends the flash. The
								// character is restored before SceneManager is told to hide the layer.
								if (pLoop == pLoopCount - 1) {
									onHideLayer();
									SceneManager.getInstance().hideLayer();
								}
								
							}
						}));

		shade.attachChild(mainSprite);
		shade.attachChild(superSprite);
		this.attachChild(shade);
	}
	/* detachchilds and entity modifiers to remove
	 * animation.
	 * 
	 */
	@Override
	public void onHideLayer() {
		ResourceManager.getInstance().mainChar.getSprite().setVisible(true);

		// Detaching the eye lets the next onShowLayer attach it to superSprite again.
		superSpriteEye.detachSelf();
		// Clearing the loop modifier keeps a later show from stacking a second loop on the same
		// sprite.
		superSprite.clearEntityModifiers();
		superSprite.detachSelf();
		mainSprite.detachSelf();
		shade.detachSelf();
	}

	@Override
	public void onUnloadLayer() {


	}

}
