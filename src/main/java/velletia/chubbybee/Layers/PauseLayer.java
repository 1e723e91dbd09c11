/*
 * Slides a dimmed pause overlay in from below and back out again. The overlay holds a resume
 * button, a home button, an instructions button and an audio toggle, all built once in onLoadLayer
 * as children of one full-screen shade. onShowLayer and onHideLayer only register the SlideIn or
 * SlideOut update handler; each handler moves the layer every frame and unregisters itself when it
 * arrives. SlideIn adds a pause title and syncs the audio tile on arrival, and SlideOut detaches
 * that title before calling SceneManager.hideLayer. Resume, home and a tap on the shade all end in
 * onHideLayer.
 */
package velletia.chubbybee.Layers;

import velletia.chubbybee.Levels.ManagedGameScene;
import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.ManagedLayer;
import velletia.chubbybee.Managers.MusicManager;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

public class PauseLayer extends ManagedLayer {
	/**
	 * Eagerly created singleton; every handler and callback below acts on this one instance
	 * through getInstance().
	 */
	private static final PauseLayer INSTANCE = new PauseLayer();
	private Sprite pauseTitle;
	public TextureRegion tempTextureRegion;
	/**
	 * Y of the resume button in design pixels; the home and audio buttons sit half an
	 * options-button height lower, and the instructions button directly under resume.
	 */
	private float startButtonHeight = 530;
	/**
	 * Shared by SlideIn and its own touch handler: tile 0 means audio on, tile 1 means audio off.
	 */
	public TiledSprite volOption;

	public static PauseLayer getInstance() {
		return INSTANCE;
	}

	/**
	 * Rises 3600 units per second, clamped at Y = 0; e.g. at 1/60 s per frame each step is 60
	 * units, so starting from Y = 880 it arrives in about 15 frames. The first frame also snaps X
	 * to 0, replacing the horizontal offset set in onLoadLayer.
	 */
	IUpdateHandler SlideIn = new IUpdateHandler() {

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (getInstance().getY() > 0) {
				getInstance().setPosition(0, Math.max(getInstance().getY() - 3600 * pSecondsElapsed, 0));
			} else {

				// Built on arrival rather than in onLoadLayer, so the title appears only once the
				// slide has finished; it is centered horizontally, 50 units from the top.
				pauseTitle = new Sprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2f - ResourceManager.mPauseTextureRegion.getWidth() / 2, 50,
						ResourceManager.mPauseTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
				getInstance().attachChild(pauseTitle);

				// Re-reads the audio state on each show so the tile matches MusicManager rather
				// than the last tap on it.
				if (MusicManager.getInstance().isAudioEnabled()) {
					volOption.setCurrentTileIndex(0);
				} else {
					volOption.setCurrentTileIndex(1);
				}
				ManagedGameScene.mainPointsLayer.setVisible(false);
				getInstance().unregisterUpdateHandler(this);
			}
		}

