/*
 * Loads and holds the game's shared resources: texture regions, fonts, music, sounds, a fixed-step
 * Box2D world and the fixture definitions with their collision filters. Most of these live in
 * static fields that scenes and entities read directly, next to one eagerly created instance that
 * holds the activity, engine, camera size and market database. setup(MainActivity) must run first.
 * It stores the activity and engine, opens the database and caches its item count, sets the camera
 * size, builds the physics world and then calls loadGameResources. loadGameResources loads
 * textures, builds the menu background sprite, loads audio and creates fonts, in that order. Every
 * image is uploaded into its own atlas by getTexture or getTiledTexture, and both apply the
 * useHighQuality flag to their texture coordinates and reported sizes.
 */
package velletia.chubbybee.Managers;

import android.graphics.Typeface;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import velletia.chubbybee.Entities.MainEntity;
import velletia.chubbybee.MainActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;

/**
 * Singleton whose statics are used as ResourceManager.mSomething, while the activity, engine and
 * database handles are reached through getInstance(); static initializers, including every
 * FixtureDef below, run at class load, before setup is ever called.
 */
public class ResourceManager
{
    //---------------------------------------------
    // CONSTANTS
    //---------------------------------------------


    public static final int UNMUTE = 1;
    /**
     * Together with UNMUTE (1) above, gives two distinct int values for a mute state.
     */
    public static final int MUTE = 0;

    /**
     * Each category is a different single bit (1, 2, 4 … 128), so masks can be built by OR and
     * tested by AND; Box2D filter fields are 16-bit shorts, which leaves room for eight more
     * categories.
     */
    public static final short CATEGORYBIT_BEE = 1;
    /**
     * Bit 32 is kept apart from the ordinary bee bit 1, so giving the bee the invincible fixture
     * changes what it collides with; walls and power-ups list this bit in their masks, enemies,
     * balls and Tronco bodies do not.
     */
    public static final short CATEGORYBIT_BEE_INVICIBLE = 32;
    public static final short CATEGORYBIT_ENEMY = 2;
    public static final short CATEGORYBIT_WALL = 4;
    public static final short CATEGORYBIT_NO_CONTACT = 8;
    public static final short CATEGORYBIT_BALL = 16;
    public static final short CATEGORYBIT_POWER_UP = 64;
    public static final short CATEGORYBIT_TRONCO = 128;

    /**
     * Box2D lets two fixtures collide only when each one's category is set in the other's mask.
     * For example, bee (1) and enemy (2): MaskBee contains 2 and MaskEnemy contains 1, so they
     * collide. MaskBee totals 215 and also contains the bee's own bit.
     */
    public static final short MaskBee =  CATEGORYBIT_BEE | CATEGORYBIT_ENEMY | CATEGORYBIT_WALL | CATEGORYBIT_BALL | CATEGORYBIT_POWER_UP | CATEGORYBIT_TRONCO;
    /**
     * 4|32|64 = 100, with enemy (2), ball (16) and Tronco (128) absent, so the invincible bee
     * passes through those while still hitting walls and overlapping power-ups.
     */
    public static final short MaskBeeInvincible =  CATEGORYBIT_WALL | CATEGORYBIT_BEE_INVICIBLE | CATEGORYBIT_POWER_UP;
    /**
     * Only the bee bit: enemy fixtures ignore walls, balls, other enemies and the invincible bee,
     * because its bit 32 is not listed.
     */
    public static final short MaskEnemy =  CATEGORYBIT_BEE;
    /**
     * 1|4|16|32|128 = 181. Walls meet both bee forms, balls, Tronco bodies and each other, but not
     * enemies (2) or power-ups (64).
     */
    public static final short MaskWall =  CATEGORYBIT_BEE | CATEGORYBIT_WALL | CATEGORYBIT_BALL | CATEGORYBIT_BEE_INVICIBLE | CATEGORYBIT_TRONCO;
    /**
     * A no-contact fixture matches only other fixtures of category 8, and no other mask here
     * contains 8, so it touches nothing else.
     */
    public static final short MaskNOCONTACT = CATEGORYBIT_NO_CONTACT;
    /**
     * 1|4 = 5: balls bounce off the ordinary bee and walls, but pass through each other and
     * through the invincible bee.
     */
    public static final short MaskBall =  CATEGORYBIT_BEE | CATEGORYBIT_WALL;
    /**
     * Both bee categories are listed, and both bee masks contain 64, so either form of the bee
     * registers contact with a power-up.
     */
    public static final short MaskPowerUp = CATEGORYBIT_BEE | CATEGORYBIT_BEE_INVICIBLE;
    /**
     * 1|4|128 = 133, so Tronco bodies collide with the bee, walls and with one another, since both
     * sides carry bit 128.
     */
    public static final short MaskTronco =  CATEGORYBIT_BEE | CATEGORYBIT_WALL | CATEGORYBIT_TRONCO;

    /**
     * Package-private and created at most once by loadFonts, which tests it for null.
     */
    static Font fontMonospace72Bold;

    /**
     * Button images; those assigned in loadGameTextures are cut by getTiledTexture into two frames
     * laid side by side (2 columns, 1 row).
     */
    public static TiledTextureRegion mHomeButtonRegion;
    public static TiledTextureRegion mRepeatButtonRegion;
    public static TiledTextureRegion mMusicButtonRegion;
    public static TiledTextureRegion mOptionsButtonRegion;
    public static TiledTextureRegion mPlayButtonRegion;
    public static TiledTextureRegion mPauseButtonTextureRegion;
    public static TiledTextureRegion mScoreButtonRegion;
    public static TiledTextureRegion mBaseButtonRegion;
    public static TiledTextureRegion mMarketButtonRegion;
    public static TiledTextureRegion mSharingButtonRegion;
    public static TiledTextureRegion mHoneyBonusButtonRegion;
    public static TiledTextureRegion mBollaBonusButtonRegion;
    public static TiledTextureRegion minfoButtonRegion;
    public static TiledTextureRegion mButtonTextureRegion;


