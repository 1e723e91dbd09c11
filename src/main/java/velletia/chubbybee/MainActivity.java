/*
 * Runs the game's Android activity. It sets up an AndEngine fixed-step engine on a 480x800 design
 * camera, lays a banner ad over the render surface, loads an interstitial ad and creates an
 * analytics tracker. Startup goes through a splash scene whose update handler loads the
 * preferences and the ResourceManager once, then waits for the logo fade chain to set splashEnd
 * before it shows the main menu and starts the menu music. Static fields (mMain, mContext,
 * mSettings, mEditor, music) are shared with the rest of the program, so init must have run before
 * any score or option getter or setter is used. Swipes move the main character, and the back,
 * pause and resume handlers route to SceneManager layers and MusicManager.
 */
package velletia.chubbybee;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import velletia.chubbybee.Layers.ContinueLayer;
import velletia.chubbybee.Layers.GameOverLayer;
import velletia.chubbybee.Layers.InstructionLayer;
import velletia.chubbybee.Layers.MainMenu;
import velletia.chubbybee.Layers.OptionsLayer;
import velletia.chubbybee.Layers.PauseLayer;
import velletia.chubbybee.Layers.ScoreLayer;
import velletia.chubbybee.Layers.SelectGame;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.Levels.ManagedGameScene;
import velletia.chubbybee.Managers.MusicManager;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.SceneManager;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.input.touch.detector.SurfaceGestureDetectorAdapter;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;

/**
 * BaseGameActivity calls onCreateEngineOptions, onCreateEngine, onCreateResources, onCreateScene
 * and onPopulateScene in that order, and each callback below relies on the state the earlier ones
 * left.
 */
public class MainActivity extends BaseGameActivity {

	/**
	 * The camera and the ratio policy use this design size, so scene coordinates are always in
	 * 480x800 units whatever the device's size. The splash atlases are sized to it as well.
	 */
	public static float DESIGN_SCREEN_WIDTH_PIXELS = 480;
	public static float DESIGN_SCREEN_HEIGHT_PIXELS = 800;

	/**
	 * These scroll speeds are read outside this class. They are public and not final, so other
	 * code may change them at run time.
	 */
	public static float BACKGROUND1_SPEED = -1.5f;
	public static float BACKGROUND2_SPEED = -2.8f;
	public static float BACKGROUND3_SPEED = -3.8f;
	public static float GROUND_SPEED = -3.5f;
	/***************************************************************/

	private Camera mCameraOne;
	/**
	 * This atlas holds the splash background image loaded in initSplashScene.
	 */
	public BitmapTextureAtlas mBitmapTextureAtlas;
	public BitmapTextureAtlas mBitmapTextureAtlas2;

	/**
	 * Assigned in onCreateEngineOptions, the first lifecycle callback, so later callbacks can use
	 * it. init hands it the shared preferences editor.
	 */
	public static MusicManager music;
	protected static int mElapsedTime;
	public static boolean isInterstitialShown = false;

	/**
	 * Device size in pixels, read in onCreateEngineOptions. The camera does not use these values,
	 * because it works in design units.
	 */
	public float cameraWidth;
	public float cameraHeight;

	/**
	 * Every score, option and counter below is stored under these keys in one private preferences
	 * file.
	 */
	private static final String PREFS_NAME = "GAME_USERDATA";
	private static final String LAST_RESULT_KEY = "lastResult";
	private static final String BEST_RESULT_ARCADE_KEY = "bestResultArcade";
	private static final String BEST_RESULT_HIGHLANDER_KEY = "bestResultHighLander";
	private static final String POLLIN_COUNT_KEY_1 = "pollinCount1";
	private static final String POLLIN_COUNT_KEY_2 = "pollinCount2";
	private static final String POLLIN_COUNT_KEY_3 = "pollinCount3";
	private static final String NUMBER_OF_GAME_PLAYED = "nogp";
	private static final String DIFFICULTY_SET = "difficultySet";
	private static final String AUDIO_OPTION = "audioOption";