		@Override
		public void reset() {
		}

	};

	/**
	 * Falls at the same 3600 units per second until Y passes half the design height plus 480, the
	 * same offset used for the start position in onLoadLayer.
	 */
	IUpdateHandler SlideOut = new IUpdateHandler() {

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (getInstance().getY() < MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS / 2f + 480) {
				getInstance().setPosition(
						getInstance().getX(),
						Math.min(getInstance().getY() + 3600 * pSecondsElapsed, ResourceManager.getInstance().cameraHeight / 2f + 480));
			} else {
				// Once off-screen, drops the title added by SlideIn, stops this handler and lets
				// SceneManager hide the layer.
				getInstance().detachChild(pauseTitle);
				getInstance().unregisterUpdateHandler(this);

				SceneManager.getInstance().hideLayer();
			}
		}

		@Override
		public void reset() {
		}

	};

	@Override
	public void onLoadLayer() {
		float width = MainActivity.DESIGN_SCREEN_WIDTH_PIXELS;
		float height = MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS;

		// Full-screen dimming rectangle: releasing a touch strictly inside its bounds resumes the
		// game, and returning true consumes every touch on it, whatever its action.
		Rectangle shade = new Rectangle(0f, 0f, width, height, ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					if (pTouchAreaLocalX < this.getWidth() && pTouchAreaLocalX > 0) {
						if (pTouchAreaLocalY < this.getHeight() && pTouchAreaLocalY > 0) {
							onHideLayer();
						}
					}
				}

				return true;
			}
		};

		// setAlpha below overrides this 0.85 alpha, so the shade ends as black at 0.4 opacity.
		shade.setColor(0f, 0f, 0f, 0.85f);
		shade.setAlpha(0.4f);

		// Set background pause
		Sprite board = new Sprite(0, 0, ResourceManager.mSceneShadowMainRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		// Placed 90 units right of center, mirroring the home button 90 units left; both take
		// their layout from the options button size even though they draw other regions.
		volOption = new TiledSprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2f - (ResourceManager.mOptionsButtonRegion.getWidth() / 2) + 90, startButtonHeight
				+ ResourceManager.mOptionsButtonRegion.getHeight() / 2,
				ResourceManager.mMusicButtonRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					if (pTouchAreaLocalX < this.getWidth() && pTouchAreaLocalX > 0) {
						if (pTouchAreaLocalY < this.getHeight() && pTouchAreaLocalY > 0) {
							// switchOnOffAudio's result picks the tile: true shows tile 0 (on),
							// false shows tile 1 (off).
							volOption.setCurrentTileIndex(MusicManager.getInstance().switchOnOffAudio() ? 0 : 1);
						}
					}
				}
				return true;
			}
		};

		ButtonSprite playButton = new ButtonSprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2f - ResourceManager.mPlayButtonRegion.getWidth() / 2,
				startButtonHeight, ResourceManager.mPlayButtonRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		playButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				onHideLayer();
			}
		});

		ButtonSprite mainMenuButton = new ButtonSprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2f - ResourceManager.mOptionsButtonRegion.getWidth() / 2 - 90,
				startButtonHeight + ResourceManager.mOptionsButtonRegion.getHeight() / 2, ResourceManager.mHomeButtonRegion,
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		mainMenuButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// Restores menu music only when audio is on, then shows the main menu and still
				// slides this layer out.
				if (MusicManager.getInstance().isAudioEnabled()) {
					MusicManager.getInstance().switchToNewMusic(ResourceManager.myMenuMusic);
				}

				SceneManager.getInstance().showMainMenu();
				onHideLayer();
			}
		});

		ButtonSprite startInstructionButton = new ButtonSprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2f - (ResourceManager.mPlayButtonRegion.getWidth() / 2),
				playButton.getY() + playButton.getHeight(), ResourceManager.minfoButtonRegion, ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		startInstructionButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// Opens the instruction layer with arguments true and 1 without calling
				// onHideLayer, so the pause overlay stays where it is.
				SceneManager.getInstance().showInstructionLayer(true, 1);

			}
		});

		// Add to layer

		board.attachChild(startInstructionButton);
		// Buttons hang off board, which hangs off shade, so everything moves with the layer during
		// the slides.
		board.attachChild(mainMenuButton);
		board.attachChild(playButton);
		board.attachChild(volOption);

		shade.attachChild(board);
		this.attachChild(shade);

		// The dimming rectangle is registered first, so the buttons, offered touches first, still
		// respond.
		this.registerTouchArea(shade);
		this.registerTouchArea(startInstructionButton);
		this.registerTouchArea(mainMenuButton);
		this.registerTouchArea(volOption);
		this.registerTouchArea(playButton);

		// Start position sits below the view by half the camera height plus 480, from where
		// SlideIn lifts it.
		this.setPosition(ResourceManager.getInstance().cameraWidth / 2f, ResourceManager.getInstance().cameraHeight / 2f + 480);
	}

	// Slide in to display
	@Override
	public void onShowLayer() {
		registerUpdateHandler(SlideIn);
	}

	// Slide out to hide
	@Override
	public void onHideLayer() {
		registerUpdateHandler(SlideOut);
	}

	@Override
	public void onUnloadLayer() {
	}
}
