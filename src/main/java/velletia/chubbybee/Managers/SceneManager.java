/*
 * Switches between full-screen scenes and shows modal layers on top of them for the game engine,
 * and tracks which of each is current. A scene with a loading screen is swapped over several
 * frames by an update handler: the old scene is unloaded, the new one is loaded, and it is shown
 * once its minimum loading time has passed. A scene without one is swapped at once. Layers are
 * attached to the camera's HUD, with an empty placeholder scene attached to the current scene to
 * suspend its updates or touches. hideLayer undoes this and removes a HUD that showLayer had to
 * add.
 */
package velletia.chubbybee.Managers;

import velletia.chubbybee.Layers.ContinueLayer;
import velletia.chubbybee.Layers.GameOverLayer;
import velletia.chubbybee.Layers.InfoLayer;
import velletia.chubbybee.Layers.InstructionLayer;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Layers.OptionsLayer;
import velletia.chubbybee.Layers.PauseLayer;
import velletia.chubbybee.Layers.ScoreLayer;
import velletia.chubbybee.Layers.SelectGame;
import velletia.chubbybee.Layers.SuperLayer;
import velletia.chubbybee.MainActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;

public class SceneManager {
	// ===========================================================
	// Fields
	// ===========================================================

	private static SceneManager INSTANCE = new SceneManager();

	private Engine mEngine;

	public ManagedScene mCurrentScene;
	
	public ManagedLayer currentLayer;

	private ManagedScene mNextScene;

	private Scene mPlaceholderModalScene;
	/**
	 * -1 means no transition is in progress; onUpdate increments the value before testing it.
	 */
	private int mNumFramesPassed = -1;
	private boolean mLoadingScreenHandlerRegistered = false;

	private IUpdateHandler mLoadingScreenHandler = new IUpdateHandler() {
		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(final float pSecondsElapsed) {
			// While an interstitial is shown, neither the frame count nor the loading time
			// advances, so the transition waits.
			if (!MainActivity.isInterstitialShown) {
				SceneManager.this.mNumFramesPassed++;
				SceneManager.this.mNextScene.elapsedLoadingScreenTime += pSecondsElapsed;
				// Starting from -1, the first frame brings the count to 0 and the second to 1, and
				// on that second frame the old scene is hidden and unloaded and the new one loads.
				if (SceneManager.this.mNumFramesPassed == 1) {
					/* We detach the previous scene before the new scene loads its resources. */
					if (SceneManager.this.mCurrentScene != null) {
						SceneManager.this.mCurrentScene.onHideManagedScene();
						SceneManager.this.mCurrentScene.onUnloadManagedScene();
					}
					SceneManager.this.mNextScene.onLoadManagedScene();
				}
				// From the third frame on, once the accumulated time reaches minLoadingScreenTime,
				// the loading screen is removed and the new scene becomes current. The counters
				// are then reset, and the handler unregisters itself so it is idle until the next
				// showScene.
				if (SceneManager.this.mNumFramesPassed > 1
						&& SceneManager.this.mNextScene.elapsedLoadingScreenTime >= SceneManager.this.mNextScene.minLoadingScreenTime) {
					SceneManager.this.mNextScene.clearChildScene();
	
					SceneManager.this.mNextScene.onLoadingScreenUnloadAndHidden();
	
					SceneManager.this.mNextScene.onShowManagedScene();
	
					SceneManager.this.mCurrentScene = SceneManager.this.mNextScene;
	
					SceneManager.this.mNextScene.elapsedLoadingScreenTime = 0;
					SceneManager.this.mNumFramesPassed = -1;
					SceneManager.this.mEngine.unregisterUpdateHandler(this);
					SceneManager.this.mLoadingScreenHandlerRegistered = false;
				}
			}
		}
	};
	/**
	 * Records whether the camera already had a HUD before showLayer, so that hideLayer removes
	 * only a HUD it added itself.
	 */
	private boolean mCameraHadHud = false;
	public boolean isLayerShown = false;

	// ===========================================================
	// Constructors
	// ===========================================================

