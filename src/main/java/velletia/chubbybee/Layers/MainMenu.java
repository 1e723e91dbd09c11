/*
 * Builds and runs the animated main menu scene as a singleton. When shown, it creates a title
 * sprite and four buttons, slides the buttons in, and scales and spins the title in. After that it
 * spawns flying bees on a frame counter. The shared flag isModifierFinished is cleared when an
 * entry or exit animation starts and set when one finishes, and every button click is ignored
 * unless it is set. A click plays exit animations and opens another layer through SceneManager,
 * either at once or from the finish listener of one exit modifier. onUnloadScene detaches and
 * destroys the bees, buttons, title hooks and physics hooks that onShowScene created.
 */
package velletia.chubbybee.Layers;

import com.badlogic.gdx.physics.box2d.BodyDef;

import velletia.chubbybee.Entities.MainEntity;
import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.SceneManager;
import velletia.chubbybee.Managers.Utility;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

public class MainMenu extends ManagedMenuScene {

    /**
     * The one shared scene returned by getInstance; the static listeners and update handler below
     * reach the scene through it.
     */
    private static final MainMenu INSTANCE = new MainMenu();

    private static Sprite TitleMarkio;

    /**
     * Entry and exit slides for the buttons. They are built anew on each onShowScene and
     * registered again later, so their listeners reset them on finish.
     */
    private static MoveModifier startArcadeButtonModifierIn, optionButtonModifierIn, statsButtonModifierIn;
    private static MoveModifier statsButtonModifierOut, statsButtonModifierOnClickOut;
    private MoveModifier startArcadeButtonModifierOut, optionButtonModifierOut, optionButtonModifierOnClickOut;

    /**
     * Instance fields, unlike most modifiers here; the static backMainMenuListner reaches
     * startInstructionButtonModifierIn through getInstance().
     */
    private MoveModifier startInstructionButtonModifierIn, startInstructionButtonModifierOut;
    /**
     * Exit for the start button used by the options and stats clicks. It has the same path as
     * startArcadeButtonModifierOut but no listener, so its finish triggers nothing.
     */
    private MoveModifier onlyStartButtonModifierOut;
    private static ScaleModifier titleMarkioInModifier, titleMarkioOutModifier;
    private static RotationModifier titleMarkioRotationModifier;

    /**
     * Resting y of the start button. The instruction button rests at this value plus one
     * play-button height, and the options and stats row at this value plus half a play-button
     * height.
     */
    private float startButtonHeight = 530;

    private static ButtonSprite startArcadeButton;
    private static ButtonSprite startInstructionButton;
    private static ButtonSprite optionButton;
    private static ButtonSprite statsButton;

    /**
     * Bees spawned by mainMenuSpritelHandler; recreated in onShowScene and emptied in
     * onUnloadScene.
     */
    private static ArrayList<MainEntity> beeSpritesList;

    public static boolean isMenuOn = false;

    /**
     * Gate for button clicks: each entry or exit start listener clears it and each finish sets it,
     * so when several modifiers share a listener, the first one to finish reopens clicks.
     */
    protected static boolean isModifierFinished = false;

    public MainMenu(){

        // With binding on action down, the later move and up events of a touch go to the scene
        // listener or touch area that took the down, even after the finger leaves it.
        this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionMoveEnabled(true);

    }
    /**
     * Static accessor for singleton
     */

    public static MainMenu getInstance() {
        return INSTANCE;
    }


    @Override
    public Scene onLoadingScreenLoadAndShown() {
        return null;
    }


    @Override
    public void onLoadingScreenUnloadAndHidden() {

    }

    @Override
    public void onLoadScene() {

    }

