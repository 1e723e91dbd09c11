/*
 * Runs the options screen as one shared layer that slides up into view and back down. Three
 * difficulty buttons save the chosen level through the activity, and a scaled marker icon moves
 * beside the selected one. A home button returns to the main menu. A reset button asks for
 * confirmation, then restores defaults, redraws the last result and resets the market database. A
 * tiled sound button switches audio on or off. SlideIn syncs the sound tile with the current audio
 * state, and SlideOut ends by destroying the managed sprite list and asking SceneManager to hide
 * the layer.
 */
package velletia.chubbybee.Layers;

import android.app.AlertDialog;
import android.content.DialogInterface;

import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.ManagedLayer;
import velletia.chubbybee.Managers.MusicManager;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.SceneManager;
import velletia.chubbybee.Managers.Utility;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

public class OptionsLayer extends ManagedLayer {
	/**
	 * Tile 0 is shown while audio is enabled and tile 1 while it is disabled.
	 */
	public TiledSprite soundOptionButton;
	public boolean isOn;
	private static final OptionsLayer INSTANCE = new OptionsLayer();
	public Sprite board, icon;
	/**
	 * These are static, so each onLoadLayer call replaces the button objects that the touch
	 * handlers and setIconLevel read.
	 */
	private static ButtonSprite startButton, easyLevelButton,
			normalLevelButton, hardLevelButton, menuButton, resetButton,
			optionButton;

	public static OptionsLayer getInstance() {
		return INSTANCE;
	}

	/**
	 * The home button's y position. The reset and sound buttons sit half an options-button height
	 * below it.
	 */
	private float startButtonHeight = 530.0f;

	private Sprite optionTitle, scoreTitle;

	@Override
	public void onLoadLayer() {

		board = new Sprite(0, 0, ResourceManager.mSceneShadowMainRegion,
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		// The buttons are stacked at y 200, 300 and 400, and each one acts on touch release.
		easyLevelButton = new ButtonSprite(10, 200,
				ResourceManager.mEasyStringRegion, ResourceManager
						.getInstance().engine
						.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					ResourceManager.getInstance().activity.setGameLevel(GameLevel.DIFFICULTY_LEVEL_EASY);
					// The button starts at x 10, so x = width + 10 places the icon right against
					// the button's right edge.
					icon.setPosition(easyLevelButton.getWidth() + 10, 200);
				}
				return true;
			}
		};

