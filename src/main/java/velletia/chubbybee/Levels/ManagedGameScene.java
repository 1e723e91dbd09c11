/*
 * Base for the playing scene: loading builds a heads-up layer and a full-screen tap area, then
 * hands off to the subclass's onLoadLevel. The layer holds a pollen bar carrying two bonus
 * buttons, a score sprite, a level label, a pause button, a row of six bonus letters in faded and
 * lit forms, and a hidden enemy marker. onShowScene attaches that layer, the bee sprite, the
 * physics world and the GameLevel update handlers to the engine's current scene, and onUnloadScene
 * takes them down again. Most of this state is static, so each instance's onLoadScene overwrites
 * what the previous one built. The two bonus buttons share GameLevel.allowExplosion as a one-shot
 * gate.
 */
package velletia.chubbybee.Levels;

import velletia.chubbybee.Entities.OtherEntity;
import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.ManagedScene;
import velletia.chubbybee.Managers.MusicManager;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.SceneManager;
import velletia.chubbybee.Managers.Utility;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

/**
 * Subclasses supply the level itself through onLoadLevel and restartLevel; everything else here is
 * shared heads-up and lifecycle handling.
 */
public abstract class ManagedGameScene extends ManagedScene{
	
	/**
	 * onLoadScene resets this to false at the start of every load.
	 */
	public static boolean initialized = false;
	
	public static Text levelText;
	protected static Sprite levelString;
	
	public static Rectangle mainPointsLayer;
	
	public static Sprite cBonus;
	public static Sprite hBonus;
	public static Sprite uBonus;
	public static Sprite b1Bonus;
	public static Sprite b2Bonus;
	public static Sprite yBonus;
	
	/**
	 * x of the faded C; every later letter's x is chained from the one before it, so changing this
	 * shifts the whole row.
	 */
	public static float STARTING_BONUS_X = 90;
	/**
	 * Every bonus letter and the enemy marker are scaled by this around a centre point, so they
	 * shrink in place rather than toward their top-left corner.
	 */
	public static float SCALE_FACTOR_BONUS_LETTER = 0.4f;
	
	
	private Sprite b1FadedBonus;
	private Sprite cFadedBonus;
	private Sprite hFadedBonus;
	private Sprite uFadedBonus;
	private Sprite b2FadedBonus;
	private Sprite yFadedBonus;
	
	private ButtonSprite pauseButton;
	
	/**
	 * Chosen by game mode in onLoadScene; for a mode that is neither arcade nor highlander both
	 * coordinates keep whatever value they last held (0 before any load).
	 */
	private static float enemyRepresentativeX;
	
	private static float enemyRepresentativeY;
	
	public static Sprite enemyRepresentative;
	
	protected static Rectangle progressBar;
	
	public static LoopEntityModifier textModifier;
	public static LoopEntityModifier numbModifier;
	
	public static Sprite outProgressBar;
	
	public static Sprite progressBar2;
	public Rectangle areaTouch;
	
	private ArrayList<Sprite> pointsList;
	private ArrayList<Sprite> levelList;
	
	public static Integer points; 
	
	public static Text pointText;	
	
	protected static int pointsPrev = 0;
	
	public static Sprite scoreText;
	
	protected static ButtonSprite buttonExplosionButton;
	
	protected static ButtonSprite buttonBigPillButton;
	
	/**
	 * Set in the constructor, so it always points to the most recently constructed instance;
	 * onUnloadScene tears down through this reference rather than through this.
	 */
	public static ManagedGameScene thisManagedGameScene;
	
	/**
	 * Uses a minimum loading-screen time of 3 seconds, then replaces the static temp2 list, so
	 * each new scene starts with an empty one.
	 */
	public ManagedGameScene() {
		this(3f);
		temp2 = new ArrayList<Integer>();
	}
	