    @Override
    public void onShowScene() {


        // Hidden while the sprites and modifiers are built, and made visible again at the end of
        // this method.
        INSTANCE.setVisible(false);

        beeSpritesList = new ArrayList<>();

        // Starts far outside the view; TitleListner moves it to (-50, -50) once its scale modifier
        // starts.
        TitleMarkio = new Sprite(-750, -750, ResourceManager.mMarkioTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        // Buttons are created away from their resting places; their entry MoveModifiers set the
        // real positions.
        startArcadeButton = new ButtonSprite(-1000, 1000, ResourceManager.mPlayButtonRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        startArcadeButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // Clicks during a slide are dropped. The title's scale-in is removed first so it
                // cannot run alongside the scale-out.
                if(isModifierFinished) {

                    TitleMarkio.unregisterEntityModifier(titleMarkioInModifier);
                    TitleMarkio.registerEntityModifier(titleMarkioOutModifier);
                    startArcadeButton.registerEntityModifier(startArcadeButtonModifierOut);
                    startInstructionButton.registerEntityModifier(startInstructionButtonModifierOut);
                    optionButton.registerEntityModifier(optionButtonModifierOut);
                    statsButton.unregisterEntityModifier(statsButtonModifierIn);
                    statsButton.registerEntityModifier(statsButtonModifierOut);

                    // The next layer is requested immediately, not after the 0.5 s exits finish,
                    // unlike the options and stats clicks.
                    SceneManager.getInstance().showSelectGameLayer(false);
                }
            }
        });