    /**
     * Single-frame text images, each loaded into its own atlas by getTexture.
     */
    public static TextureRegion mMarkioTextureRegion;
    public static TextureRegion mScoreTextureRegion;
    public static TextureRegion mGameOverTextureRegion;
    public static TextureRegion mPauseTextureRegion;
    public static TextureRegion mOptionsTextureRegion;
    public static TextureRegion mBestTextureRegion;
    public static TextureRegion mLevelTextureRegion;
    public static TextureRegion mContinueTextureRegion;
    public static TextureRegion mYesTextureRegion, mNoTextureRegion;

    public static TextureRegion mEasyStringRegion;
    public static TextureRegion mNormalStringRegion;
    public static TextureRegion mHardStringRegion;

    /**
     * Bilinear filtering; every getTexture and getTiledTexture call in loadGameTextures passes
     * this option.
     */
    private static final TextureOptions mTransparentTextureOption = TextureOptions.BILINEAR;

    /**
     * Arguments are density, elasticity, friction, sensor flag, category bits, mask bits and group
     * index. A group index of 0 leaves filtering to category and mask alone. Density 55 sets the
     * bee's mass from its shape area, and elasticity 0.1 keeps its bounces small.
     */
    public static FixtureDef MainBodyFixtureDef = PhysicsFactory.createFixtureDef
            (
                    55,   //FIX DENSITY
                    0.1f,
                    0.1f,
                    false,
                    CATEGORYBIT_BEE,
                    MaskBee,
                    (short)0
            );

    /**
     * Same density, elasticity and friction as MainBodyFixtureDef, so switching between the two
     * changes only which fixtures the bee collides with, not how it moves.
     */
    public static FixtureDef InvincinbleMainBodyFixtureDef = PhysicsFactory.createFixtureDef
            (
                    55,   //FIX DENSITY
                    0.1f,
                    0.1f,
                    false,
                    CATEGORYBIT_BEE_INVICIBLE,
                    MaskBeeInvincible,
                    (short)0
            );

    /**
     * Density, elasticity and friction are all zero, so enemy contacts add no bounce or friction.
     * Filtering lets them touch only the ordinary bee.
     */
    public static FixtureDef EnemyBodyFixtureDef = PhysicsFactory.createFixtureDef
            (
                    0f,
                    0f,
                    0f,
                    false,
                    CATEGORYBIT_ENEMY,
                    MaskEnemy,
                    (short)0
            );

    /**
     * Same zero material values as the enemy definition; it differs only in its Tronco category
     * and mask.
     */
    public static FixtureDef TroncoBodyFixtureDef = PhysicsFactory.createFixtureDef
            (
                    0f,
                    0f,
                    0f,
                    false,
                    CATEGORYBIT_TRONCO,
                    MaskTronco,
                    (short)0
            );

    /**
     * Low density (0.2) and high elasticity (0.8). Box2D combines restitution by taking the larger
     * value, so a ball hitting a wall (0) or the bee (0.1) bounces with 0.8 and keeps 80% of its
     * normal speed.
     */
    public static FixtureDef BallBodyFixtureDef = PhysicsFactory.createFixtureDef
            (
                    0.2f,
                    0.8f,
                    0f,
                    false,
                    CATEGORYBIT_BALL,
                    MaskBall,
                    (short)0
            );

    /**
     * Zero material values with the no-contact category, so a body built from this touches only
     * other no-contact fixtures.
     */
    public static FixtureDef EnemyNoContactBodyFixtureDef = PhysicsFactory.createFixtureDef
            (
                    0f,
                    0f,
                    0f,
                    false,
                    CATEGORYBIT_NO_CONTACT,
                    MaskNOCONTACT,
                    (short)0
            );

    /**
     * Zero elasticity and friction: a wall adds no bounce of its own, and a ball touching it still
     * bounces with its own 0.8.
     */
    public static FixtureDef WallBodyFixtureDef = PhysicsFactory.createFixtureDef
            (
                    0f,
                    0f,
                    0f,
                    false,
                    CATEGORYBIT_WALL,
                    MaskWall,
                    (short)0
            );

    /**
     * Sensor set to true: Box2D reports begin and end contact for overlaps with either bee form
     * but applies no collision response, so the bee flies through.
     */
    public static FixtureDef PowerUpBodyFixtureDef = PhysicsFactory.createFixtureDef
            (
                    0f,
                    0f,
                    0f,
                    true,
                    CATEGORYBIT_POWER_UP,
                    MaskPowerUp,
                    (short)0
            );


    /**
     * Four-argument overload: a sensor with zero material values whose category, mask and group
     * are left at the FixtureDef defaults.
     */
    public static FixtureDef BoxBodyFixtureDefTransparent = PhysicsFactory.createFixtureDef
            (
                    0f,
                    0f,
                    0f,
                    true
            );

    /**
     * Read through getMainChar and replaced through setMainChar; setup resets it to null, so it
     * must be set again after each setup call.
     */
    public MainEntity mainChar;

    /**
     * A second MainEntity slot, separate from mainChar; setup does not reset it.
     */
    public MainEntity mainCharSuper;

    //---------------------------------------------
    // MEMBER VARIABLES
    //---------------------------------------------

    //char resource
    public TiledTextureRegion  hatSelected = null;
    /**
     * These appearance slots start as null, like hatSelected above, so any code that builds
     * sprites from them must handle null.
     */
    public TiledTextureRegion bodydSelected = null;
    public TiledTextureRegion mountSelected = null;
    public TiledTextureRegion eyesSelected = null;
    public TiledTextureRegion beardSelected = null;
    public TiledTextureRegion wingsSelected = null;
    public TiledTextureRegion shoesSelected = null;
    public TiledTextureRegion tailSelected = null;


    /**
     * Design resolution of 480x800. These are mutable statics, and setup copies them into
     * cameraWidth and cameraHeight, so changing them later does not resize an instance already set
     * up.
     */
    public static float DESIGN_SCREEN_WIDTH_PIXELS  = 480;
    public static float DESIGN_SCREEN_HEIGHT_PIXELS  = 800;

