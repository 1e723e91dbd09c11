/*
 * Overlay shown after a game over that lets the player spend pollen to keep playing. onLoadLayer
 * builds the two buttons once and registers their touch areas. onShowLayer builds a fresh board
 * each time, holding the three pollen counts, the number of continues they afford and the buttons,
 * and fades it in. onHideLayer fades the board out and detaches every part, so the next show can
 * attach the reused buttons again. Yes rebuilds the player character and the level state and
 * resumes the match, while No hands over to the game over layer.
 */
package velletia.chubbybee.Layers;

import com.badlogic.gdx.physics.box2d.BodyDef;

import velletia.chubbybee.Entities.MainEntity;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.ManagedLayer;
import velletia.chubbybee.Managers.MusicManager;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.SceneManager;
import velletia.chubbybee.Managers.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class ContinueLayer extends ManagedLayer {

	// ===========================================================
	// Fields
	// ===========================================================

	public Sprite board; // Background
	private Sprite pageTitle; // Title
	/**
	 * Base y for both buttons: Yes sits at 245 and No at 1.5 times this value, 360.
	 */
	private float startButtonHeight = 240;
	private Rectangle pollenBox;
	private Rectangle continueBox;
	public ButtonSprite soundOptionButton;
	/**
	 * True only from the end of the fade-in until onHideLayer starts.
	 */
	public boolean isOn = false;
	/**
	 * True while a fade runs: from onShowLayer until the fade-in ends, and from onHideLayer until
	 * the fade-out ends.
	 */
	public boolean hasWait = false;
	/**
	 * Raised at the start of the Yes handler and lowered at its end.
	 */
	public boolean continuePlay = false;
	Rectangle shade;
	ButtonSprite yesButton;
	ButtonSprite noButton;
	private Sprite pollen1, pollen2, pollen3;
	private Sprite beeIcon;
	private Sprite arrow;
	
	private Sprite ballSeparator;

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	private static final ContinueLayer INSTANCE = new ContinueLayer();

	/**
	 * Eagerly created singleton; the button listeners refer back to this one instance.
	 */
	public static ContinueLayer getInstance() {
		return INSTANCE;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onLoadLayer() {

		this.noButton = new ButtonSprite(
				ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2.0f + 20,
				this.startButtonHeight * 1.5f,
				ResourceManager.mNoTextureRegion,
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		this.noButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Hides the board first, then asks SceneManager to show the game over layer.
				ContinueLayer.this.onHideLayer();
				SceneManager.getInstance().showGameOverLayer(true);

			}
		});
		this.registerTouchArea(noButton);

		yesButton = new ButtonSprite(25, startButtonHeight + 5,
				ResourceManager.mYesTextureRegion,
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		yesButton.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Each continue takes 10 from every one of the three pollen counts.
				ResourceManager.getInstance().activity
						.setPollinCount1(ResourceManager.getInstance().activity
								.getPollenCount1() - 10);
				ResourceManager.getInstance().activity
				.setPollinCount2(ResourceManager.getInstance().activity
						.getPollenCount2() - 10);
				ResourceManager.getInstance().activity
				.setPollinCount3(ResourceManager.getInstance().activity
						.getPollenCount3() - 10);
				ContinueLayer.this.continuePlay = true;
				// The old sprite is detached from the scene here, because destroySprite nulls the
				// sprite field.
				ResourceManager.getInstance().engine.getScene()
						.detachChild(ResourceManager.getInstance().mainChar.getSprite());
			
				// destroy the character
				ResourceManager.getInstance().mainChar.destroySprite();
				ResourceManager.getInstance().mainChar.destroyPhisic();

				MainActivity.mMain.analyticsMatchContinue();
				MainActivity.getInstance().requestIntestitial();

				// delete all the old lists/entities and create a new brand one
				GameLevel.enemyDissapear();
				// Level lists are cleared and reactivated before the replacement character is
				// created at (80, 80), wearing the current hat.
				GameLevel.destroyListsEntity();
				GameLevel.reactivateAll();

				ResourceManager.getInstance().mainChar = new MainEntity(80, 80,
						ResourceManager.MainBodyFixtureDef,
						ResourceManager.mBeeBodyTextureRegion,
						BodyDef.BodyType.DynamicBody, "main",
						ResourceManager.mBeeWingsTextureRegion, 0, GameLevel.hatOn);
				ResourceManager.getInstance().engine.getScene().attachChild(
						ResourceManager.getInstance().mainChar.getSprite());
				// Refills the inner progress bar to the outer bar's full width and registers the
				// super bonus handler again.
				GameLevel.progressBar2.setWidth(GameLevel.outProgressBar
						.getWidth());
				ResourceManager.getInstance().engine.getScene().registerUpdateHandler(
						GameLevel.superBonusHandlerNew);
				// The game-over flag is cleared, and the match counts as running again (the back
				// button and leaving the app pause it), only after the new character is in the scene.
				GameLevel.isGameOver = false;
				GameLevel.isGameRunning = true;
				ContinueLayer.this.continuePlay = false;
				ContinueLayer.this.onHideLayer();
			}
		});
		this.registerTouchArea(yesButton);

	}

	public static int calculateContinue(int pollen1, int pollen2, int pollen3) {
		// Integer division per pollen kind gives the number of continues each count affords, and
		// the smallest wins: counts 120, 60 and 35 give 2, 2 and 3, so 2. Any count below its
		// divisor (50, 25 or 10) gives 0.
		int maxResult =pollen1 / 50;
		
		if (maxResult>pollen2 / 25)
			maxResult = pollen2 / 25;
		if (maxResult>pollen3 / 10)
			maxResult =pollen3 / 10;
		
		return maxResult;
		
	}

	@Override
	public void onShowLayer() {
		this.hasWait = true;
		
		pollenBox = new Rectangle(60, 570, 200, 200, ResourceManager.getInstance().engine
				.getVertexBufferObjectManager());
		// pollenBox and continueBox are transparent containers that group and scale their
		// children.
		pollenBox.setAlpha(0);
		
		continueBox = new Rectangle(270, 560, 200, 200, ResourceManager.getInstance().engine
				.getVertexBufferObjectManager());
		continueBox.setAlpha(0);

		board = new Sprite(0, 0, ResourceManager.mBgContinueRegion, ResourceManager.getInstance().engine
				.getVertexBufferObjectManager());

		shade = new Rectangle(0, 0, ResourceManager.getInstance().cameraWidth,
				ResourceManager.getInstance().cameraHeight, ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		// setColor gives black at 0.85 alpha, then setAlpha lowers it to 0.4, so the shade is 40%
		// black.
		shade.setColor(0, 0, 0, 0.85f);
		shade.setAlpha(0.4f);

		pollen1 = new Sprite(0, 0, ResourceManager.mPollen1TextureRegion, ResourceManager.getInstance().engine
				.getVertexBufferObjectManager());
		pollen2 = new Sprite(0, 50, ResourceManager.mPollen2TextureRegion, ResourceManager.getInstance().engine
				.getVertexBufferObjectManager());
		pollen3 = new Sprite(0, 100, ResourceManager.mPollen3TextureRegion, ResourceManager.getInstance().engine
				.getVertexBufferObjectManager());

		pollenBox.attachChild(pollen1);
		pollenBox.attachChild(pollen2);
		pollenBox.attachChild(pollen3);

		pageTitle = new Sprite(5, 80, ResourceManager.mContinueTextureRegion, ResourceManager.getInstance().engine
				.getVertexBufferObjectManager());

		// The bee icon starts one icon width plus 5 pixels right of continueBox's origin; the
		// arrow sits under it, at the icon's height minus 18.
		beeIcon = new Sprite(ResourceManager.mBeeStaticTextureRegion.getWidth() + 5, 0, ResourceManager.mBeeStaticTextureRegion, ResourceManager.getInstance().engine
				.getVertexBufferObjectManager());
		
		arrow = new Sprite(-20, beeIcon.getHeight()-18, ResourceManager.mArrowTextureRegion, ResourceManager.getInstance().engine
				.getVertexBufferObjectManager());
		

		// Scaling about (0, 0) shrinks the box toward its top-left corner, so it keeps its anchor
		// at the box position.
		pollenBox.setScaleCenter(0, 0);
		pollenBox.setScale(0.9f);

		board.attachChild(shade);
		board.attachChild(pollenBox);
		// buttons
		noButton.setScale(0.8f);
		yesButton.setScale(0.7f);

		// pageTitle
		pageTitle.setScale(0.7f);

		int lifeNumber = calculateContinue(ResourceManager.getInstance().activity
				.getPollenCount1(), ResourceManager.getInstance().activity
				.getPollenCount2(), ResourceManager.getInstance().activity
				.getPollenCount3());
		
		// The continue count is drawn into continueBox at scale 1.3. Its x is 80 below 10, 120
		// from 10 to 98, and twice the bee icon width from 99 up: 7 sits at 80, 45 at 120.
		Utility.showPoint(lifeNumber <10 ? 80 : (lifeNumber <99 ? 120 : beeIcon.getWidth()*2), arrow.getY()+ResourceManager.m0TextureRegion.getHeight()-10, lifeNumber,continueBox, 1.3f);

		
		// Each pollen count is drawn five digit widths right of pollen1's x, on the row of its own
		// pollen sprite (y 0, 50 and 100).
		Utility.showPoint(pollen1.getX()
				+ ResourceManager.m0TextureRegion.getWidth() * 5,
				pollen1.getY(), ResourceManager.getInstance().activity
						.getPollenCount1(), pollenBox);
		Utility.showPoint(pollen1.getX()
				+ ResourceManager.m0TextureRegion.getWidth() * 5,
				pollen2.getY(), ResourceManager.getInstance().activity
						.getPollenCount2(), pollenBox);
		Utility.showPoint(pollen1.getX()
				+ ResourceManager.m0TextureRegion.getWidth() * 5,
				pollen3.getY(), ResourceManager.getInstance().activity
						.getPollenCount3(), pollenBox);

		continueBox.setScaleCenter(0, 0);
		continueBox.setScale(0.75f);
		continueBox.attachChild(arrow);
		continueBox.attachChild(beeIcon);
		
		// Uses tile 1 of the bonus button region, placed 5 pixels below the Yes button.
		ballSeparator = new Sprite(
				ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2.0f - 30, yesButton.getY()+yesButton.getHeight()+5,
				ResourceManager.mBollaBonusButtonRegion.getTextureRegion(1),
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		board.attachChild(noButton);
		board.attachChild(yesButton);
		board.attachChild(continueBox);
		board.attachChild(pageTitle);
		board.attachChild(ballSeparator);
		

		// Hidden until the fade-in actually starts; onModifierStarted then makes it visible.
		board.setVisible(false);
		getInstance().attachChild(board);
		board.registerEntityModifier(new FadeInModifier(0.5f,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						board.setVisible(true);
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						isOn = true;
						hasWait = false;
						// The listener removes itself after its one run, so it cannot fire again.
						pModifier.removeModifierListener(this);
					}

				}));
	}

	@Override
	public void onHideLayer() {
	

		this.isOn = false;
		this.hasWait = true;
		// The music switches back to the menu track as soon as the fade-out starts.
		board.registerEntityModifier(new FadeOutModifier(0.3f,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						MusicManager.getInstance().switchToNewMusic(ResourceManager.myMenuMusic);

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						ContinueLayer.this.hasWait = false;
						board.setVisible(false);

					}

				}));

		// Everything built in onShowLayer is detached, and so are the buttons made once in
		// onLoadLayer. AndEngine refuses to attach an entity that still has a parent, so this lets
		// the next show attach them again.
		getInstance().detachChild(board);
		board.detachChild(pollenBox);
		board.detachChild(shade);
		continueBox.detachChild(arrow);
		continueBox.detachChild(beeIcon);
		board.detachChild(continueBox);

		board.detachChild(noButton);
		board.detachChild(yesButton);
		board.detachChild(pageTitle);
		board.detachChild(ballSeparator);

		// Utility.destroyManagedSpritelist then runs on this layer, and finally SceneManager hides
		// it.
		Utility.destroyManagedSpritelist(getInstance());

		SceneManager.getInstance().hideLayer();

	}

	@Override
	public void onUnloadLayer() {

	}

}
