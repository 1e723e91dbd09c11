/*
 * Shows a tutorial panel as one shared layer. Pollen pickups with their point values and a set of
 * obstacle sprites sit on an invisible 960 by 800 rectangle, which the arrow buttons slide 480
 * units sideways to give two pages. The layer is loaded below the view. Showing it registers
 * SlideIn, which raises it to Y 0 and then draws the point values; hiding it registers SlideOut,
 * which lowers it, clears the rectangle's managed sprites and asks SceneManager to hide the layer.
 * The arrows swap visibility on each click, so one of them is shown at a time.
 */
package velletia.chubbybee.Layers;

import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.ManagedLayer;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.SceneManager;
import velletia.chubbybee.Managers.Utility;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;

public class InfoLayer extends ManagedLayer {

	private static final InfoLayer INSTANCE = new InfoLayer();

	/**
	 * Static and reassigned on each load; the click listeners read these fields, so they act on
	 * the latest buttons.
	 */
	private static ButtonSprite menuButton;
	private static ButtonSprite rightArrow;
	private static ButtonSprite leftArrow;
	private Sprite optionTitle;
	private Sprite pollen1;///gli elementi sottostanti servono per il tutorial: i pollini e gli ostacoli
	private Sprite pollen2;
	private Sprite pollen3;
	private Sprite vespa;
	private Sprite hornet;
	private Sprite passero;
	private Sprite ball1;
	private Sprite ball2;
	private Sprite ball3;
	private Sprite ball4;
	private Sprite ball5;
	/**
	 * Invisible container for the tutorial sprites and point digits; its X is 0 on the first page
	 * and -480 on the second.
	 */
	private Rectangle screen;

	private float startButtonHeight=530;

	
	public static InfoLayer getInstance() {
		return INSTANCE;

	}
	
	public Sprite board;