    public float cameraWidth;
    public float cameraHeight;

    public float cameraScaleFactorX;
    public float cameraScaleFactorY;
    public float cameraSpeedX;

    public Engine engine;
    public MainActivity activity;
    /**
     * Defaults to true. isUsingHighQualityGraphics reads it whenever a region created here
     * computes its UVs, and getTexture and getTiledTexture read it once when each region is built
     * to decide whether to double its size.
     */
    public boolean useHighQuality = true;

    public MarketDataBaseManager marketDb;
    /**
     * Static copy of the market item count, read once in setup from the database; later database
     * changes do not update it.
     */
    public static int dbItemCount = 0;

    public static Font mFont;
    public static TextureRegion mSceneMainMenuRegion;
    public static TextureRegion mSceneShadowMainRegion;
    public static TextureRegion mSceneBgBack1Region;
    public static TextureRegion mSceneBgBack2Region;
    public static TextureRegion mSceneBgBack3Region;
    public static TextureRegion mSceneBgBack4Region;
    public static TextureRegion mSceneBgBack5Region;
    public static TextureRegion mSceneBgBack6Region;
    public static TextureRegion mSceneBgBack7Region;

    public static TextureRegion mSceneChrBgBack1Region;
    public static TextureRegion mSceneChrBgBack2Region;
    public static TextureRegion mSceneChrBgBack3Region;
    public static TextureRegion mSceneChrBgBack4Region;
    public static TextureRegion mSceneChrBgBaseRegion;

    public static TextureRegion mBgInstruction1Region;
    public static TextureRegion mBgInstruction2Region;
    public static TextureRegion mBgInstruction3Region;
    public static TextureRegion mBgInstruction4Region;
    public static TextureRegion mBgInstruction5Region;
    public static TextureRegion mBgInstruction6Region;
    public static TextureRegion mBgInstructionBGRegion;
    public static TextureRegion mBgContinueRegion;

    public static TextureRegion mBaseBoxTextureRegion;
    public static TextureRegion mSceneTextureRegion;
    public static TextureRegion mSceneGrL1TextureRegion;
    public static TextureRegion baseNeutraTextureRegion;

    // ---------------------------------------------
    // SCORE MANAGER TEXTURE REGIONS
    // ---------------------------------------------
    public static TiledTextureRegion mWospsTextureRegion;

    // ---------------------------------------------
    // MUSIC MANAGER TEXTURE REGIONS
    // ---------------------------------------------
    public static ITiledTextureRegion mSoundTextureRegion;
    public static TextureRegion mSuperTextureRegion;

    public static TextureRegion mLogoFacebookTextureRegion;
    public static TextureRegion mLogoWhatsupTextureRegion;
    public static TextureRegion mLogoMessageTextureRegion;
    public static TextureRegion mLogoTwitterTextureRegion;

    // ---------------------------------------------
    // BEE TEXTURE REGIONS
    // ---------------------------------------------
    public static TextureRegion mBeeBodyTextureRegion;
    public static TiledTextureRegion mBeeWingsTextureRegion;
    public static TiledTextureRegion mBeeWingsSuperTextureRegion;
    public static TiledTextureRegion mBeeCalabroneWingsTextureRegion;
    public static TextureRegion mBeeHitTextureRegion;
    public static TextureRegion mEatBeeTextureRegion;
    public static TextureRegion mBeeStaticTextureRegion;
    public static TextureRegion mBeeStaticChristmasRegion;
    public static TextureRegion mBeeAliUpTextureRegion;
    public static TextureRegion mBeeHatTextureRegion;
    public static TiledTextureRegion mBeeEyeMoveTextureRegion;
    public static TextureRegion mBeeBodyLargeTextureRegion;
    public static TextureRegion mBeeBodyLTextureRegion;

    // ---------------------------------------------
    // OBJECTS TEXTURE REGION
    // ---------------------------------------------
    public static TextureRegion mBollaTextureRegion;
    public static TextureRegion cloud1TextureRegion;
    public static TextureRegion cloud2TextureRegion;
    public static TextureRegion mNuvolaTextureRegion;
    public static TextureRegion mMoreTextureRegion;
    public static TextureRegion mPollen1TextureRegion;
    public static TextureRegion mPollen2TextureRegion;
    public static TextureRegion mPollen3TextureRegion;
    public static ITextureRegion tapToStartTextureRegion;
    public static TextureRegion mLockerTextureRegion;
    public static TextureRegion progressBarTextureRegion;
    public static TextureRegion progressBarFillingTextureRegion;
    public static TextureRegion indicatorTextureRegion;
    public static TextureRegion mArrowTextureRegion;
    public static TextureRegion mBlueRockTextureRegion;
    public static TextureRegion mFireBallTextureRegion;
    public static TextureRegion mSnowBallTextureRegion;

    public static ITiledTextureRegion mMarketItemButtonRegion;

    //Button Settings
    public static TiledTextureRegion mVolOptBoxTextureRegion50;
    public static TiledTextureRegion mCheckBoxTextureRegion;

    // ---------------------------------------------
    // SPACESHIP REGION
    // ---------------------------------------------
    public static TiledTextureRegion mSpaceShipTextureRegion;

    // ---------------------------------------------
    // ENEMY REGION
    // ---------------------------------------------
    public static TiledTextureRegion mPasseroAnimatedTextureRegion;
    public static TextureRegion mPasseroRapresentativeTextureRegion;
    public static TextureRegion mPasseroTextureRegion;
    public static TiledTextureRegion mVespaAnimatedTextureRegion;
    public static TextureRegion mVespaRapresentativeTextureRegion;
    public static TextureRegion mVespaTextureRegion;
    public static TextureRegion mTroncoTextureRegion;
    public static TextureRegion mPallaTextureRegion;
    public static TextureRegion mBasketTextureRegion;
    public static TextureRegion mChildTextureRegion;
    public static TextureRegion mRugbyTextureRegion;
    public static TextureRegion mTennisTextureRegion;