	/**
	 * Binding on action-down sends the rest of a gesture to whatever was touched first; binding on
	 * move does the same for touch areas, so a drag keeps going to the area where it began.
	 */
	public ManagedGameScene(float pLoadingScreenMinimumSecondsShown) {
		super(pLoadingScreenMinimumSecondsShown);
		
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		
		thisManagedGameScene = this;
	}
	private Scene LoadingScene;
	@Override
	public Scene onLoadingScreenLoadAndShown() {
		// Shows one instruction page picked at random, numbered from 1 to
		// Utility.INSTRUCTION_SCENE_MAX_NUMBER.
		LoadingScene = new Scene();
		LoadingScene.attachChild(Utility.getInstrusctionScene(MathUtils.random(1, Utility.INSTRUCTION_SCENE_MAX_NUMBER)));
		return LoadingScene;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
		// Drops the reference so the loading scene can be garbage collected once it is hidden.
		LoadingScene = null;
	}
	public static ArrayList<Integer> temp2;

	LoopEntityModifier gameOverModifier;
	MoveModifier gameOverModifierMove;
	
	@Override
	public void onLoadScene() {
		
		initialized = false;
		
		// Covers the whole design screen and becomes the parent of every heads-up sprite;
		// onShowScene sets its alpha to 0.
		mainPointsLayer = new Rectangle(0,0,MainActivity.DESIGN_SCREEN_WIDTH_PIXELS,MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
	    
		progressBar = new Rectangle(52,673,440,35,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		progressBar.setColor(1f, 1f, 0f, 1f);
		// progressBar2 is the fill and outProgressBar the frame; the fill starts at width 0 and
		// both bonus handlers set it back to 0.
		progressBar2 = new Sprite(52,670,ResourceManager.progressBarFillingTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		outProgressBar = new Sprite(50,670,ResourceManager.progressBarTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		progressBar2.setWidth(0);
		
		// Coordinates are relative to outProgressBar, because the buttons become its children
		// below: the explosion button is centred on the bar and the pill button on its right end.
		// Example: a 444-wide bar with a 60-wide button gives x = 222 - 30 = 192.
		buttonExplosionButton = new ButtonSprite(outProgressBar.getWidth()/2f-ResourceManager.mHoneyBonusButtonRegion.getWidth()/2f,-2,ResourceManager.mHoneyBonusButtonRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		buttonBigPillButton = new ButtonSprite(outProgressBar.getWidth()-ResourceManager.mBollaBonusButtonRegion.getWidth()/2f,-2,ResourceManager.mBollaBonusButtonRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		scoreText = new Sprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS-ResourceManager.mScoreTextureRegion.getWidth(), 0, ResourceManager.mScoreTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		// Scaling to 0.7 around the centre keeps the sprite centred on its original spot, so it
		// sits 15% of its width in from the right edge.
		scoreText.setScaleCenter(scoreText.getWidth()/2f, scoreText.getHeight()/2f);
		scoreText.setScale(0.7f);
		
		// Highlander puts the marker five digit-widths in from the right edge and one digit-height
		// down; the int casts drop any fraction.
		if(GameLevel.gameMode == GameLevel.MODE_ARCADE){
		enemyRepresentativeX = 80;
		enemyRepresentativeY = 650;
		}else if(GameLevel.gameMode == GameLevel.MODE_HIGHLANDER){
			enemyRepresentativeX = (int)(MainActivity.DESIGN_SCREEN_WIDTH_PIXELS-ResourceManager.m0TextureRegion.getWidth()*5);
			enemyRepresentativeY = (int)ResourceManager.m0TextureRegion.getHeight();
		}
		
		enemyRepresentative = new Sprite(enemyRepresentativeX,enemyRepresentativeY,ResourceManager.mCBonusTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		enemyRepresentative.setScaleCenter(enemyRepresentative.getWidth()/2, enemyRepresentative.getHeight()/2);
		enemyRepresentative.setScale(SCALE_FACTOR_BONUS_LETTER);
		// Repeats the constructor coordinates; the marker stays hidden until game code shows it.
		enemyRepresentative.setPosition(enemyRepresentativeX,enemyRepresentativeY);
		enemyRepresentative.setVisible(false);
		
		
		// Does nothing while the bee is dead or no bonus is ready. Otherwise it spends the charge:
		// it clears the flag, removes both buttons from the current scene's touch areas so neither
		// can fire again, sets both to tile 0, resets pollenTaken, makes enemies disappear, adds 2
		// to totalPollenForBonus, and restores scale, modifiers and an empty fill bar.
		buttonExplosionButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(!ResourceManager.getInstance().mainChar.dead){
					if(GameLevel.allowExplosion){
						GameLevel.allowExplosion = false;
						ResourceManager.getInstance().engine.getScene().unregisterTouchArea(buttonExplosionButton);
						ResourceManager.getInstance().engine.getScene().unregisterTouchArea(buttonBigPillButton);
						buttonExplosionButton.setCurrentTileIndex(0);
						buttonBigPillButton.setCurrentTileIndex(0);
						
						GameLevel.pollenTaken = 0; 
				           
				        	 GameLevel.enemyDissapear();
				        	 GameLevel.totalPollenForBonus += 2;
				        buttonBigPillButton.setScale(1f);
				        buttonExplosionButton.setScale(1f);
				        buttonBigPillButton.clearEntityModifiers();
				        buttonExplosionButton.clearEntityModifiers();
				        
				        progressBar2.setWidth(0);
			        }

				}

		    }
        });

	// Same gate and the same reset of both buttons as the explosion button, but the reward is a
	// pollen entity from Utility.getPollen(4, 20). It is added to GameLevel.pollenBlockList and
	// its sprite is attached to the current scene.
	buttonBigPillButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(!ResourceManager.getInstance().mainChar.dead){
				if(GameLevel.allowExplosion){
					GameLevel.allowExplosion = false;
					ResourceManager.getInstance().engine.getScene().unregisterTouchArea(buttonExplosionButton);
					ResourceManager.getInstance().engine.getScene().unregisterTouchArea(buttonBigPillButton);
				    buttonExplosionButton.setCurrentTileIndex(0);
				    buttonBigPillButton.setCurrentTileIndex(0);
				    progressBar2.setWidth(0);
				    GameLevel.pollenTaken = 0;
				    GameLevel.totalPollenForBonus += 2;
				    OtherEntity blockSp = Utility.getPollen(4, 20);
			        GameLevel.pollenBlockList.add(blockSp);
			        ResourceManager.getInstance().engine.getScene().attachChild(blockSp.getSprite());
						    buttonExplosionButton.clearEntityModifiers();
			             buttonBigPillButton.clearEntityModifiers();
						buttonBigPillButton.setScale(1f);
				        buttonExplosionButton.setScale(1f);
				   }
			  }
			}
		});
	
	// As children of the bar frame, both buttons move and draw with it.
	outProgressBar.attachChild(buttonBigPillButton);
	outProgressBar.attachChild(buttonExplosionButton);
	
	// Shows the letter as soon as the modifier starts. The game counts as over only when the
	// modifier finishes, not when it starts.
	gameOverListner = new IEntityModifier.IEntityModifierListener(){	                
        @Override
        public void onModifierStarted(final IModifier<IEntity> pModifier, IEntity pItem) {
        	pItem.setAlpha(1);
        }

        @Override
        public void onModifierFinished(final IModifier<IEntity> pModifier, IEntity pItem) {
        	isGameOver = true;
        }
    };
    
    // Shows the digit while its modifier runs, then hides it. It also unregisters and resets the
    // modifier so the same modifier object can be registered again for the next digit change.
    digitListner = new IEntityModifier.IEntityModifierListener(){	                
        @Override
        public void onModifierStarted(final IModifier<IEntity> pModifier, IEntity pItem) {
        	pItem.setAlpha(1);
            pItem.setVisible(true);
        }

        @Override
        public void onModifierFinished(final IModifier<IEntity> pModifier, IEntity pItem) {
            pItem.setAlpha(0);
            pItem.setVisible(false);
            pItem.unregisterEntityModifier((IEntityModifier) pModifier);
            pModifier.reset();
        }
    };
    
    // Behaves the same way as digitListner, kept as a separate instance for the second digit.
    secondDigitListner = new IEntityModifier.IEntityModifierListener(){	                
        @Override
        public void onModifierStarted(final IModifier<IEntity> pModifier, IEntity pItem) {
        	pItem.setAlpha(1);
            pItem.setVisible(true);
        }

        @Override
        public void onModifierFinished(final IModifier<IEntity> pModifier, IEntity pItem) {
            pItem.setAlpha(0);
            pItem.setVisible(false);
            pItem.unregisterEntityModifier((IEntityModifier) pModifier);
            pModifier.reset();
        }
    };
    
    // Leaves room for two digit widths between the label and the right edge; its y equals its own
    // height.
    levelString = new Sprite(MainActivity.DESIGN_SCREEN_WIDTH_PIXELS-ResourceManager.mLevelTextureRegion.getWidth()-ResourceManager.m0TextureRegion.getWidth()*2, ResourceManager.mLevelTextureRegion.getHeight(), ResourceManager.mLevelTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
    
    // Registered directly on this scene, unlike the bonus buttons, which are removed from the
    // engine's current scene.
    pauseButton = new ButtonSprite(0,0,ResourceManager.mPauseButtonTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
    
    pauseButton.setOnClickListener(new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			SceneManager.getInstance().showPauseLayer(true);
		}
	});
    
    registerTouchArea(pauseButton);
    // Full-screen touch area: a released tap makes the bee flap
    final Rectangle screenTouch = new Rectangle(0, 0, ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight, 
			ResourceManager.getInstance().engine.getVertexBufferObjectManager())
	{
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Only a released tap counts. The flap is skipped while the bee is going down or in
			// contact, and false is returned so the event is not consumed and can still reach
			// other handlers.
			if (pSceneTouchEvent.isActionUp()){
				if(!ResourceManager.getInstance().mainChar.isGoingDown() && !ResourceManager.getInstance().mainChar.isContact ){
					ResourceManager.getInstance().mainChar.moveFlap();
				}
				
			}
			return false;
		}
	};
	// Faded row layout. Each letter starts one scaled width after the previous one. H, B1 and Y
	// are then moved left by a third of their scaled width and down by half of it. Example with
	// width 100 (scaled 40): C x=90 y=-10, H 116.67 y=10, U 143.33 y=-10, B1 170 y=10, B2 196.67
	// y=-10, Y 223.33 y=10, a zigzag with a step of 26.67.
	cFadedBonus = new Sprite(STARTING_BONUS_X, -10,ResourceManager.mCFadedBonusTextureRegion,ResourceManager.getInstance().activity.getVertexBufferObjectManager());
	cFadedBonus.setScaleCenter(cFadedBonus.getWidth()/2, cFadedBonus.getHeight()/2);
	cFadedBonus.setScale(SCALE_FACTOR_BONUS_LETTER);
	hFadedBonus = new Sprite(cFadedBonus.getX()+cFadedBonus.getWidthScaled(), -10,ResourceManager.mHFadedBonusTextureRegion,ResourceManager.getInstance().activity.getVertexBufferObjectManager());
	// All the letters take their scale centre from C's dimensions, not their own.
	hFadedBonus.setScaleCenter(cFadedBonus.getWidth()/2, cFadedBonus.getHeight()/2);
	hFadedBonus.setScale(SCALE_FACTOR_BONUS_LETTER);
	hFadedBonus.setPosition(hFadedBonus.getX()-hFadedBonus.getWidthScaled()/3, hFadedBonus.getY()+hFadedBonus.getWidthScaled()/2);
	
	// Positioned from H's already-shifted x, two thirds of a scaled width further on, and back at
	// y=-10.
	uFadedBonus = new Sprite(hFadedBonus.getX()+(hFadedBonus.getWidthScaled()/3)*2, -10,ResourceManager.mUFadedBonusTextureRegion,ResourceManager.getInstance().activity.getVertexBufferObjectManager());
	uFadedBonus.setScaleCenter(cFadedBonus.getWidth()/2, cFadedBonus.getHeight()/2);
	uFadedBonus.setScale(SCALE_FACTOR_BONUS_LETTER);
	
	b1FadedBonus = new Sprite(uFadedBonus.getX()+uFadedBonus.getWidthScaled(), -10,ResourceManager.mBFadedBonusTextureRegion,ResourceManager.getInstance().activity.getVertexBufferObjectManager());
	b1FadedBonus.setScaleCenter(cFadedBonus.getWidth()/2, cFadedBonus.getHeight()/2);
	b1FadedBonus.setScale(SCALE_FACTOR_BONUS_LETTER);
	b1FadedBonus.setPosition(b1FadedBonus.getX()-b1FadedBonus.getWidthScaled()/3, b1FadedBonus.getY()+b1FadedBonus.getWidthScaled()/2);
	
	b2FadedBonus = new Sprite(b1FadedBonus.getX()+(b1FadedBonus.getWidthScaled()/3)*2, -10,ResourceManager.mBFadedBonusTextureRegion,ResourceManager.getInstance().activity.getVertexBufferObjectManager());
	b2FadedBonus.setScaleCenter(cFadedBonus.getWidth()/2, cFadedBonus.getHeight()/2);
	b2FadedBonus.setScale(SCALE_FACTOR_BONUS_LETTER);
	
	yFadedBonus = new Sprite(b2FadedBonus.getX()+b2FadedBonus.getWidthScaled(), -10,ResourceManager.mYFadedBonusTextureRegion,ResourceManager.getInstance().activity.getVertexBufferObjectManager());
	yFadedBonus.setScaleCenter(cFadedBonus.getWidth()/2, cFadedBonus.getHeight()/2);
	yFadedBonus.setScale(SCALE_FACTOR_BONUS_LETTER);
	yFadedBonus.setPosition(yFadedBonus.getX()-yFadedBonus.getWidthScaled()/3, yFadedBonus.getY()+yFadedBonus.getWidthScaled()/2);
	
	// Lit letters sit exactly on their faded copies and start hidden. Being attached after the
	// faded ones in onShowScene, they draw on top once made visible.
	cBonus = new Sprite(cFadedBonus.getX(),cFadedBonus.getY(),ResourceManager.mCBonusTextureRegion,ResourceManager.getInstance().activity.getVertexBufferObjectManager());
	hBonus = new Sprite(hFadedBonus.getX(),hFadedBonus.getY(),ResourceManager.mHBonusTextureRegion,ResourceManager.getInstance().activity.getVertexBufferObjectManager());
	uBonus = new Sprite(uFadedBonus.getX(),uFadedBonus.getY(),ResourceManager.mUBonusTextureRegion,ResourceManager.getInstance().activity.getVertexBufferObjectManager());
	b1Bonus = new Sprite(b1FadedBonus.getX(),b1FadedBonus.getY(),ResourceManager.mBBonusTextureRegion,ResourceManager.getInstance().activity.getVertexBufferObjectManager());
	b2Bonus = new Sprite(b2FadedBonus.getX(),b2FadedBonus.getY(),ResourceManager.mBBonusTextureRegion,ResourceManager.getInstance().activity.getVertexBufferObjectManager());
	yBonus = new Sprite(yFadedBonus.getX(),yFadedBonus.getY(),ResourceManager.mYBonusTextureRegion,ResourceManager.getInstance().activity.getVertexBufferObjectManager());
	
	cBonus.setScaleCenter(cBonus.getWidth()/2, cBonus.getHeight()/2);
	cBonus.setScale(SCALE_FACTOR_BONUS_LETTER);
	
	hBonus.setScaleCenter(cBonus.getWidth()/2, cBonus.getHeight()/2);
	hBonus.setScale(SCALE_FACTOR_BONUS_LETTER);
	
	uBonus.setScaleCenter(cBonus.getWidth()/2, cBonus.getHeight()/2);
	uBonus.setScale(SCALE_FACTOR_BONUS_LETTER);
	
	b1Bonus.setScaleCenter(cBonus.getWidth()/2, cBonus.getHeight()/2);
	b1Bonus.setScale(SCALE_FACTOR_BONUS_LETTER);
	
	b2Bonus.setScaleCenter(cBonus.getWidth()/2, cBonus.getHeight()/2);
	b2Bonus.setScale(SCALE_FACTOR_BONUS_LETTER);
	
	yBonus.setScaleCenter(cBonus.getWidth()/2, cBonus.getHeight()/2);
	yBonus.setScale(SCALE_FACTOR_BONUS_LETTER);
	
	cBonus.setVisible(false);
	hBonus.setVisible(false);
	uBonus.setVisible(false);
	b1Bonus.setVisible(false);
	b2Bonus.setVisible(false);
	yBonus.setVisible(false);
	
	
	// Registered only as a touch area and never attached as a child, so it takes taps without
	// being drawn.
	registerTouchArea(screenTouch);
	
	// Runs last so that subclasses can rely on every heads-up field already existing.
	onLoadLevel();

	}
	