	/**
	 * One editor, created once in init and shared with MusicManager. Each setter puts a value and
	 * commits at once, so a crash after a setter still keeps that value.
	 */
	private static SharedPreferences.Editor mEditor;
	public static SharedPreferences mSettings;


	/**
	 * Static copies of the running activity and its context, set in onCreateResources, because the
	 * static splashHandler has no instance of its own to use.
	 */
	public static MainActivity mMain;
	static Context mContext;

	public static Music currentMusic;
	public static Music previosMusic;


	public  FixedStepPhysicsWorld mPhysicsWorld;
	/**
	 * Created in onSetContentView and kept static. showAds, onPause and onDestroy all reach it
	 * through this field.
	 */
	public static AdView adViewBanner;
	public static InterstitialAd mInterstitialAd;

	public static FrameLayout mFrameLayout;

	/**
	 * Built in onCreate before super.onCreate runs. It maps swipes to movements of the main
	 * character.
	 */
	public static SurfaceGestureDetectorAdapter mSGDA;
	public TiledSprite mMuteButton;

	/**
	 * Set to true in onResumeGame and to false in onPause, so it reflects whether the activity is
	 * in the foreground.
	 */
	public boolean controlAdSearch = true;

	/**
	 * Returns the object built with new when the class loads. The activity that the system runs is
	 * the one stored in mMain.
	 */
	public static MainActivity getInstance() {return INSTANCE;}
	private static final MainActivity INSTANCE = new MainActivity();
	
	/**
	 * Because this callback runs first, it fetches the MusicManager before any resource or scene
	 * code needs it.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {

		/*Game Settings*/

		music = MusicManager.getInstance();

		/*Camera Settings*/

		cameraWidth = getResources().getDisplayMetrics().widthPixels;
		cameraHeight = getResources().getDisplayMetrics().heightPixels;

		// The camera covers the design area and not the device's pixels. The device's pixels are
		// handled by the resolution policy.
		mCameraOne = new Camera(0, 0, DESIGN_SCREEN_WIDTH_PIXELS,DESIGN_SCREEN_HEIGHT_PIXELS);
		EngineOptions engineOptions;

				// The engine runs full screen in portrait, following the sensor.
				// RatioResolutionPolicy keeps the 480:800 (3:5) aspect ratio, so a device with
				// another ratio shows bars instead of a stretched image.
				engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR, new RatioResolutionPolicy((int)DESIGN_SCREEN_WIDTH_PIXELS, (int)DESIGN_SCREEN_HEIGHT_PIXELS), mCameraOne);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		// At most 10 sound effects can play at once.
		engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(10);
		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		// Keeps the screen awake while the game runs.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		return engineOptions;
	}

	private Tracker mTracker ;

	/**
	 * A FixedStepEngine advances updates in fixed steps of 1/60 s instead of using the real frame
	 * time, so the physics and scroll speeds behave the same at any frame rate.
	 */
	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions){	
		return new FixedStepEngine(pEngineOptions , 60);
	}



	/**
	 * Posts to the UI thread because Android views may only be changed there. Each call makes the
	 * banner visible and loads a new request. It is called from onCreate, onPopulateScene and
	 * onResumeGame.
	 */
	public void showAds()
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				adViewBanner.setVisibility(View.VISIBLE);

				AdRequest adBanner = new AdRequest.Builder()
				.build();
				adViewBanner.loadAd(adBanner);

			}


		});

	}

	/**
	 * Replaces the default content view with a FrameLayout, so the banner can sit on top of the
	 * game's render surface.
	 */
	@Override