    public static TextureRegion mCalabroneTextureRegion;
    public static TextureRegion mCalabroneBodyTextureRegion;
    public static TiledTextureRegion mCalabroneWingsTextureRegion;
    public static TiledTextureRegion mFireGroundTextureRegion;

    public static TextureRegion m0TextureRegion;
    public static TextureRegion m1TextureRegion;
    public static TextureRegion m2TextureRegion;
    public static TextureRegion m3TextureRegion;
    public static TextureRegion m4TextureRegion;
    public static TextureRegion m5TextureRegion;
    public static TextureRegion m6TextureRegion;
    public static TextureRegion m7TextureRegion;
    public static TextureRegion m8TextureRegion;
    public static TextureRegion m9TextureRegion;

    public static TextureRegion mATextureRegion;
    public static TextureRegion mETextureRegion;
    public static TextureRegion mGTextureRegion;
    public static TextureRegion mMTextureRegion;
    public static TextureRegion mOTextureRegion;
    public static TextureRegion mRTextureRegion;
    public static TextureRegion mVTextureRegion;

    public static TextureRegion mCFadedBonusTextureRegion;
    public static TextureRegion mHFadedBonusTextureRegion;
    public static TextureRegion mUFadedBonusTextureRegion;
    public static TextureRegion mBFadedBonusTextureRegion;
    public static TextureRegion mYFadedBonusTextureRegion;

    public static TextureRegion mCBonusTextureRegion;
    public static TextureRegion mHBonusTextureRegion;
    public static TextureRegion mUBonusTextureRegion;
    public static TextureRegion mBBonusTextureRegion;
    public static TextureRegion mYBonusTextureRegion;

    //backGrounds regions
    public static Background bgBase;
    public static Sprite mainMenuBGSprite;
    public static BackGroundParallax bgParlxLev1;

    //---------------------------------------------
    // PHYSICS
    //---------------------------------------------
    public static FixedStepPhysicsWorld mPhysicsWorld;

    //---------------------------------------------
    // FONTS
    //---------------------------------------------
    public static Font fontDefault72Bold;
    /**
     * Created in loadFonts on a 256x256 glyph atlas, while the 72-point fonts get 512x512 to fit
     * their larger glyphs.
     */
    public static IFont fontDefault32Bold;

    //---------------------------------------------
    // SOUNDS
    //---------------------------------------------
    /* Sound Section*/
    public static Music mPowerUpMusic;
    /**
     * Short effects created in loadMusicSound from the sfx/ folder through the activity's sound
     * manager.
     */
    public static Sound mBonusDisapperSound;
    public static Sound mFlapSound;
    public static Sound mImpactSound;
    public static Sound mCollectSound;
    public static Sound mButtonSound;

    //---------------------------------------------
    // MUSIC
    //---------------------------------------------
    public static Music myMenuMusic;
    /**
     * myMenuMusic and myGameMusic are set to loop once loadMusicSound reaches its last step.
     */
    public static Music myGameMusic;
    public static Music myGameOverMusic;
    public static Music touchedSound;
    public static TiledSprite mMuteButton;
    
    //---------------------------------------------
    // SINGLETON CONSTRUCTOR
    //---------------------------------------------
    private static final ResourceManager INSTANCE = new ResourceManager();

    /**
     * INSTANCE is created during class initialization, so every call returns the same object and
     * needs no locking or null check.
     */
    public static ResourceManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * Returns null until setMainChar is called after setup.
     */
    public MainEntity getMainChar()
    {
        return  mainChar;
    }

    /**
     * Replaces the shared main character reference; setup overwrites it with null.
     */
    public void setMainChar(MainEntity toUse){
        this.mainChar = toUse;
    }

    /**
     * The order matters. The activity is stored first because the database, the asset loaders and
     * setDefault all reach it through the instance. The engine is stored before loadGameResources
     * because fonts and the menu sprite use its managers. Calling this again reopens the database,
     * replaces the physics world and reloads textures and audio.
     */
    public static void setup(MainActivity pActivity)
    {
        getInstance().activity = pActivity;
        // The database helper is built from the application context, onCreate is then run directly
        // on a writable handle, and the item count is read from a writable handle afterwards.
        getInstance().marketDb = new MarketDataBaseManager(pActivity.getApplicationContext());
        getInstance().marketDb.onCreate(getInstance().marketDb.getWritableDatabase());
        dbItemCount = getInstance().marketDb.getItemCount(getInstance().marketDb.getWritableDatabase());
        getInstance().engine = pActivity.getEngine();
        getInstance().cameraWidth = DESIGN_SCREEN_WIDTH_PIXELS;
        // Camera size is taken from the design constants, not from the physical screen.
        getInstance().cameraHeight = DESIGN_SCREEN_HEIGHT_PIXELS;
        // Clears any main character left from an earlier setup call.
        getInstance().mainChar = null;

        // 60 steps per second gives a fixed step of 1/60 s. Gravity is (0,
        // SensorManager.GRAVITY_EARTH ≈ 9.81), pulling bodies toward positive y, and sleeping is
        // disabled. The solver runs 8 velocity iterations and 3 position iterations per step.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, SensorManager.GRAVITY_EARTH), false, 8 , 3);
        // Continuous collision detection keeps fast bodies, such as a bouncing ball, from passing
        // through thin walls between two steps.
        mPhysicsWorld.setContinuousPhysics(true);


        // Runs last, when activity and engine are both assigned, since every loader below depends
        // on them.
        loadGameResources();
    }

    /**
     * Textures must load before the background step, because loadGameBackGroundTexture builds a
     * sprite from mSceneMainMenuRegion. Each call uploads new texture atlases and audio objects,
     * while fonts are created only on the first call because of their null checks.
     */
    public static void loadGameResources()
    {
        getInstance().loadGameTextures();
        // Builds the sprite from a region assigned in the previous step; reversing the two calls
        // would pass a null region on the first run.
        getInstance().loadGameBackGroundTexture();
        getInstance().loadMusicSound();
        getInstance().loadFonts();

    }