	private SceneManager() {
		// This runs during class initialization through the static INSTANCE, so ResourceManager's
		// engine must already be set the first time SceneManager is used.
		this.mEngine = ResourceManager.getInstance().engine;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void showScene(final ManagedScene pManagedScene) {
		// The camera is moved back to the origin at full camera size before every scene change.
		this.mEngine.getCamera().set(0, 0,
				ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight);
		if (pManagedScene.hasLoadingScreen) {
			/* The scene to be shown gets a loading screen attached. */
			pManagedScene.setChildScene(
					pManagedScene.onLoadingScreenLoadAndShown(), true, true,
					true);

			// A new scene was requested while an earlier loading transition was still running. The
			// counter restarts and the pending scene's loading screen is torn down before
			// mNextScene is replaced, and the handler stays registered.
			if (this.mLoadingScreenHandlerRegistered) {
				this.mNumFramesPassed = -1;
				this.mNextScene.clearChildScene();
				this.mNextScene.onLoadingScreenUnloadAndHidden();
			} else {
				this.mEngine.registerUpdateHandler(this.mLoadingScreenHandler);
				this.mLoadingScreenHandlerRegistered = true;
			}

			this.mNextScene = pManagedScene;
			this.mEngine.setScene(pManagedScene);
		} else {
			// Without a loading screen, the whole swap happens in this call: the new scene is set,
			// the old one is hidden and unloaded, and the new one is loaded and shown.
			this.mNextScene = pManagedScene;
			this.mEngine.setScene(this.mNextScene);

			if (this.mCurrentScene != null) {
				this.mCurrentScene.onHideManagedScene();
				this.mCurrentScene.onUnloadManagedScene();
			}

			this.mNextScene.onLoadManagedScene();

			this.mNextScene.onShowManagedScene();

			this.mCurrentScene = this.mNextScene;
		}
	}

	public void showMainMenu() {
		this.showScene(MainMenu.getInstance());
		MainMenu.isMenuOn = true;
	}

	public void showPauseLayer(final boolean pSuspendCurrentSceneUpdates) {
		this.showLayer(PauseLayer.getInstance(), false,
				pSuspendCurrentSceneUpdates, true);
	}

	public void showSelectGameLayer(final boolean pSuspendCurrentSceneUpdates) {
		this.showLayer(SelectGame.getInstance(), false,
				pSuspendCurrentSceneUpdates, true);
	}
	
	public void showSuperLayer(final boolean pSuspendCurrentSceneUpdates) {
		this.showLayer(SuperLayer.getInstance(), false,
				pSuspendCurrentSceneUpdates, true);
	}
	
	/**
	 * The match-end analytics call is made before the game-over layer appears.
	 */
	public void showGameOverLayer(final boolean pSuspendCurrentSceneUpdates) {
		MainActivity.mMain.analyticsMatchEnd();
		this.showLayer(GameOverLayer.getInstance(), false,
				pSuspendCurrentSceneUpdates, true);
	}

	public void showContinueLayer(final boolean pSuspendCurrentSceneUpdates) {
		this.showLayer(ContinueLayer.getInstance(), false,
				pSuspendCurrentSceneUpdates, true);
	}

	public void showOptionsLayer(final boolean pSuspendCurrentSceneUpdates) {
		this.showLayer(OptionsLayer.getInstance(), false,
				pSuspendCurrentSceneUpdates, true);
	}

	public void showScoreLayer(final boolean pSuspendCurrentSceneUpdates) {
		this.showLayer(ScoreLayer.getInstance(), false,
				pSuspendCurrentSceneUpdates, true);
	}
	
	public void showInfoLayer(final boolean pSuspendCurrentSceneUpdates) {
		this.showLayer(InfoLayer.getInstance(), false,
				pSuspendCurrentSceneUpdates, true);
	}

	public void showInstructionLayer(final boolean pSuspendCurrentSceneUpdates, int level) {
		this.showLayer(InstructionLayer.getInstance(level), false,
				pSuspendCurrentSceneUpdates, true);
	}
	
	/**
	 * Every show* wrapper above passes drawing false and touch true, and updates as its caller
	 * chooses, so the scene behind stays visible but cannot be touched.
	 */
	public void showLayer(final ManagedLayer pLayer,
			final boolean pSuspendSceneDrawing,
			final boolean pSuspendSceneUpdates,
			final boolean pSuspendSceneTouchEvents) {
		if (this.mEngine.getCamera().hasHUD()) {
			this.mCameraHadHud = true;
		} else {
			this.mCameraHadHud = false;
			final HUD placeholderHud = new HUD();
			this.mEngine.getCamera().setHUD(placeholderHud);
		}

		if (pSuspendSceneDrawing || pSuspendSceneUpdates
				|| pSuspendSceneTouchEvents) {
			this.mEngine
					.getCamera()
					.getHUD()
					.setChildScene(pLayer, pSuspendSceneDrawing,
							pSuspendSceneUpdates, pSuspendSceneTouchEvents);

			// The placeholder is created once, with its background disabled so the scene under it
			// stays visible, and it is reused for every later layer.
			if (this.mPlaceholderModalScene == null) {
				this.mPlaceholderModalScene = new Scene();
				this.mPlaceholderModalScene.setBackgroundEnabled(false);
			}

			// This requires mCurrentScene to be set, so a scene must have been shown before any
			// suspending layer.
			this.mCurrentScene.setChildScene(this.mPlaceholderModalScene,
					pSuspendSceneDrawing, pSuspendSceneUpdates,
					pSuspendSceneTouchEvents);
		} else {
			this.mEngine.getCamera().getHUD().setChildScene(pLayer);
		}

		pLayer.setCamera(mEngine.getCamera());

		pLayer.onShowManagedLayer();

		this.isLayerShown = true;
		this.currentLayer = pLayer;
	}

	public void hideLayer() {
		if (this.isLayerShown == true) {
			this.mEngine.getCamera().getHUD().clearChildScene();

			// Only the placeholder is cleared, so any other child scene attached to the current
			// scene is left in place.
			if (this.mCurrentScene.hasChildScene()) {
				if (this.mCurrentScene.getChildScene() == this.mPlaceholderModalScene) {
					this.mCurrentScene.clearChildScene();
				}
			}

			// A HUD that showLayer installed only as a holder is removed, so the camera goes back
			// to having no HUD.
			if (!this.mCameraHadHud) {
				this.mEngine.getCamera().setHUD(null);
			}

			this.isLayerShown = false;
			this.currentLayer = null;
		}
	}
}