		normalLevelButton = new ButtonSprite(10, 300,
				ResourceManager.mNormalStringRegion, ResourceManager
						.getInstance().engine
						.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					ResourceManager.getInstance().activity.setGameLevel(GameLevel.DIFFICULTY_LEVEL_NORMAL);
					icon.setPosition(normalLevelButton.getWidth() + 10, 300);
				}
				return true;
			}
		};

		hardLevelButton = new ButtonSprite(10, 400,
				ResourceManager.mHardStringRegion, ResourceManager
						.getInstance().engine
						.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					ResourceManager.getInstance().activity.setGameLevel(GameLevel.DIFFICULTY_LEVEL_HARD);
					icon.setPosition(hardLevelButton.getWidth() + 10, 400);
				}
				return true;
			}
		};

		icon = new Sprite(300, 300, ResourceManager.mBollaTextureRegion,
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager());
		// With the scale centre at (0,0), scaling to 0.7 keeps the icon's top-left corner at the
		// position it is given.
		icon.setScaleCenter(0, 0);
		icon.setScale(0.7f);
		// This has to run after the three level buttons exist, because it reads their width and y.
		setIconLevel(ResourceManager.getInstance().activity
				.getGameDifficulty());

		// This start position is later replaced by the centred position set further down.
		menuButton = new ButtonSprite(board.getX() + 40, board.getHeight()
				- 100 - ResourceManager.mHomeButtonRegion.getHeight(),
				ResourceManager.mHomeButtonRegion, ResourceManager
						.getInstance().engine.getVertexBufferObjectManager());
		menuButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				SceneManager.getInstance().showMainMenu();
				onHideLayer();
			}
		});
		registerTouchArea(menuButton);

		resetButton = new ButtonSprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS - 130,
				ResourceManager.DESIGN_SCREEN_HEIGHT_PIXELS - 200, ResourceManager.mRepeatButtonRegion,
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		resetButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The dialog is built here, but it is created and shown inside runOnUiThread,
				// because Android dialogs must be shown on the UI thread, not the engine's touch
				// thread.
				final AlertDialog.Builder adb = new AlertDialog.Builder(
						ResourceManager.getInstance().activity);
				adb.setTitle("Reset Game Data?");
				adb.setIcon(android.R.drawable.ic_dialog_alert);
				adb.setMessage(
						"This will reset all scores and stars that you've achieved. Continue?").setPositiveButton("Reset Data",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int id) {
								// After defaults are restored, the icon moves to the restored
								// difficulty and the sound tile is set to 0.
								ResourceManager.getInstance().setDefault();
								OptionsLayer.this.setIconLevel(ResourceManager.getInstance().activity.getGameDifficulty());
								soundOptionButton.setCurrentTileIndex(0);
								Utility.destroyManagedSpritelist(INSTANCE);
								// Redraws the last result on the board, starting three digit
								// widths from the board's right edge and one digit height plus 40
								// from the top.
								Utility.showPoint(
										board.getWidth() - 3*ResourceManager.m0TextureRegion.getWidth(),
										ResourceManager.m0TextureRegion.getHeight() + 40,
										ResourceManager.getInstance().activity.getLastResult(),
										board);
								ResourceManager.getInstance().marketDb.reset(ResourceManager.getInstance().marketDb.getWritableDatabase());
							}
						})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										return;
									}
								}).setCancelable(false);
				ResourceManager.getInstance().activity.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						AlertDialog alert = adb.create();
						alert.show();
						
					}
				});
			}
		});

		soundOptionButton = new TiledSprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS - 130,
				ResourceManager.DESIGN_SCREEN_HEIGHT_PIXELS - 300, ResourceManager.mMusicButtonRegion,
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// switchOnOffAudio's boolean result picks the tile: true gives tile 0 and
					// false gives tile 1.
					soundOptionButton
							.setCurrentTileIndex((MusicManager.getInstance()
									.switchOnOffAudio(ResourceManager.myMenuMusic)) ? 0
									: 1);
				}
				// Returning false leaves the touch unconsumed, so other touch areas can still
				// receive it.
				return false;
			}
		};

		registerTouchArea(menuButton);
		registerTouchArea(resetButton);
		registerTouchArea(soundOptionButton);
		registerTouchArea(easyLevelButton);
		registerTouchArea(normalLevelButton);
		registerTouchArea(hardLevelButton);
		// Centres the title horizontally: half the screen width minus half the title width, at y
		// 50.
		optionTitle = new Sprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2.0f
				- ResourceManager.mOptionsTextureRegion.getWidth() / 2, 50, ResourceManager.mOptionsTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		// Centres a play-button-wide slot at startButtonHeight.
		menuButton.setPosition(
				ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2.0f
						- ResourceManager.mPlayButtonRegion.getWidth() / 2,
				startButtonHeight);

		// The reset and sound buttons sit 90 units to the right and left of a centred
		// options-button-wide slot.
		resetButton
				.setPosition(
						ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2.0f
								- ResourceManager.mOptionsButtonRegion.getWidth() / 2
								+ 90,
						startButtonHeight+ ResourceManager.mOptionsButtonRegion.getHeight() / 2);
		soundOptionButton
				.setPosition(
						ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2.0f
								- ResourceManager.mOptionsButtonRegion.getWidth() / 2
								- 90,
						startButtonHeight + ResourceManager.mOptionsButtonRegion.getHeight() / 2);

		this.attachChild(icon);
		this.attachChild(optionTitle);
		this.attachChild(menuButton);
		this.attachChild(resetButton);
		this.attachChild(soundOptionButton);
		this.attachChild(easyLevelButton);
		this.attachChild(normalLevelButton);
		this.attachChild(hardLevelButton);
		this.setPosition(ResourceManager.getInstance().cameraWidth / 2.0f,
				ResourceManager.getInstance().cameraHeight / 2.0f + 480);
	}

	@Override
	public void onShowLayer() {
		// hasWait stays true while the slide animation runs.
		hasWait = true;
		this.registerUpdateHandler(SlideIn);
	}

	@Override
	public void onHideLayer() {
		isOn = false;
		hasWait = true;
		this.registerUpdateHandler(SlideOut);
	}

	@Override
	public void onUnloadLayer() {
		// Detaches only the children that onLoadLayer attached to the layer. The board and the
		// managed sprites are left untouched here.
		this.detachChild(icon);
		this.detachChild(optionTitle);
		this.detachChild(menuButton);
		this.detachChild(resetButton);
		this.detachChild(soundOptionButton);
		this.detachChild(easyLevelButton);
		this.detachChild(normalLevelButton);
		this.detachChild(hardLevelButton);
	}

	public boolean hasWait = false;
	IUpdateHandler SlideIn = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Raises the layer by 3600 units per second, clamped at 0, with x fixed at 0. At 0.016
			// s per frame that is 57.6 units.
			if ((INSTANCE.getY() > 0)) {
				INSTANCE.setPosition(
						0,
						Math.max(INSTANCE.getY() - 3600
								* pSecondsElapsed, 0));
			} else {
				// Brings the sound tile in line with the audio state, which may have changed
				// elsewhere while the layer was hidden.
				if (MusicManager.getInstance().isAudioEnabled()) {
					soundOptionButton.setCurrentTileIndex(0);
				} else {
					soundOptionButton.setCurrentTileIndex(1);
				}
				isOn = true;
				hasWait = false;
				INSTANCE.unregisterUpdateHandler(this);
			}
		}
	};

	IUpdateHandler SlideOut = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Lowers the layer until its y reaches the design screen height, clamped so it does
			// not go past it.
			if ((INSTANCE.getY() < ((MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS)))) {
				INSTANCE.setPosition(
						INSTANCE.getX(),
						Math.min(INSTANCE.getY() + 3600
								* pSecondsElapsed,
								((MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS))));
			} else {
				// Runs once the layer is fully off screen. The handler unregisters itself before
				// the layer is hidden, so this branch runs once per slide-out.
				INSTANCE.board.detachChild(INSTANCE.optionTitle);
				hasWait = false;
				Utility.destroyManagedSpritelist(INSTANCE);
				INSTANCE.unregisterUpdateHandler(this);
				SceneManager.getInstance().hideLayer();

			}
		}
	};

	/**
	 * Places the icon at the chosen button's width plus 10, on that button's row. Any other level
	 * value leaves the icon where it is.
	 */
	public void setIconLevel(int level) {
		switch (level) {
		case GameLevel.DIFFICULTY_LEVEL_EASY:
			icon.setPosition(
					easyLevelButton.getWidth() + 10,
					easyLevelButton.getY());
			break;
		case GameLevel.DIFFICULTY_LEVEL_NORMAL:
			icon.setPosition(
					normalLevelButton.getWidth() + 10,
					normalLevelButton.getY());
			break;
		case GameLevel.DIFFICULTY_LEVEL_HARD:
			icon.setPosition(
					hardLevelButton.getWidth() + 10,
					hardLevelButton.getY());
			break;

		}
	}
}