        startInstructionButton = new ButtonSprite(1000, 1000, ResourceManager.minfoButtonRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        startInstructionButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // Analytics are sent on every click, even when the gate below drops it.
                MainActivity.mMain.analyticsUsageInfo();

                if (isModifierFinished) {

                    TitleMarkio.unregisterEntityModifier(titleMarkioInModifier);
                    TitleMarkio.registerEntityModifier(titleMarkioOutModifier);
                    startArcadeButton.registerEntityModifier(startArcadeButtonModifierOut);
                    startInstructionButton.registerEntityModifier(startInstructionButtonModifierOut);
                    optionButton.registerEntityModifier(optionButtonModifierOut);
                    statsButton.unregisterEntityModifier(statsButtonModifierIn);
                    statsButton.registerEntityModifier(statsButtonModifierOut);

                    SceneManager.getInstance().showInstructionLayer(true, 0);
                }
            }
        });

        optionButton = new ButtonSprite(1000, 1000, ResourceManager.mOptionsButtonRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        optionButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                MainActivity.mMain.analyticsUsageSettings();

                if(isModifierFinished) {

                    TitleMarkio.unregisterEntityModifier(titleMarkioInModifier);
                    TitleMarkio.registerEntityModifier(titleMarkioOutModifier);
                    // onlyStartButtonModifierOut fires no listener. The options layer opens from
                    // optionClickButtonOutListner when optionButtonModifierOnClickOut finishes,
                    // 0.5 s later.
                    startArcadeButton.registerEntityModifier(onlyStartButtonModifierOut);
                    startInstructionButton.registerEntityModifier(startInstructionButtonModifierOut);
                    optionButton.unregisterEntityModifier(optionButtonModifierIn);
                    optionButton.registerEntityModifier(optionButtonModifierOnClickOut);
                    statsButton.unregisterEntityModifier(statsButtonModifierIn);
                    statsButton.registerEntityModifier(statsButtonModifierOut);

                }
            }
        });



        statsButton = new ButtonSprite(1000, 1000, ResourceManager.mScoreButtonRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

        statsButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                MainActivity.mMain.analyticsUsageScore();

                if(isModifierFinished){

                    TitleMarkio.unregisterEntityModifier(titleMarkioInModifier);
                    TitleMarkio.registerEntityModifier(titleMarkioOutModifier);
                    // Same as the options click with roles swapped: statsButtonOutListner opens
                    // the score layer when statsButtonModifierOnClickOut finishes.
                    startArcadeButton.registerEntityModifier(onlyStartButtonModifierOut);
                    startInstructionButton.registerEntityModifier(startInstructionButtonModifierOut);
                    optionButton.registerEntityModifier(optionButtonModifierOut);
                    statsButton.unregisterEntityModifier(statsButtonModifierIn);
                    statsButton.registerEntityModifier(statsButtonModifierOnClickOut);



                }
            }
        });



        // Slides horizontally from just off the left edge to 90 px left of centre, at a fixed y of
        // half a play button below startButtonHeight. For example, with the 480 px design width and
        // a 100 px region, x ends at 240 - 50 - 90 = 100.
        statsButtonModifierIn = new MoveModifier(0.5f, 0 - ResourceManager.mOptionsButtonRegion.getWidth(), ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2 - (ResourceManager.mOptionsButtonRegion.getWidth()/2) - 90, startButtonHeight + startArcadeButton.getHeight() / 2, startButtonHeight + startArcadeButton.getHeight() / 2);
        // Reverse of the stats entry. This copy carries optionButtonOutListner, which only reopens
        // the gate, while the OnClickOut copy opens the score layer.
        statsButtonModifierOut = new MoveModifier(0.5f, ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mOptionsButtonRegion.getWidth()/2) - 90, 0 - ResourceManager.mOptionsButtonRegion.getWidth(), startButtonHeight + startArcadeButton.getHeight() / 2, startButtonHeight + startArcadeButton.getHeight() / 2);
        statsButtonModifierOnClickOut = new MoveModifier(0.5f, ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mOptionsButtonRegion.getWidth()/2) - 90, 0 - ResourceManager.mOptionsButtonRegion.getWidth(), startButtonHeight + startArcadeButton.getHeight() / 2, startButtonHeight + startArcadeButton.getHeight() / 2);

        // The start button moves vertically on the centred x, from minus one region height to
        // startButtonHeight. For example, with a 480 px design width and a 100 px region, x stays
        // at 240 - 50 = 190.
        startArcadeButtonModifierIn = new MoveModifier(0.5f, ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mPlayButtonRegion.getWidth()/2), ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mPlayButtonRegion.getWidth()/2) , 0 - ResourceManager.mPlayButtonRegion.getHeight(), startButtonHeight);
        startArcadeButtonModifierOut = new MoveModifier(0.5f, ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mPlayButtonRegion.getWidth()/2), ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mPlayButtonRegion.getWidth()/2), startButtonHeight, 0 - ResourceManager.mPlayButtonRegion.getHeight());

        // The instruction button moves from 300 px past the design height to startButtonHeight
        // plus one play-button height on the same centred x; with a 100 px tall region it stops at
        // y 630.
        startInstructionButtonModifierIn = new MoveModifier(0.5f, ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mPlayButtonRegion.getWidth()/2), ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mPlayButtonRegion.getWidth()/2), ResourceManager.DESIGN_SCREEN_HEIGHT_PIXELS + 300, startButtonHeight + startArcadeButton.getHeight());
        startInstructionButtonModifierOut = new MoveModifier(0.5f, ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mPlayButtonRegion.getWidth()/2), ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mPlayButtonRegion.getWidth()/2), startButtonHeight + startArcadeButton.getHeight(), ResourceManager.DESIGN_SCREEN_HEIGHT_PIXELS + 300);

        onlyStartButtonModifierOut = new MoveModifier(0.5f, ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mPlayButtonRegion.getWidth()/2), ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mPlayButtonRegion.getWidth()/2),  startButtonHeight, 0 - ResourceManager.mPlayButtonRegion.getHeight());

        // Mirror of the stats slide, from 10 px past the design width to 90 px right of centre.
        // With a 480 px width and a 100 px region, x ends at 240 - 50 + 90 = 280. Both rows use
        // the options region width.
        optionButtonModifierIn = new MoveModifier(0.5f, ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS + 10,  ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mOptionsButtonRegion.getWidth()/2) + 90 , startButtonHeight + startArcadeButton.getHeight() / 2, startButtonHeight + startArcadeButton.getHeight() / 2);
        optionButtonModifierOut = new MoveModifier(0.5f, ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mOptionsButtonRegion.getWidth()/2) + 90, ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS + 10, startButtonHeight + startArcadeButton.getHeight() / 2, startButtonHeight + startArcadeButton.getHeight() / 2);
        optionButtonModifierOnClickOut = new MoveModifier(0.5f, ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS/2 - (ResourceManager.mOptionsButtonRegion.getWidth()/2) + 90, ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS + 10, startButtonHeight + startArcadeButton.getHeight() / 2, startButtonHeight + startArcadeButton.getHeight() / 2);

        // The title grows from 0 to 0.8 while it spins through 720 degrees, two full turns, both
        // over 0.5 s; the exit shrinks it back to 0.
        titleMarkioInModifier = new ScaleModifier(0.5f, 0, 0.8f);
        titleMarkioRotationModifier = new RotationModifier(0.5f, 0, 720);
        titleMarkioOutModifier = new ScaleModifier(0.5f, 0.8f, 0);

        // All entry slides share startInListner to reopen clicks. The start and instruction exits
        // and the plain option and stats exits only toggle the gate, while the two OnClickOut
        // exits also open their layer.
        startArcadeButtonModifierIn.addModifierListener(startInListner);
        startInstructionButtonModifierIn.addModifierListener(startInListner);
        startArcadeButtonModifierOut.addModifierListener(startButtonOutListner);
        startInstructionButtonModifierOut.addModifierListener(startButtonOutListner);
        optionButtonModifierIn.addModifierListener(startInListner);
        optionButtonModifierOut.addModifierListener(optionButtonOutListner);
        statsButtonModifierIn.addModifierListener(startInListner);
        statsButtonModifierOut.addModifierListener(optionButtonOutListner);
        statsButtonModifierOnClickOut.addModifierListener(statsButtonOutListner);
        optionButtonModifierOnClickOut.addModifierListener(optionClickButtonOutListner);


        getInstance().setBackground(new SpriteBackground(ResourceManager.mainMenuBGSprite));

        getInstance().registerTouchArea(statsButton);
        getInstance().attachChild(statsButton);

        getInstance().registerTouchArea(startArcadeButton);
        getInstance().attachChild(startArcadeButton);

        getInstance().registerTouchArea(startInstructionButton);
        getInstance().attachChild(startInstructionButton);

        getInstance().registerTouchArea(optionButton);
        getInstance().attachChild(optionButton);

        // Steps the physics world each frame so the bee bodies move; onUnloadScene unregisters it
        // again.
        getInstance().registerUpdateHandler(ResourceManager.mPhysicsWorld);
        getInstance().attachChild(TitleMarkio);

        // Starts the intro. When the title spin finishes, MarkioInListner starts bee spawning.
        startArcadeButton.registerEntityModifier(startArcadeButtonModifierIn);
        startInstructionButton.registerEntityModifier(startInstructionButtonModifierIn);
        optionButton.registerEntityModifier(optionButtonModifierIn);
        statsButton.registerEntityModifier(statsButtonModifierIn);
        TitleMarkio.registerEntityModifier(titleMarkioInModifier);
        TitleMarkio.registerEntityModifier(titleMarkioRotationModifier);

        titleMarkioInModifier.addModifierListener(TitleListner);
        titleMarkioOutModifier.addModifierListener(TitleListner);
        titleMarkioRotationModifier.addModifierListener(MarkioInListner);

        INSTANCE.setVisible(true);


    }


    @Override
    public void onHideScene() {

    }

    @Override
    public void onUnloadScene() {

        isMenuOn = false;
        // Each bee is removed from the scene, and its sprite and physics body are destroyed
        // through MainEntity.
        if(beeSpritesList != null){
            for(int i=0; i<beeSpritesList.size(); i++) {

                getInstance().detachChild(beeSpritesList.get(i));
                beeSpritesList.get(i).destroySprite();
                beeSpritesList.get(i).destroyPhisic();
            }

        }
        beeSpritesList.clear();
        beeSpritesList = null;
        Utility.destroyManagedSpritelist(this);

        // Each button is detached, disposed, stripped of modifiers and handlers, and removed from
        // the touch areas, since onShowScene registers newly built buttons each time.
        startArcadeButton.detachSelf();
        startArcadeButton.dispose();
        startArcadeButton.clearEntityModifiers();
        startArcadeButton.clearUpdateHandlers();
        getInstance().unregisterTouchArea(startArcadeButton);

        startInstructionButton.detachSelf();
        startInstructionButton.dispose();
        startInstructionButton.clearEntityModifiers();
        startInstructionButton.clearUpdateHandlers();
        getInstance().unregisterTouchArea(startInstructionButton);

        optionButton.detachSelf();
        optionButton.dispose();
        optionButton.clearEntityModifiers();
        optionButton.clearUpdateHandlers();
        getInstance().unregisterTouchArea(optionButton);

        statsButton.detachSelf();
        statsButton.dispose();
        statsButton.clearEntityModifiers();
        statsButton.clearUpdateHandlers();
        getInstance().unregisterTouchArea(statsButton);

        TitleMarkio.detachSelf();
        TitleMarkio.clearEntityModifiers();
        TitleMarkio.clearUpdateHandlers();

        // Physics connectors and forces are cleared before this scene stops stepping the world.
        ResourceManager.mPhysicsWorld.clearPhysicsConnectors();
        ResourceManager.mPhysicsWorld.clearForces();
        getInstance().unregisterUpdateHandler(ResourceManager.mPhysicsWorld);

        // Stops bee spawning, which MarkioInListner may have started.
        getInstance().unregisterUpdateHandler(mainMenuSpritelHandler);

        startArcadeButton = null;
        optionButton = null;
        statsButton = null;


    }

    /**
     * Spawns one bee every 70 updates, counting frames and ignoring pSecondsElapsed; at 60 updates
     * per second that is about 1.17 s. The counter lives in this shared static handler, so it
     * keeps its value when the handler is unregistered and registered again.
     */
    public static IUpdateHandler mainMenuSpritelHandler = new IUpdateHandler() {


        private MainEntity bee;
        int time = 0;


        @Override
        public void onUpdate(float pSecondsElapsed) {

            // Spawn a new bee every 70 updates
            time++;
            if(time == 70){
                time =0;

                float x;
                float y;

                // The int arguments pick the integer overload of MathUtils.random, so this is 0 or
                // 1: 0 spawns at the design width, 1 at x 0.
                float random = MathUtils.random(0, 1);

                x  = (random < 0.5f) ? ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS : 0;
                // y is drawn between half the design height and the design height less the two
                // named region heights.
                y = MathUtils.random(ResourceManager.DESIGN_SCREEN_HEIGHT_PIXELS / 2, ResourceManager.DESIGN_SCREEN_HEIGHT_PIXELS - ResourceManager.mSceneGrL1TextureRegion.getHeight() - ResourceManager.mTroncoTextureRegion.getHeight());

                // The body texture is picked by a second, independent coin flip.
                bee = new MainEntity(x, y, ResourceManager.EnemyBodyFixtureDef, (MathUtils.random(0, 1) < 0.5f) ? ResourceManager.mBeeBodyTextureRegion : ResourceManager.mBeeBodyLTextureRegion, BodyDef.BodyType.DynamicBody, "bee", ResourceManager.mBeeWingsTextureRegion, 0, null);
                // The horizontal flap sign follows the spawn side: -3 for bees starting at the
                // design width and 3 for those at x 0, both with -15 vertically.
                if(random < 0.5f) {
                    bee.moveFlap(-3.0f, -15.0f);
                }else {
                    bee.moveFlap(3.0f, -15.0f);
                }
                bee.setEating(false);
                beeSpritesList.add(bee);

                MainEntity.manageSpriteListExitDown(beeSpritesList);

                getInstance().attachChild(bee.getSprite());

            }
        }

        @Override
        public void reset() {

        }
    };

    //The near two modifier listner are for show/hide cool title
    public static IEntityModifier.IEntityModifierListener TitleListner = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {


            // Runs for both the scale-in and the scale-out, so each one places the title at (-50,
            // -50) when it starts.
            TitleMarkio.setPosition(-50, -50);
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            // Unregistering and resetting let the same modifier instance run again the next time
            // it is registered, as the clicks and backMainMenuListner do.
            pItem.unregisterEntityModifier((IEntityModifier) pModifier);
            pModifier.reset();
        }
    };
    public static IEntityModifier.IEntityModifierListener MarkioInListner = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {


        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            pItem.unregisterEntityModifier((IEntityModifier) pModifier);
            // Bee spawning begins only once the 720-degree title spin finishes, 0.5 s after the
            // intro starts.
            getInstance().registerUpdateHandler(mainMenuSpritelHandler);
            pModifier.reset();

        }
    };

    //This modifier starts only when all button are on the screen, so now you can click
    public static IEntityModifier.IEntityModifierListener startInListner = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            isModifierFinished = false;
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            pItem.unregisterEntityModifier((IEntityModifier) pModifier);
            pModifier.reset();
            // Set by whichever of the four entry slides finishes first; they all last 0.5 s.
            isModifierFinished = true;
        }
    };


    public static IEntityModifier.IEntityModifierListener startButtonOutListner = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            isModifierFinished = false;

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            pItem.unregisterEntityModifier((IEntityModifier)pModifier);
            // The start and instruction exits only reopen the gate here; their click already asked
            // SceneManager for the next layer.
            isModifierFinished = true;
            pModifier.reset();

        }
    };

    //This is for the score menu..
    public static IEntityModifier.IEntityModifierListener statsButtonOutListner = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            isModifierFinished = false;

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            pItem.unregisterEntityModifier((IEntityModifier)pModifier);
            isModifierFinished = true;


            // The score layer is requested only after the stats button has finished its 0.5 s
            // slide out.
            SceneManager.getInstance().showScoreLayer(false);
            pModifier.reset();

        }

    };




    //This Modifier is for Option Button
    public static IEntityModifier.IEntityModifierListener optionClickButtonOutListner = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            isModifierFinished = false;

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            pItem.unregisterEntityModifier((IEntityModifier)pModifier);
            isModifierFinished = true;


            // The options layer is requested only after the option button has finished its 0.5 s
            // slide out.
            SceneManager.getInstance().showOptionsLayer(false);



            pModifier.reset();
        }

    };

    public static IEntityModifier.IEntityModifierListener optionButtonOutListner = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            isModifierFinished = false;

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            pItem.unregisterEntityModifier((IEntityModifier)pModifier);
            // Shared by the plain option and stats exits; it only reopens the gate.
            isModifierFinished = true;


            pModifier.reset();
        }

    };

    /**
     * Attached to a modifier outside this class. When it starts, bee spawning stops. When it
     * finishes, the intro is replayed for start, instruction, option, stats and the title.
     */
    public static IEntityModifier.IEntityModifierListener backMainMenuListner = new IEntityModifier.IEntityModifierListener() {

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            // Opens the gate while the buttons are still away from their resting places, and stops
            // bee spawning until the title spin finishes again.
            isModifierFinished = true;
            getInstance().unregisterUpdateHandler(mainMenuSpritelHandler);

        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

            pItem.unregisterEntityModifier((IEntityModifier) pModifier);
            pModifier.reset();
            startArcadeButton.registerEntityModifier(startArcadeButtonModifierIn);
            startInstructionButton.registerEntityModifier(getInstance().startInstructionButtonModifierIn);
            optionButton.registerEntityModifier(optionButtonModifierIn);
            statsButton.registerEntityModifier(statsButtonModifierIn);
            // The title's scale-out is removed in case it is still attached, so it does not run
            // alongside the new scale-in.
            TitleMarkio.unregisterEntityModifier(titleMarkioOutModifier);

            TitleMarkio.registerEntityModifier(titleMarkioInModifier);
            TitleMarkio.registerEntityModifier(titleMarkioRotationModifier);
            // Closes the gate until an entry slide finishes and startInListner sets it again.
            isModifierFinished = false;

        }
    };

}