	IEntityModifier.IEntityModifierListener digitListner;

	IEntityModifier.IEntityModifierListener secondDigitListner;
  

	static IEntityModifier.IEntityModifierListener gameOverListner;

	/**
	 * Cleared in onShowScene and set only when the game-over modifier finishes.
	 */
	public static boolean isGameOver = false;
	/**
	 * True only from the end of onShowScene until the start of onUnloadScene.
	 */
	public static boolean isGameRunning = false;	

	
	/**
	 * Works on the engine's current scene rather than on this. Attach order sets draw order: faded
	 * letters sit under lit ones, the fill sits under its frame, and the bee goes on last, above
	 * the whole layer. The level label appears only in arcade mode.
	 */
	@Override
	public void onShowScene() {
		isGameOver = false;
		MusicManager.getInstance().switchToNewMusic(ResourceManager.myGameMusic);
		ResourceManager.getInstance().mainChar.setDead(false);
		ResourceManager.getInstance().engine.getScene().setBackground(GameLevel.getBg());
		// The physics world is registered and given the game's contact listener before any
		// heads-up element or handler is attached.
		ResourceManager.getInstance().engine.getScene().registerUpdateHandler(ResourceManager.mPhysicsWorld);
		ResourceManager.mPhysicsWorld.setContactListener(GameLevel.mainContactListner);
		mainPointsLayer.setAlpha(0);
		mainPointsLayer.attachChild(cFadedBonus);
		mainPointsLayer.attachChild(hFadedBonus);
		mainPointsLayer.attachChild(uFadedBonus);
		mainPointsLayer.attachChild(b1FadedBonus);
		mainPointsLayer.attachChild(b2FadedBonus);
		mainPointsLayer.attachChild(yFadedBonus);
		mainPointsLayer.attachChild(cBonus);
		mainPointsLayer.attachChild(hBonus);
		mainPointsLayer.attachChild(uBonus);
		mainPointsLayer.attachChild(b1Bonus);
		mainPointsLayer.attachChild(b2Bonus);
		mainPointsLayer.attachChild(yBonus);
		mainPointsLayer.attachChild(pauseButton);
		if(GameLevel.gameMode == GameLevel.MODE_ARCADE){
		mainPointsLayer.attachChild(levelString);
		}
		
		mainPointsLayer.attachChild(progressBar2);
		mainPointsLayer.attachChild(outProgressBar);
		mainPointsLayer.attachChild(enemyRepresentative);
		mainPointsLayer.attachChild(scoreText);	
		
		ResourceManager.getInstance().engine.getScene().attachChild(mainPointsLayer);
		// Scene-level touches go to MainActivity.mSGDA, while taps on the registered areas are
		// handled by the areas themselves.
		ResourceManager.getInstance().engine.getScene().setOnSceneTouchListener(MainActivity.mSGDA);
		ResourceManager.getInstance().engine.getScene().registerUpdateHandler(GameLevel.gameManager);
	
		ResourceManager.getInstance().engine.getScene().attachChild(ResourceManager.getInstance().mainChar.getSprite());
		ResourceManager.getInstance().engine.getScene().registerUpdateHandler(GameLevel.countersUpdateHandler);
		ResourceManager.getInstance().engine.getScene().registerUpdateHandler(GameLevel.generateEnimyPoolHandler);
		ResourceManager.getInstance().engine.getScene().registerUpdateHandler(GameLevel.generatePollenUpdateHandler);
		ResourceManager.getInstance().engine.getScene().registerUpdateHandler(GameLevel.checkEnemyPool);
		ResourceManager.getInstance().engine.getScene().registerUpdateHandler(GameLevel.enemyDownCount);
		// Set only after every game handler has been registered.
		isGameRunning = true;

	}
	