    /**
     * Each font is created and uploaded only while its field is null, so repeated calls from
     * loadGameResources reuse the existing fonts.
     */
    public void loadFonts(){
        if(fontDefault32Bold == null){
            // Arguments are font manager, texture manager, a 256x256 glyph atlas, bold default
            // typeface, size 32, antialiasing on and white as the base color.
            fontDefault32Bold = FontFactory.create(engine.getFontManager(),engine.getTextureManager(),256,256, Typeface.create(Typeface.DEFAULT,Typeface.BOLD),32,true,Color.WHITE_ARGB_PACKED_INT);
            fontDefault32Bold.load();
        }
        if(fontDefault72Bold == null){
            // Same construction at size 72 on a 512x512 atlas. Creating without load() would leave
            // the glyph texture off the GPU.
            fontDefault72Bold = FontFactory.create(getInstance().engine.getFontManager(), getInstance().engine.getTextureManager(), 512, 512, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 72, true, Color.WHITE_ARGB_PACKED_INT);
            fontDefault72Bold.load();
        }
        // Monospace bold at 72, otherwise built like fontDefault72Bold.
        if(fontMonospace72Bold == null){
            fontMonospace72Bold = FontFactory.create(getInstance().engine.getFontManager(), getInstance().engine.getTextureManager(), 512, 512, Typeface.create(Typeface.MONOSPACE, Typeface.BOLD), 72, true, Color.WHITE_ARGB_PACKED_INT);
            fontMonospace72Bold.load();
        }
    }

    /**
     * Loads three music tracks and five sound effects through the activity's music and sound
     * managers. All assignments sit in one try block, so a missing file stops every load after it.
     */
    private void loadMusicSound()
    {
        try
        {
            // 1 - Set up music and sound factories
            MusicFactory.setAssetBasePath("sfx/");
            // Both factories resolve their file names against sfx/, e.g. "flap2.mp3" becomes
            // "sfx/flap2.mp3".
            SoundFactory.setAssetBasePath("sfx/");
            // 2 - Load music and sound effects
            myMenuMusic = MusicFactory.createMusicFromAsset(getInstance().activity.getMusicManager(), getInstance().activity, "BittyDittyShort.mp3");
            myGameMusic = MusicFactory.createMusicFromAsset(getInstance().activity.getMusicManager(), getInstance().activity, "mainGame.mp3");
            mPowerUpMusic = MusicFactory.createMusicFromAsset(getInstance().activity.getMusicManager(), getInstance().activity, "power-up.mp3");


            // The sound effects are created only after all three music tracks succeed, because an
            // IOException in a music load jumps straight to the catch.
            mFlapSound = SoundFactory.createSoundFromAsset(getInstance().activity.getSoundManager(), getInstance().activity, "flap2.mp3");
            mImpactSound = SoundFactory.createSoundFromAsset(getInstance().activity.getSoundManager(), getInstance().activity, "falling2.mp3");
            mCollectSound = SoundFactory.createSoundFromAsset(getInstance().activity.getSoundManager(), getInstance().activity, "collect_1.mp3");
            mBonusDisapperSound = SoundFactory.createSoundFromAsset(getInstance().activity.getSoundManager(), getInstance().activity, "bonusDisapper.mp3");

            mButtonSound = SoundFactory.createSoundFromAsset(getInstance().activity.getSoundManager(), getInstance().activity, "collect01.mp3");

            // Looping is set only after every load succeeds, and power-up music is not set to
            // loop.
            myMenuMusic.setLooping(true);
            myGameMusic.setLooping(true);
        } catch (IOException e)
        {
            // The exception is printed and swallowed: fields after the failing file keep their
            // previous values (null on the first run), and setup continues with fonts.
            e.printStackTrace();
        }
    }

    /**
     * Builds the main menu background sprite at (0, 0).
     */
    private void loadGameBackGroundTexture()
    {
        // Depends on mSceneMainMenuRegion from loadGameTextures and on the engine's vertex buffer
        // manager.
        mainMenuBGSprite = new Sprite(0, 0, mSceneMainMenuRegion, getInstance().engine.getVertexBufferObjectManager());
    }

