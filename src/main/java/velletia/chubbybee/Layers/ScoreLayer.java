/*
 * Slides in a score summary from below, listing the best result and three pollen counts, with a
 * home button. The board and home button are built once in onLoadLayer, while the score rows and
 * their digits are rebuilt on every arrival in SlideIn and torn down in SlideOut. Because of that,
 * the values read from the activity are current each time the layer is shown. hasWait is true
 * while a slide is in progress, and isOn is true only while the layer rests fully shown.
 */
package velletia.chubbybee.Layers;

import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.ManagedLayer;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.SceneManager;
import velletia.chubbybee.Managers.Utility;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;

public class ScoreLayer extends ManagedLayer {
	private static final ScoreLayer INSTANCE = new ScoreLayer();
	public ButtonSprite soundOptionButton;
	public Sprite board;
	private Sprite scoreIcon;
	private Sprite highlander, pollen1, pollen2, pollen3;
	private float startButtonHeight = 530;
	/**
	 * Show/hide flags: isOn while fully shown, hasWait from the start of a slide until it ends.
	 */
	public boolean isOn = false, hasWait = false;

	public static ScoreLayer getInstance() {
		return INSTANCE;
	}

	IUpdateHandler SlideIn = new IUpdateHandler() {

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Same 3600-units-per-second rise as the pause overlay, clamped at Y = 0, and it also
			// snaps X to 0.
			if (getInstance().getY() > 0) {
				getInstance().setPosition(0, Math.max(getInstance().getY() - 3600 * pSecondsElapsed, 0));
			} else {
				// Each row puts a label at x = 50 and its value at the same Y (220, 300, 370,
				// 440); the value starts three zero-digit widths left of the board's right edge,
				// e.g. a 480-wide board with 30-wide digits gives x = 390.
				highlander = new Sprite(50, 220, ResourceManager.mBestTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
				Utility.showPoint(board.getWidth() - ResourceManager.m0TextureRegion.getWidth() * 3, 220, ResourceManager.getInstance().activity
						.getBestResultHighlander(), ScoreLayer.getInstance());

				pollen1 = new Sprite(50, 300, ResourceManager.mPollen1TextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

				Utility.showPoint(board.getWidth() - ResourceManager.m0TextureRegion.getWidth() * 3, 300, ResourceManager.getInstance().activity
						.getPollenCount1(), ScoreLayer.getInstance());

				pollen2 = new Sprite(50, 370, ResourceManager.mPollen2TextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

				Utility.showPoint(board.getWidth() - ResourceManager.m0TextureRegion.getWidth() * 3, 370, ResourceManager.getInstance().activity
						.getPollenCount2(), ScoreLayer.getInstance());

				pollen3 = new Sprite(50, 440, ResourceManager.mPollen3TextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

				Utility.showPoint(board.getWidth() - ResourceManager.m0TextureRegion.getWidth() * 3, 440, ResourceManager.getInstance().activity
						.getPollenCount3(), ScoreLayer.getInstance());

				// Labels are attached to the layer itself, not to board, which is why SlideOut
				// detaches them from the layer.
				ScoreLayer.getInstance().attachChild(highlander);
				ScoreLayer.getInstance().attachChild(pollen1);
				ScoreLayer.getInstance().attachChild(pollen2);
				ScoreLayer.getInstance().attachChild(pollen3);

				// Marks the overlay as shown and idle only after every row exists.
				isOn = true;
				hasWait = false;

				getInstance().unregisterUpdateHandler(this);
			}
		}

		@Override
		public void reset() {
		}

	};

	IUpdateHandler SlideOut = new IUpdateHandler() {

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Falls until Y reaches the design screen height, the same value used as the clamp, so
			// the last frame lands exactly on it.
			if (getInstance().getY() < MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS) {
				getInstance().setPosition(getInstance().getX(),
						Math.min(getInstance().getY() + 3600 * pSecondsElapsed, MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS));
			} else {

				board.detachChild(scoreIcon);
				// The rows were attached to the layer, so they leave it before the next show
				// attaches new ones.
				ScoreLayer.getInstance().detachChild(highlander);
				ScoreLayer.getInstance().detachChild(pollen1);
				ScoreLayer.getInstance().detachChild(pollen2);
				ScoreLayer.getInstance().detachChild(pollen3);
				hasWait = false;
				// Runs after the row labels are detached and before SceneManager hides the layer,
				// so the next show starts from an empty set of rows.
				Utility.destroyManagedSpritelist(ScoreLayer.getInstance());

				getInstance().unregisterUpdateHandler(this);

				SceneManager.getInstance().hideLayer();
			}
		}

		@Override
		public void reset() {
		}

	};

	/**
	 * Builds the parts that persist across shows; board is created but never attached, and serves
	 * only as the width reference for the score column.
	 */
	@Override
	public void onLoadLayer() {

		// Background board

		board = new Sprite(0, 0, ResourceManager.mSceneShadowMainRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		ButtonSprite MenuButton = new ButtonSprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2f - ResourceManager.mPlayButtonRegion.getWidth() / 2,
				startButtonHeight, ResourceManager.mHomeButtonRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		MenuButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// Shows the main menu first, then slides this overlay out.
				SceneManager.getInstance().showMainMenu();
				onHideLayer();
			}
		});
		this.registerTouchArea(MenuButton);

		// Add to layer
		scoreIcon = new Sprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2f - ResourceManager.mScoreButtonRegion.getTextureRegion(0).getWidth() / 2, 50,
				ResourceManager.mScoreButtonRegion.getTextureRegion(0), ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		attachChild(scoreIcon);

		attachChild(MenuButton);

	}

	@Override
	public void onShowLayer() {
		// Raised before the slide starts; SlideIn clears it on arrival.
		hasWait = true;
		registerUpdateHandler(SlideIn);

	}

	@Override
	public void onHideLayer() {
		// isOn drops at once, before the slide-out begins, while hasWait stays up until SlideOut
		// finishes.
		isOn = false;
		hasWait = true;
		registerUpdateHandler(SlideOut);
	}

	@Override
	public void onUnloadLayer() {
	}
}