	@Override
	public void onLoadLayer() {


		screen = new Rectangle(0, 0, 960, 800, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
		// Only the rectangle's own fill is hidden; the sprites attached to it keep their own alpha
		// and stay visible.
		screen.setAlpha(0f);

			menuButton = new ButtonSprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2 - ResourceManager.mPlayButtonRegion.getWidth()/2, startButtonHeight, ResourceManager.mHomeButtonRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
			menuButton.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
	           public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Besides going back to the menu, resets the page state: left arrow hidden, right
				// arrow shown, and the rectangle moved back to X 0 in 0.1 seconds, so the next
				// show starts on the first page.
				SceneManager.getInstance().showMainMenu();
				
				onHideLayer();
				leftArrow.setVisible(false);
				rightArrow.setVisible(true);
				screen.registerEntityModifier(new MoveXModifier(0.1f, -480, 0));
			}});

			registerTouchArea(menuButton);
			
			// Placed three quarters of the home button's width to its right and half its width
			// lower; with a 200-wide button that is 150 right and 100 down. The left arrow mirrors
			// it on the other side.
			rightArrow = new ButtonSprite(menuButton.getX() + (menuButton.getWidth()/4)*3, menuButton.getY() + (menuButton.getWidth()/2), ResourceManager.mOptionsButtonRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
			rightArrow.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
	           public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				leftArrow.setVisible(true);
				rightArrow.setVisible(false);
				// Slides the rectangle to the second page over half a second.
				screen.registerEntityModifier(new MoveXModifier(0.5f, 0, -480));
			}});

			registerTouchArea(rightArrow);
			

			leftArrow = new ButtonSprite(menuButton.getX() - (menuButton.getWidth()/4)*3, menuButton.getY()+ (menuButton.getWidth()/2), ResourceManager.mOptionsButtonRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
			leftArrow.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
	           public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				leftArrow.setVisible(false);
				rightArrow.setVisible(true);
				screen.registerEntityModifier(new MoveXModifier(0.5f, -480, 0));
			}});
			// Starts hidden because the rectangle begins on the first page.
			leftArrow.setVisible(false);
			registerTouchArea(leftArrow);
			
			optionTitle = new Sprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2 - ResourceManager.mOptionsTextureRegion.getWidth()/2 ,50, ResourceManager.mOptionsTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

			// Pollen column at X 80 with rows at 200, 280 and 360; the point values drawn after
			// the slide-in go at X 300 beside them.
			pollen1 = new Sprite(80 ,200, ResourceManager.mPollen1TextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
			pollen2 = new Sprite(80 ,280, ResourceManager.mPollen2TextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
			pollen3 = new Sprite(80 ,360, ResourceManager.mPollen3TextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
			// Obstacle sprites fill a grid with columns at 560 and 760; the animated ones show
			// frame 1 of their tiled regions.
			vespa = new Sprite(560 ,200, ResourceManager.mVespaAnimatedTextureRegion.getTextureRegion(1), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
			hornet = new Sprite(760 ,200, ResourceManager.mCalabroneBodyTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
			passero = new Sprite(560 ,280, ResourceManager.mPasseroAnimatedTextureRegion.getTextureRegion(1), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
			ball1 = new Sprite(760 ,280, ResourceManager.mPallaTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
			ball2 = new Sprite(560 ,360, ResourceManager.mTennisTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
			ball3 = new Sprite(760 ,360, ResourceManager.mRugbyTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
			ball4 = new Sprite(560 ,420, ResourceManager.mChildTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
			ball5 = new Sprite(760 ,420, ResourceManager.mBasketTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			this.attachChild(menuButton);
			this.attachChild(rightArrow);
			this.attachChild(leftArrow);
			screen.attachChild(pollen1);
			screen.attachChild(pollen2);
			screen.attachChild(pollen3);
			screen.attachChild(vespa);
			screen.attachChild(hornet);
			screen.attachChild(passero);
			screen.attachChild(ball1);
			screen.attachChild(ball2);
			screen.attachChild(ball3);
			screen.attachChild(ball4);
			screen.attachChild(ball5);
			this.attachChild(screen);

		// Parked below the view like the game-over layer; SlideIn later sets X to 0.
		setPosition(ResourceManager.getInstance().cameraWidth / 2 ,ResourceManager.getInstance().cameraHeight / 2 + 480);
		
	}
	
	IUpdateHandler SlideIn = new IUpdateHandler(){
		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Rises 3600 units per second, clamped at 0.
			if(getInstance().getY() > 0) {
				getInstance().setPosition(0, Math.max(getInstance().getY() - 3600*pSecondsElapsed,0));
			} else {	
				// Values 60, 100 and 200 are drawn into the rectangle beside the three pollen
				// rows, so they scroll with the page; this runs once per show, before the handler
				// removes itself.
				Utility.showPoint(300, 250, 60, screen, 0.8f);
				Utility.showPoint(300, 300, 100, screen, 0.8f);
				Utility.showPoint(300, 360, 200, screen, 0.8f);
				getInstance().unregisterUpdateHandler(this);
			}
		}
		@Override public void reset() {}
	};
	
	
	IUpdateHandler SlideOut = new IUpdateHandler(){
		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Lowers the layer until it reaches MainActivity's design height, then clears the
			// rectangle's managed sprites before removing the handler and hiding.
			if( getInstance().getY() < MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS) {
				getInstance().setPosition(getInstance().getX(), Math.min(getInstance().getY() + 3600*pSecondsElapsed,MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS));
			} else {
				Utility.destroyManagedSpritelist(screen);
				getInstance().unregisterUpdateHandler(this);
				SceneManager.getInstance().hideLayer();
			}
		}
		@Override public void reset() {}
	};

	@Override
	public void onShowLayer() {
		registerUpdateHandler(SlideIn);
	}

	@Override
	public void onHideLayer() {
		registerUpdateHandler(SlideOut);
	}

	@Override
	public void onUnloadLayer() {
		// Clears the managed sprites on the layer itself, then detaches the children built in
		// onLoadLayer from the layer and the rectangle.
		Utility.destroyManagedSpritelist(this);
		detachChild(optionTitle);
		detachChild(menuButton);
		screen.detachChild(pollen1);
		screen.detachChild(pollen2);
		screen.detachChild(pollen3);
		screen.detachChild(vespa);
		screen.detachChild(hornet);
		screen.detachChild(passero);
		screen.detachChild(ball1);
		screen.detachChild(ball2);
		screen.detachChild(ball3);
		screen.detachChild(ball4);
		screen.detachChild(ball5);
		detachChild(rightArrow);
		detachChild(leftArrow);
		detachChild(screen);
	}

}