    /**
     * Assigns every static region from images under gfx/. Each call loads into a fresh atlas, so
     * calling this again replaces every region with a new one.
     */
    private void loadGameTextures()
    {
        // Must come first: getTexture and getTiledTexture prepend getAssetBasePath() to each
        // relative path, e.g. "gfx/" + "Buttons/HomeButton.png".
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        //---------------------------------------------
        //  BUTTONS
        //---------------------------------------------

        mHomeButtonRegion = getTiledTexture("Buttons/HomeButton.png", 2, 1, mTransparentTextureOption);
        // Each of these button strips is split into two equal frames across its width; a
        // 200-pixel-wide image gives two 100-pixel frames.
        mRepeatButtonRegion = getTiledTexture("Buttons/ButtonRestart.png", 2, 1, mTransparentTextureOption);
        mMusicButtonRegion = getTiledTexture("Buttons/ButtonMusic.png", 2, 1, mTransparentTextureOption);
        mOptionsButtonRegion = getTiledTexture("Buttons/ButtonOption.png", 2, 1, mTransparentTextureOption);
        mPlayButtonRegion = getTiledTexture("Buttons/ButtonPlay.png", 2, 1, mTransparentTextureOption);

        // Plain single-frame images, unlike the tiled buttons around them.
        mEasyStringRegion = getTexture("Buttons/Easy.png", mTransparentTextureOption);
        mNormalStringRegion = getTexture("Buttons/Normal.png", mTransparentTextureOption);
        mHardStringRegion = getTexture("Buttons/Hard.png", mTransparentTextureOption);


        mPauseButtonTextureRegion = getTiledTexture("Buttons/PausaButtonA.png", 2, 1, mTransparentTextureOption);
        mScoreButtonRegion = getTiledTexture("Buttons/ButtonScore.png", 2, 1, mTransparentTextureOption);
        mBaseButtonRegion = getTiledTexture("Buttons/BaseButton.png", 2, 1, mTransparentTextureOption);
        mSharingButtonRegion = getTiledTexture("Buttons/sharingButton.png", 2, 1, mTransparentTextureOption);
        mHoneyBonusButtonRegion = getTiledTexture("Buttons/honeyButton.png", 2, 1, mTransparentTextureOption);
        mBollaBonusButtonRegion = getTiledTexture("Buttons/bollaButton.png", 2, 1, mTransparentTextureOption);
        minfoButtonRegion = getTiledTexture("Buttons/infoButton.png", 2, 1, mTransparentTextureOption);


        //---------------------------------------------
        //  TEXTS
        //---------------------------------------------

        mMarkioTextureRegion = getTexture("Text/Markio.png", mTransparentTextureOption);
        mScoreTextureRegion = getTexture("Text/Score.png", mTransparentTextureOption);
        mGameOverTextureRegion = getTexture("Text/GameOver.png", mTransparentTextureOption);
        mPauseTextureRegion = getTexture("Text/Pause.png", mTransparentTextureOption);
        mOptionsTextureRegion = getTexture("Text/Options.png", mTransparentTextureOption);
        mBestTextureRegion = getTexture("Text/Best.png", mTransparentTextureOption);
        mLevelTextureRegion = getTexture("Text/Level.png", mTransparentTextureOption);
        mContinueTextureRegion = getTexture("Text/Continue.png", mTransparentTextureOption);
        mYesTextureRegion = getTexture("Text/Yes.png", mTransparentTextureOption);
        mNoTextureRegion = getTexture("Text/No.png", mTransparentTextureOption);


        //---------------------------------------------
        //  BEE
        //---------------------------------------------

        mBeeBodyTextureRegion = getTexture("Bee/BeeBody.png", mTransparentTextureOption);
        mBeeBodyLargeTextureRegion = getTexture("Bee/BigBodyRed.png",mTransparentTextureOption);
        // Loads Bee/BeeBody.png a second time into its own atlas, so this region and
        // mBeeBodyTextureRegion are separate objects backed by separate textures.
        mBeeBodyLTextureRegion = getTexture("Bee/BeeBody.png", mTransparentTextureOption);

        // Six frames in one row; a 600-pixel-wide strip gives 100-pixel frames indexed 0 to 5 from
        // left to right.
        mBeeWingsTextureRegion = getTiledTexture("Bee/BeeWings6.png", 6 , 1 , mTransparentTextureOption);
        mBeeWingsSuperTextureRegion = getTiledTexture("Bee/BeeSuperWings6.png", 6 , 1 , mTransparentTextureOption);

        mBeeHitTextureRegion = getTexture("Bee/BeeCry.png",mTransparentTextureOption);
        mEatBeeTextureRegion = getTexture("Bee/BeeEat2.png",mTransparentTextureOption);
        mBeeStaticTextureRegion =  getTexture("Bee/Bee.png",mTransparentTextureOption);
        mBeeStaticChristmasRegion = getTexture("Bee/BeeChristmas.png",mTransparentTextureOption);
        mBeeAliUpTextureRegion = getTexture("Bee/AliUp.png",mTransparentTextureOption);
        mBeeHatTextureRegion = getTexture("Christmas/Objects/ChristmasHat.png",mTransparentTextureOption);

        //---------------------------------------------
        //  SCENARIO
        //---------------------------------------------

        mSceneMainMenuRegion = getTexture("Level/BG.png",mTransparentTextureOption);
        mSceneShadowMainRegion = getTexture("Level/ShadowBG.png",mTransparentTextureOption);
        mSceneBgBack1Region = getTexture("Level/Sfondo1.png", mTransparentTextureOption);
        mSceneBgBack2Region = getTexture("Level/Sfondo2.png",mTransparentTextureOption);
        mSceneBgBack3Region = getTexture("Level/Sfondo3.png",mTransparentTextureOption);
        mSceneBgBack4Region = getTexture("Level/Sfondo4.png",mTransparentTextureOption);
        mSceneBgBack5Region = getTexture("Level/Sfondo5.png",mTransparentTextureOption);
        mSceneBgBack6Region = getTexture("Level/Sfondo6.png",mTransparentTextureOption);
        mSceneBgBack7Region = getTexture("Level/Sfondo8.png",mTransparentTextureOption);

        mSceneChrBgBack1Region = getTexture("Christmas/BackGround/Sky.png", mTransparentTextureOption);
        mSceneChrBgBack2Region = getTexture("Christmas/BackGround/Village.png", mTransparentTextureOption);
        mSceneChrBgBack3Region = getTexture("Christmas/BackGround/Fence.png", mTransparentTextureOption);
        mSceneChrBgBack4Region = getTexture("Christmas/BackGround/Ice.png", mTransparentTextureOption);
        mSceneChrBgBaseRegion = getTexture("Christmas/BackGround/baseIce.png", mTransparentTextureOption);



        mBgInstruction1Region = getTexture("BackGrounds/HowTo.png",mTransparentTextureOption);
        mBgInstruction2Region = getTexture("BackGrounds/PowerUp.png",mTransparentTextureOption);
        mBgInstruction3Region = getTexture("BackGrounds/Collect.png",mTransparentTextureOption);
        mBgInstruction4Region = getTexture("BackGrounds/Setting.png",mTransparentTextureOption);
        mBgInstruction5Region = getTexture("BackGrounds/Falls.png",mTransparentTextureOption);
        mBgInstruction6Region = getTexture("BackGrounds/Flies.png",mTransparentTextureOption);


        mBgContinueRegion = getTexture("BackGrounds/XContinue.png",mTransparentTextureOption);

        mBaseBoxTextureRegion =  getTexture("BackGrounds/bgBox.png",mTransparentTextureOption);

        mSceneGrL1TextureRegion = getTexture("Level/Terreno.png",mTransparentTextureOption);
        mSuperTextureRegion = getTexture("Objects/Bolla.png",mTransparentTextureOption);


        mLogoFacebookTextureRegion = getTexture("Objects/facebook_logo.png",mTransparentTextureOption);
        mLogoWhatsupTextureRegion = getTexture("Objects/facebook_logo.png",mTransparentTextureOption);
        mLogoMessageTextureRegion = getTexture("Objects/facebook_logo.png",mTransparentTextureOption);
        mLogoTwitterTextureRegion = getTexture("Objects/facebook_logo.png",mTransparentTextureOption);

        mBollaTextureRegion = getTexture("Objects/Bolla.png",mTransparentTextureOption);
        mLockerTextureRegion = getTexture("Objects/Locker.png",mTransparentTextureOption);

        mPollen1TextureRegion = getTexture("Objects/Polline1.png",mTransparentTextureOption);
        mPollen2TextureRegion = getTexture("Objects/Polline2.png",mTransparentTextureOption);
        mPollen3TextureRegion = getTexture("Objects/Polline3.png",mTransparentTextureOption);
        cloud1TextureRegion = getTexture("Objects/Nuvola1.png",mTransparentTextureOption);
        cloud2TextureRegion = getTexture("Objects/Nuvola2.png",mTransparentTextureOption);

        progressBarTextureRegion = getTexture("Objects/ProgressBar4.png",mTransparentTextureOption);
        progressBarFillingTextureRegion = getTexture("Objects/ProgressBar4Full.png",mTransparentTextureOption);

        mArrowTextureRegion = getTexture("Objects/Freccia.png",mTransparentTextureOption);
        mSnowBallTextureRegion = getTexture("Christmas/Objects/SnowBall.png",mTransparentTextureOption);


        //---------------------------------------------
        // ENEMY
        //---------------------------------------------
        mTroncoTextureRegion = getTexture("Enemy/Tronco.png",mTransparentTextureOption);
        mPallaTextureRegion = getTexture("Enemy/Palla.png",mTransparentTextureOption);
        mBasketTextureRegion = getTexture("Enemy/Basket.png",mTransparentTextureOption);
        mChildTextureRegion = getTexture("Enemy/Child.png",mTransparentTextureOption);
        mRugbyTextureRegion = getTexture("Enemy/Rugby.png",mTransparentTextureOption);
        mTennisTextureRegion = getTexture("Enemy/Tennis2.png",mTransparentTextureOption);
        mPasseroTextureRegion = getTexture("Enemy/passero3.png",mTransparentTextureOption);
        mVespaTextureRegion = getTexture("Enemy/VespaBody.png",mTransparentTextureOption);
        mCalabroneBodyTextureRegion = getTexture("Enemy/CalabroneBody.png", mTransparentTextureOption);
        // Six-frame animation strips, sliced the same way as the bee wings.
        mCalabroneWingsTextureRegion = getTiledTexture("Enemy/CalabroneWings.png", 6, 1, mTransparentTextureOption);
        mPasseroAnimatedTextureRegion = getTiledTexture("Enemy/passero.png", 6, 1, mTransparentTextureOption);
        mVespaAnimatedTextureRegion = getTiledTexture("Enemy/vespa.png", 6, 1, mTransparentTextureOption);

        //---------------------------------------------
        // NUMBERS
        //---------------------------------------------
        m0TextureRegion = getTexture("Numbers/0.png",mTransparentTextureOption);
        m1TextureRegion = getTexture("Numbers/1.png",mTransparentTextureOption);
        m2TextureRegion = getTexture("Numbers/2.png",mTransparentTextureOption);
        m3TextureRegion = getTexture("Numbers/3.png",mTransparentTextureOption);
        m4TextureRegion = getTexture("Numbers/4.png",mTransparentTextureOption);
        m5TextureRegion = getTexture("Numbers/5.png",mTransparentTextureOption);
        m6TextureRegion = getTexture("Numbers/6.png",mTransparentTextureOption);
        m7TextureRegion = getTexture("Numbers/7.png",mTransparentTextureOption);
        m8TextureRegion = getTexture("Numbers/8.png",mTransparentTextureOption);
        m9TextureRegion = getTexture("Numbers/9.png",mTransparentTextureOption);

        //---------------------------------------------
        // BONUS
        //---------------------------------------------
        mCFadedBonusTextureRegion =  getTexture("Bonus/Faded/C.png",mTransparentTextureOption);
        mHFadedBonusTextureRegion =  getTexture("Bonus/Faded/H.png",mTransparentTextureOption);
        mUFadedBonusTextureRegion =  getTexture("Bonus/Faded/U.png",mTransparentTextureOption);
        mBFadedBonusTextureRegion =  getTexture("Bonus/Faded/B.png",mTransparentTextureOption);
        mYFadedBonusTextureRegion =  getTexture("Bonus/Faded/Y.png",mTransparentTextureOption);



        mCBonusTextureRegion =  getTexture("Bonus/C.png",mTransparentTextureOption);
        mHBonusTextureRegion =  getTexture("Bonus/H.png",mTransparentTextureOption);
        mUBonusTextureRegion =  getTexture("Bonus/U.png",mTransparentTextureOption);
        mBBonusTextureRegion =  getTexture("Bonus/B.png",mTransparentTextureOption);
        mYBonusTextureRegion =  getTexture("Bonus/Y.png",mTransparentTextureOption);

        mATextureRegion =  getTexture("Letters/A.png",mTransparentTextureOption);
        mETextureRegion =  getTexture("Letters/E.png",mTransparentTextureOption);
        mGTextureRegion =  getTexture("Letters/G.png",mTransparentTextureOption);
        mMTextureRegion =  getTexture("Letters/M.png",mTransparentTextureOption);
        mOTextureRegion =  getTexture("Letters/O.png",mTransparentTextureOption);
        mRTextureRegion =  getTexture("Letters/R.png",mTransparentTextureOption);
        mVTextureRegion =  getTexture("Letters/V.png",mTransparentTextureOption);
    }