	@Override
	public void onHideScene() {
		
	}
	
	/**
	 * Reverses onShowScene. GameLevel's entity lists are destroyed first, then this scene's
	 * children, modifiers, touch areas and handlers, then the heads-up sprites. Last come the
	 * bee's sprite and physics and the game handlers on the engine's current scene.
	 */
	@Override
	public void onUnloadScene() {
		isGameRunning = false;
		GameLevel.destroyGameListsEntity();
		GameLevel.destroyListsEntity();
		Utility.destroySpritelist(GameLevel.spriteList,thisManagedGameScene);
		Utility.destroyManagedSpritelist(thisManagedGameScene);
		Utility.destroyManagedMessagelist(thisManagedGameScene);
		thisManagedGameScene.detachChildren();
		thisManagedGameScene.clearEntityModifiers();
		thisManagedGameScene.clearTouchAreas();
		thisManagedGameScene.clearUpdateHandlers();
		cBonus.clearEntityModifiers();
		cBonus.detachSelf();
		hBonus.clearEntityModifiers();
		hBonus.detachSelf();
		b1Bonus.clearEntityModifiers();
		b1Bonus.detachSelf();
		b2Bonus.clearEntityModifiers();
		b2Bonus.detachSelf();
		yBonus.clearEntityModifiers();
		yBonus.detachSelf();
		cFadedBonus.detachSelf();
		hFadedBonus.detachSelf();
		b1FadedBonus.detachSelf();
		b2FadedBonus.detachSelf();
		yFadedBonus.detachSelf();
		mainPointsLayer.detachChild(pauseButton);
		// Uses the same arcade check as onShowScene, so the label is detached only in the mode
		// where it was attached.
		if(GameLevel.gameMode == GameLevel.MODE_ARCADE){
		mainPointsLayer.detachChild(levelString);
		}
		mainPointsLayer.detachChild(progressBar2);
		mainPointsLayer.detachChild(outProgressBar);
		mainPointsLayer.detachChild(enemyRepresentative);
		mainPointsLayer.detachChild(scoreText);
		mainPointsLayer.clearEntityModifiers();
		mainPointsLayer.detachSelf();
		ResourceManager.getInstance().engine.getScene().detachSelf();
		ResourceManager.getInstance().mainChar.destroySprite();
		ResourceManager.getInstance().mainChar.destroyPhisic();
		// The handlers are removed from the engine's current scene, which is where onShowScene
		// registered them.
		ResourceManager.getInstance().engine.getScene().unregisterUpdateHandler(GameLevel.countersUpdateHandler);
		ResourceManager.getInstance().engine.getScene().unregisterUpdateHandler(GameLevel.gameManager);
		ResourceManager.getInstance().engine.getScene().unregisterUpdateHandler(GameLevel.generateEnimyPoolHandler);
		ResourceManager.getInstance().engine.getScene().unregisterUpdateHandler(GameLevel.generatePollenUpdateHandler);
		ResourceManager.getInstance().engine.getScene().unregisterUpdateHandler(GameLevel.checkEnemyPool);
		ResourceManager.getInstance().engine.getScene().unregisterUpdateHandler(GameLevel.enemyDownCount);
		System.gc();
	}
	/**
	 * Subclasses build their own level; onLoadScene calls this last.
	 */
	public abstract void onLoadLevel();

	public abstract void restartLevel(); 

}