protected void onSetContentView() {


	/********* Banner View ******************/

	final FrameLayout frameLayout = new FrameLayout(this);
	final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,Gravity.CENTER);


	/*************** Add Banner **************/

	this.adViewBanner = new AdView(this);
	// A smart banner adapts its width to the screen.
	adViewBanner.setAdSize(AdSize.SMART_BANNER); 
	adViewBanner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	adViewBanner.refreshDrawableState();
	adViewBanner.setVisibility(View.VISIBLE);
	// The banner wraps its content and is pinned to the bottom-right corner of the frame.
	final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(AdView.LayoutParams.WRAP_CONTENT,AdView.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.RIGHT);
	/************* End Banner ****************/
	this.mRenderSurfaceView = new RenderSurfaceView(this);
	mRenderSurfaceView.setRenderer(mEngine, this);
	frameLayout.addView(this.mRenderSurfaceView);
	frameLayout.addView(this.adViewBanner , adViewLayoutParams);
	setContentView(frameLayout , frameLayoutLayoutParams);



	// Stores the root layout statically so that other code can reach the view hierarchy.
	MainActivity.mFrameLayout=frameLayout;

}





	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		/**************** Screen gesture detector *************/
		this.mSGDA = new SurfaceGestureDetectorAdapter(getBaseContext(), 0.0001f) {
			@Override
			protected boolean onSingleTap() {
				return false;
			}
			@Override
			protected boolean onSwipeUp() {
								
				// mainChar is null when no match has loaded it, so a swipe on the menus does
				// nothing.
				if(ResourceManager.getInstance().mainChar!=null){
					// The going-down flag is true only while these calls run. A swipe up gives two
					// flaps in a row.
					ResourceManager.getInstance().mainChar.setGoingDown(true);
					ResourceManager.getInstance().mainChar.moveFlap();
					ResourceManager.getInstance().mainChar.moveFlap();
					ResourceManager.getInstance().mainChar.setGoingDown(false);
				}
				
				return true;
			}
			@Override
			protected boolean onSwipeRight() {
				return false;
			}
			@Override
			protected boolean onSwipeLeft() {
				return false;
			}
			@Override
			protected boolean onSwipeDown() {
				
				// Same pattern as a swipe up, but it makes one downward move instead of two flaps.
				if(ResourceManager.getInstance().mainChar!=null){
					ResourceManager.getInstance().mainChar.setGoingDown(true);
				
					ResourceManager.getInstance().mainChar.moveDown();
					ResourceManager.getInstance().mainChar.setGoingDown(false);
				}
				
				return true;
			}
			@Override
			protected boolean onDoubleTap() {
				return false;
			}
		};
		mSGDA.setEnabled(true);
		/**************** END Screen gesture detector *************/
		super.onCreate(pSavedInstanceState);

	/*************** Start Ad Mob Interstitial  **************/
		mInterstitialAd = new InterstitialAd(this);
		this.mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		this.mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {

				requestNewInterstitial();
				GameLevel.updateOnPause = false;

			}
		});


		// Starts loading right away, so an ad may be ready by the time requestIntestitial is first
		// called.
		requestNewInterstitial();

		showAds();



		/*************** End Ad Mob Interstitial  **************/
		mTracker =  getDefaultTracker();
		mTracker.enableExceptionReporting(true);
		mTracker.enableAdvertisingIdCollection(true);
	}

	/**
	 * Each call builds a new request and replaces the ad that was loaded before.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		this.mInterstitialAd.loadAd(adRequest);
	}


	/**
	 * Only the splash is built here. The heavy loading is left to splashHandler, so this callback
	 * can finish at once and the splash can be drawn while resources load.
	 */
	@Override
	public void onCreateResources(final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback){
		mContext = this.getBaseContext();
		mMain = this;
		
		this.initSplashScene();
		// The handler is registered on the update thread, the thread that runs the scene's
		// handlers.
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				splashScene.registerUpdateHandler(splashHandler);
			}
		});

		// Reports that loading is finished even though the game's resources are loaded later by
		// splashHandler.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Fires when splash2's chain (2 s delay, 1 s fade, 1 s delay) ends. It starts 2 s of delay and
	 * a 1 s fade on splash, whose listener then sets splashEnd, which happens about 7 s after the
	 * splash first appears.
	 */
	public static IEntityModifier.IEntityModifierListener splash2OutListner = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(
				IModifier<IEntity> pmodifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(
				IModifier<IEntity> pModifier,
				IEntity pItem) {
			// The fade-out gets splashOutListner, so splashEnd becomes true only when this last
			// fade has ended.
			splash.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2f),new FadeOutModifier(1f, splashOutListner)));
		}
	}; 

	public static IEntityModifier.IEntityModifierListener splashOutListner = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(
				IModifier<IEntity> pmodifier, 
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(
				IModifier<IEntity> pModifier,
				IEntity pItem) {
			splashEnd = true;

		}
	}; 

	/**
	 * Runs on every engine update while the splash scene is active. It drives the loading and the
	 * switch to the menu through the complete and splashEnd flags.
	 */
	public static IUpdateHandler splashHandler = new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			

			/* complete: 0 = not started, 1 = loading, 2 = resources loaded */
			if(complete==0){
				// The loading below runs synchronously inside this single update. complete is 1
				// during that time and matches neither branch.
				complete = 1;
				// Preferences must be loaded before ResourceManager.setup, because init gives
				// MusicManager its editor.
				init(mContext,mMain);
				System.gc();
				ResourceManager.setup(mMain);
				System.gc();
				complete = 2;
			}
			else if(complete==2) {
				// we end here and load menu
				if(splashEnd){
					// The menu appears only when both the resources are loaded and the logo fades
					// have finished, whichever of the two comes last.
					SceneManager.getInstance().showMainMenu();
					music.playMusic(ResourceManager.myMenuMusic);
				}
			}
		}
		@Override
		public void reset() {}
	};

	private static Sprite splash, splash2, splash_background;

	private static Scene splashScene;

	/**
	 * complete and splashEnd are static, and onDestroy ends the process, so each launch starts
	 * them again at 0 and false.
	 */
	static int complete = 0;
	static boolean splashEnd = false;

	/**
	 * Layers three full-screen sprites: the background, then splash, then splash2 on top. splash2
	 * fades out first and uncovers splash, which fades out later through the listener chain.
	 */
	private void initSplashScene() {

		splashScene= new Scene();

		// Asset paths below are resolved under gfx/. The factory keeps this setting statically
		// until some other code changes it.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

			// Each image is placed at 0,0 in its own atlas of design size, so an image must be no
			// larger than 480x800.
			this.mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), (int) DESIGN_SCREEN_WIDTH_PIXELS, (int) DESIGN_SCREEN_HEIGHT_PIXELS, TextureOptions.BILINEAR);

			final TextureRegion myBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "Level/BG.png", 0, 0);

			// The atlas has to be loaded into the texture manager before a sprite that uses it is
			// drawn.
			this.mBitmapTextureAtlas.load();

			this.splash_background = new Sprite(0f, 0f, myBGTextureRegion,mEngine.getVertexBufferObjectManager());

			final BitmapTextureAtlas mLogo1BitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), (int) DESIGN_SCREEN_WIDTH_PIXELS, (int) DESIGN_SCREEN_HEIGHT_PIXELS, TextureOptions.BILINEAR);

			final TextureRegion myLogo1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLogo1BitmapTextureAtlas, this, "BackGrounds/mdscreative.png", 0, 0);

			mLogo1BitmapTextureAtlas.load();

			this.splash = new Sprite(0, 0, myLogo1TextureRegion, mEngine.getVertexBufferObjectManager());

			final BitmapTextureAtlas mLogo2BitmapTextureAtlas2 = new BitmapTextureAtlas(getTextureManager(), (int) DESIGN_SCREEN_WIDTH_PIXELS, (int) DESIGN_SCREEN_HEIGHT_PIXELS, TextureOptions.BILINEAR);

			final TextureRegion myLogo2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLogo2BitmapTextureAtlas2, this, "BackGrounds/VelleTia.png", 0, 0);

			mLogo2BitmapTextureAtlas2.load();

			this.splash2 = new Sprite(0, 0, myLogo2TextureRegion, mEngine.getVertexBufferObjectManager());

			splashScene.attachChild(splash_background);
			splashScene.attachChild(splash);
			// splash2 stays fully visible for 2 s, fades out over 1 s, and then waits 1 s before
			// splash2OutListner starts the next stage.
			splash2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2f),new FadeOutModifier(1f),new DelayModifier(1f,splash2OutListner)));
			splashScene.attachChild(splash2);

		System.gc();
	}

	/**
	 * The splash scene is the first scene shown. splashHandler switches away from it later.
	 */
	@Override
	public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	@Override
	public void onPopulateScene(final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
		showAds();
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	
		
		/**
		 * Only the first call opens the preferences and creates the one shared editor; later calls
		 * do nothing. MusicManager gets this same editor. Every getter and setter below needs this
		 * to have run, because mSettings and mEditor stay null until then.
		 */
		public static synchronized void init(Context context,MainActivity mMain) {
			// The null check makes this method idempotent. Being synchronized keeps two callers
			// from creating two editors.
			if (mSettings == null) {
				mSettings = mMain.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
				mEditor = mSettings.edit();

				music.setEditor(mEditor);
			}
		}

		// GET RESULT METHODS:
		// -------------------------------------------------------------

		public synchronized int getGameDifficulty(){
			// Difficulty defaults to 1, the same value that setDefaultResult writes.
			return mSettings.getInt(DIFFICULTY_SET, 1);
		}

		public synchronized int getLastResult() {
			return mSettings.getInt(LAST_RESULT_KEY, 0);
		} 

		public synchronized int getBestResultArcade() {
			return mSettings.getInt(BEST_RESULT_ARCADE_KEY, 0);
		}

		public synchronized int getBestResultHighlander() {
			return mSettings.getInt(BEST_RESULT_HIGHLANDER_KEY, 0);
		}

		/**
		 * The value is capped only when read, and the stored value stays as it is. For example, a
		 * stored 123456 is returned as 99999.
		 */
		public synchronized int getPollenCount1() {
			int res = mSettings.getInt(POLLIN_COUNT_KEY_1, 0);
			if(res > 99999){
				res = 99999;
			}
			return res;
		}
		public synchronized int getPollenCount2() {
			int res = mSettings.getInt(POLLIN_COUNT_KEY_2, 0);
			if(res > 99999){
				res = 99999;
			}
			return res;
		}
		public synchronized int getPollenCount3() {
			int res = mSettings.getInt(POLLIN_COUNT_KEY_3, 0);
			if(res > 99999){
				res = 99999;
			}
			return res;
		}
		/**
		 * Audio is on by default when nothing has been stored.
		 */
		public synchronized boolean getMusicOption() {
			return mSettings.getBoolean(AUDIO_OPTION, true);
		}

		public synchronized int getNumOfGamePlayed(){
			return mSettings.getInt(NUMBER_OF_GAME_PLAYED, 0);
		}

		// SET RESULT METHODS:
		// -------------------------------------------------------------

		public synchronized void setBestResultArcade(int lastResult) {
			// Writes the value without comparing it to the current best. Deciding whether it is a
			// new best is up to the caller.
			mEditor.putInt(BEST_RESULT_ARCADE_KEY, lastResult);
			mEditor.commit();
		}

		public synchronized void setBestResultHighlander(int lastResult) {
			mEditor.putInt(BEST_RESULT_HIGHLANDER_KEY, lastResult);
			mEditor.commit();
		}

		public synchronized void setLastResult(int lastResult) {
			mEditor.putInt(LAST_RESULT_KEY, lastResult);
			mEditor.commit();
		}

		public synchronized void setPollinCount1(int count) {
			mEditor.putInt(POLLIN_COUNT_KEY_1, count);
			mEditor.commit();
		}
		public synchronized void setPollinCount2(int count) {
			mEditor.putInt(POLLIN_COUNT_KEY_2, count);
			mEditor.commit();
		}
		public synchronized void setPollinCount3(int count) {
			mEditor.putInt(POLLIN_COUNT_KEY_3, count);
			mEditor.commit();
		}

		public synchronized void setNumberOfGamePlayed(int count){
			mEditor.putInt(NUMBER_OF_GAME_PLAYED, count);
			mEditor.commit();
		}

		/**
		 * Writes the same key that setLastResult writes.
		 */
		public synchronized void setAnyResult(int lastResult) {
			mEditor.putInt(LAST_RESULT_KEY, lastResult);
			mEditor.commit();
		}

		public synchronized void setGameLevel(int level) {
			mEditor.putInt(DIFFICULTY_SET, level);
			mEditor.commit();
		}

		public synchronized void setAudioOpt(boolean audioOpt)	{
			mEditor.putBoolean(AUDIO_OPTION, audioOpt);
			mEditor.commit();
		}

		/**
		 * Puts every key back to the default that its getter uses (difficulty 1, audio on, every
		 * count 0) and saves them all with a single commit.
		 */
		public synchronized void setDefaultResult() {
			mEditor.putInt(BEST_RESULT_ARCADE_KEY, 0);
			mEditor.putInt(BEST_RESULT_HIGHLANDER_KEY, 0);
			
			mEditor.putInt(LAST_RESULT_KEY, 0);
			
			mEditor.putInt(POLLIN_COUNT_KEY_1, 0);
			mEditor.putInt(POLLIN_COUNT_KEY_2, 0);
			mEditor.putInt(POLLIN_COUNT_KEY_3, 0);
			mEditor.putInt(NUMBER_OF_GAME_PLAYED, 0);
			mEditor.putInt(DIFFICULTY_SET, 1);
			mEditor.putBoolean(AUDIO_OPTION, true);
			mEditor.commit();
		}

		@Override
		protected synchronized void onResume() { 
			super.onResume();
			System.gc();
		}

		/**
		 * Reloads the banner each time the game resumes. The mSettings check keeps the music
		 * untouched until init has run during the splash.
		 */
		@Override
		public synchronized void onResumeGame() {
			super.onResumeGame();
			showAds();
			controlAdSearch = true;
			if(mSettings!=null) {
					if(MusicManager.getInstance().isAudioEnabled()){
						music.resumeMusic();
					}
			}
		}

		@Override
		protected void onSaveInstanceState(final Bundle pOutState) {
			super.onSaveInstanceState(pOutState);
		}

		/**
		 * The work runs on the update thread because the scene and layer state that it reads and
		 * changes belongs to that thread.
		 */
		@Override
		public void onBackPressed()
		{
			this.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// In a running match, the music is paused and the pause layer is shown before
					// the exit dialog appears.
					if(ManagedGameScene.isGameRunning){
						// Popup dialog box
						music.pauseMusic();
						SceneManager.getInstance().showPauseLayer(true);

						// The dialog is built here but shown on the UI thread below, because
						// Android dialogs must be created and shown there.
						final AlertDialog.Builder builder = new AlertDialog.Builder(ResourceManager.getInstance().activity);
						builder.setTitle("EXIT THE GAME ?");

						builder.setIcon(android.R.drawable.ic_dialog_alert);
						builder.setMessage("All the data will be lost. Continue?")
						.setPositiveButton("YES", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,int id) {
								PauseLayer. getInstance().onHideLayer();
								// The music was paused above, and switchToNewMusic only switches
								// from music that plays, so it is resumed first.
								MainActivity.music.resumeMusic();
								MainActivity.music.switchToNewMusic(ResourceManager.myMenuMusic);
								System.gc();
								SceneManager.getInstance().showMainMenu();
								ManagedGameScene.isGameRunning = false;
							}
						}
						)
						.setNegativeButton("LET ME PLAY", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,int id) {
							}
						})
						.setCancelable(false);
						ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
							public void run() {
								AlertDialog alert = builder.create();
								alert.show();
							}
						});
					}
					else if(MainMenu.isMenuOn){
						if(InstructionLayer.getInstance(InstructionLayer.levelId).isOn){
							InstructionLayer.getInstance(InstructionLayer.levelId).onHideLayer();
							SceneManager.getInstance().showMainMenu();
						}
						else if(OptionsLayer.getInstance().isOn) {
							OptionsLayer. getInstance().onHideLayer();
							SceneManager.getInstance().showMainMenu();
						}
						else if(ScoreLayer. getInstance().isOn) {
							ScoreLayer. getInstance().onHideLayer();
							SceneManager.getInstance().showMainMenu();
						}
						else if(SelectGame. getInstance().isOn) {
							SelectGame. getInstance().onHideLayer();
							SceneManager.getInstance().showMainMenu();
						}
						else
							if(!InstructionLayer.getInstance(InstructionLayer.levelId).isOn&&
									!OptionsLayer. getInstance().isOn&&
									!ScoreLayer. getInstance().isOn)
								if(!InstructionLayer.getInstance(InstructionLayer.levelId).hasWait &&
										!OptionsLayer. getInstance().hasWait&&
										!SelectGame. getInstance().hasWait&&
										!ScoreLayer. getInstance().hasWait){
									runOnUiThread(new Runnable() {
										public void run() {
											// onDestroy ends the process, so this press of back
											// exits the app.
											onDestroy();
										}
									});
								}
					}
					else
					{ // hasLoaded stays true once the game-over layer was first shown, so the
					// continue layer is checked first.
					if(ContinueLayer.getInstance().isOn){
						ContinueLayer.getInstance().onHideLayer();
						SceneManager.getInstance().showMainMenu();
					}
					else if(GameOverLayer.getInstance().hasLoaded) {
						GameOverLayer.getInstance().onHideLayer();
						SceneManager.getInstance().showMainMenu();
					}
					}
				}
			});		
		}

		/**
		 * Releases the music and the banner, then ends the whole process. A later launch therefore
		 * starts with fresh static state: complete is 0 and mSettings is null.
		 */
		@Override
		protected void onDestroy() {
			if(music != null){
				music.release();
			}
			if(MainActivity.adViewBanner !=null){
				MainActivity.adViewBanner.destroy();
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}

		/**
		 * Pauses the banner and marks the activity as being in the background before any game
		 * state is touched.
		 */
		@Override
		protected void onPause() {
			super.onPause();
			if(MainActivity.adViewBanner !=null){
				MainActivity.adViewBanner.pause();
			}
			controlAdSearch=  false;
			// Only acts once the game is loaded. A running match shows the pause layer, or
			// re-shows the current layer if one is open. It still counts as running, so the
			// back button and the next leave pause it as well.
			if(isGameLoaded()) {

				if(ManagedGameScene.isGameRunning) {
					if(SceneManager.getInstance(). currentLayer == null) {
						SceneManager.getInstance().showPauseLayer(true);
					}
					else {
						SceneManager.getInstance().showLayer(SceneManager.getInstance(). currentLayer,false,true,true);
					}					
				}
				// Music is paused only when the game is loaded, which matches the mSettings check
				// in onResumeGame.
				music.pauseMusic();
			}

		}

		@Override
		public synchronized void onPauseGame() {
			super.onPauseGame();
		}

		/**
		 * Each analytics method sends one event hit made of a category and an action. mTracker is
		 * set in onCreate, so they must not be called before it has run.
		 */
		public void analyticsTest() {
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Action")
			.setAction("Share")
			.build());
		}
		
		public void analyticsMatchStart() {
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Match")
			.setAction("Start")
			.build());
		}
		public void analyticsMatchContinue() {
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Match")
			.setAction("Continue")
			.build());
		}
		public void analyticsMatchEnd() {
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Match")
			.setAction("End")
			.build());
		}
		public void analyticsMatchShare() {
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Match")
			.setAction("Share")
			.build());
		}
		public void analyticsUsageInfo() {
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Usage")
			.setAction("Info")
			.build());
		}
		public void analyticsUsageSettings() {
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Usage")
			.setAction("Settings")
			.build());
		}
		public void analyticsUsageScore() {
			mTracker.send(new HitBuilders.EventBuilder()
			.setCategory("Usage")
			.setAction("Score")
			.build());
		}
		

		/**
		 * If no interstitial has finished loading, nothing happens. Otherwise
		 * GameLevel.updateOnPause is set to true while the ad is shown, and onAdClosed sets it
		 * back to false.
		 */
		public 	void requestIntestitial() {
			if(mInterstitialAd!=null) {
				this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (mInterstitialAd.isLoaded()) {
							GameLevel.updateOnPause = true;
							mInterstitialAd.show();
						}
					}
				});
			}}

		/**
		 * Creates the tracker the first time it is called and then returns the same one. Being
		 * synchronized keeps two tracker objects from being created.
		 */
		public synchronized Tracker getDefaultTracker() {
			if (mTracker == null) {
				mTracker = GoogleAnalytics.getInstance(this)
						.newTracker("UA-00000000-0");
			}
			return mTracker;
		}
		
		
	}