    /**
     * Builds a region covering one whole image. It makes a bitmap source from the asset path,
     * creates an atlas exactly the image's size, creates the region over the full atlas, then adds
     * the source and uploads it. A missing asset fails inside the atlas source creation, before
     * any atlas exists.
     */
    private TextureRegion getTexture(String pTextureRegionPath, TextureOptions pTextureOptions)
    {
        // Full asset path is the factory's current base path plus the relative path, e.g. "gfx/" +
        // "Bee/Bee.png".
        final IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSource.create(activity.getAssets(), BitmapTextureAtlasTextureRegionFactory.getAssetBasePath() + pTextureRegionPath);
        // The atlas is sized exactly to the image, so the region's pixel rectangle 0..width by
        // 0..height spans UV 0..1 with no padding.
        final BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), bitmapTextureAtlasSource.getTextureWidth(), bitmapTextureAtlasSource.getTextureHeight(), pTextureOptions);

        // The last argument, false, marks the region as not rotated. The anonymous subclass
        // replaces the UV calculation.
        final TextureRegion textureRegion = new TextureRegion(bitmapTextureAtlas, 0, 0, bitmapTextureAtlasSource.getTextureWidth(), bitmapTextureAtlasSource.getTextureHeight(), false) {
            /* In case of no high quality graphics, manually fix the texture coordinates. */
            @Override
            public void updateUV() {
                // In low quality the UVs are forced to the full 0..1 range, so the whole atlas is
                // sampled even after setTextureSize below doubles the region's size.
                if (!ResourceManager.isUsingHighQualityGraphics()){
                    this.mU = 0.0f;
                    this.mV = 0.0f;
                    this.mU2 = 1.0f;
                    this.mV2 = 1.0f;
                }else{
                    // High quality keeps the normal calculation from region position and atlas
                    // size, which here is also 0..1 because the region fills the atlas.
                    super.updateUV();
                }
            }
        };

        // The source is placed at (0, 0) and load() uploads it. The region exists before this, but
        // it draws nothing until the atlas is loaded.
        bitmapTextureAtlas.addTextureAtlasSource(bitmapTextureAtlasSource, 0, 0);
        bitmapTextureAtlas.load();

        /* In case of no high quality graphics, set the texture region to
         * size to 200% of the original size. */
        if (!isUsingHighQualityGraphics()){
            // Low quality doubles the reported size: a 120x80 image yields a 240x160 region, so
            // sprites built from it are drawn twice as large.
            textureRegion.setTextureSize(textureRegion.getWidth() * 2.0f, textureRegion.getHeight() * 2.0f);
        }

        return textureRegion;
    }

    /**
     * Reads the instance flag directly; regions created here call it each time their UVs are
     * recomputed.
     */
    public static boolean isUsingHighQualityGraphics(){
        return ResourceManager.INSTANCE.useHighQuality;

    }

    /**
     * Slices one image into pColumns x pRows equal tiles on a single atlas sized to the image,
     * then wraps them in a TiledTextureRegion. Tiles are created before the source is added and
     * the atlas is loaded.
     */
    private TiledTextureRegion getTiledTexture(final String pTiledTextureRegionPath, final int pColumns, final int pRows, final TextureOptions pTextureOptions) {

        final IBitmapTextureAtlasSource bitmapTextureAtlasSource = AssetBitmapTextureAtlasSource.create(activity.getAssets(), BitmapTextureAtlasTextureRegionFactory.getAssetBasePath() + pTiledTextureRegionPath);
        final BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), bitmapTextureAtlasSource.getTextureWidth(), bitmapTextureAtlasSource.getTextureHeight(), pTextureOptions);
        // One slot per tile, e.g. 6 for a 6x1 strip.
        final ITextureRegion[] textureRegions = new ITextureRegion[pColumns * pRows];

        // Integer division: 600/6 gives 100-pixel tiles, while a 605-pixel width also gives 100
        // and leaves the last 5 columns of pixels outside every tile.
        final int tileWidth = bitmapTextureAtlas.getWidth() / pColumns;
        final int tileHeight = bitmapTextureAtlas.getHeight() / pRows;

        for(int tileColumn = 0; tileColumn < pColumns; tileColumn++) {
            for(int tileRow = 0; tileRow < pRows; tileRow++) {
                // Row-major index: in a 3x2 sheet the tile at column 1, row 1 is 1*3+1 = 4. For a
                // single row the index is simply the column.
                final int tileIndex = tileRow * pColumns + tileColumn;
                final int x = tileColumn * tileWidth;
                final int y = tileRow * tileHeight;

                textureRegions[tileIndex] = new TextureRegion(bitmapTextureAtlas, x, y, tileWidth, tileHeight, false) {
                    @Override
                    public void updateUV() {
                        if (! ResourceManager.isUsingHighQualityGraphics()){
                            /* Manually fix the texture coordinates on not high quality graphics. */
                            this.mU = getTextureX() / bitmapTextureAtlas.getWidth();
                            this.mU2 = (getTextureX() + tileWidth) / bitmapTextureAtlas.getWidth();
                            this.mV = getTextureY() / bitmapTextureAtlas.getHeight();
                            this.mV2 = (getTextureY() + tileHeight) / bitmapTextureAtlas.getHeight();
                        }else{
                            super.updateUV();
                        }
                    }
                };

                /* In case of no high quality graphics, set the texture
                 * region to size to 200% of the original size. */
                if (! isUsingHighQualityGraphics()){
                    // Same doubling as in getTexture, applied per tile: a 100x100 tile reports
                    // 200x200.
                    textureRegions[tileIndex].setTextureSize(textureRegions[tileIndex].getWidth() * 2.0f, textureRegions[tileIndex].getHeight() * 2.0f);
                }
            }
        }

        // false marks the tiles as not rotated. Frame order in the tiled region follows the array
        // indices computed above.
        final TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(bitmapTextureAtlas, false, textureRegions);
        bitmapTextureAtlas.addTextureAtlasSource(bitmapTextureAtlasSource, 0, 0);
        bitmapTextureAtlas.load();

        return tiledTextureRegion;
    }

    /**
     * Delegates to the activity's setDefaultResult, so it needs setup to have stored the activity
     * first.
     */
    public void setDefault()
    {
        getInstance().activity.setDefaultResult();
    }
}
