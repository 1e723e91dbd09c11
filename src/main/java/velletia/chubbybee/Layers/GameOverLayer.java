/*
 * Shows the end-of-run panel as one shared layer. onLoadLayer builds a dimmed full-camera
 * rectangle that holds a bottom-anchored board with home, share and repeat buttons, and parks the
 * layer below the view. Showing the layer registers SlideIn, which raises it to Y 0, saves the
 * score as the mode's best if it beats the stored one, and adds the title, score and best-score
 * sprites to the board. Hiding registers SlideOut, which lowers the layer, removes those sprites
 * and asks SceneManager to hide it, so each show rebuilds the score display from the current
 * GameLevel statics.
 */
package velletia.chubbybee.Layers;

import android.content.Intent;

import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.ManagedLayer;
import velletia.chubbybee.Managers.MusicManager;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.SceneManager;
import velletia.chubbybee.Managers.Utility;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class GameOverLayer extends ManagedLayer {

	/**
	 * Created eagerly when the class loads; every caller of getInstance, including both slide
	 * handlers, works on this one object.
	 */
	private static final GameOverLayer INSTANCE = new GameOverLayer();
	private Sprite gameOverTitle;
	private Sprite scoreTitle;
	private Sprite best;
	private Sprite modeTitle;
	//array per i punteggi
	ArrayList<Integer> temp2;
	
	/**
	 * Static, and reassigned by each onLoadLayer call, so these always refer to the buttons from
	 * the most recent load.
	 */
	public static ButtonSprite RepeatButton;
	public static ButtonSprite MenuButton;
	public static ButtonSprite sharedButton;
	
	/**
	 * Vertical position of the home button on the board; for a design height of 800 it is 500, and
	 * the two side buttons sit half a button height lower.
	 */
	private float startButtonHeight=ResourceManager.DESIGN_SCREEN_HEIGHT_PIXELS/ 1.6f;
	/**
	 * Top of the text block; the score row sits two mode-title heights below it and the best row
	 * four digit heights below it.
	 */
	private float textStartHeight=180;

	
	public static GameOverLayer getInstance() {
		return INSTANCE;

	}
	
	public Sprite board;

	@Override
	public void onLoadLayer() {
		temp2 = new ArrayList<Integer>();
//	uso le stesse texture del main menu
		board = new Sprite(0,  0, ResourceManager.mSceneShadowMainRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		//rettangolo che copre tutto	
		final Rectangle shade = new Rectangle(0,  0, ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight, ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
				// Consumes every touch on the shade by returning true; a release inside its bounds
				// starts the slide-out, so tapping the dim area outside the buttons closes the
				// panel.
				@Override
				public boolean onAreaTouched(TouchEvent aSceneTouchEvent, float aTouchAreaLocalX, float aTouchAreaLocalY) {
					if (aSceneTouchEvent.isActionUp()) {	
						if (aTouchAreaLocalX < this.getWidth() && aTouchAreaLocalX > 0 && aTouchAreaLocalY < this.getHeight() && aTouchAreaLocalY > 0) {
							onHideLayer();
						}
						
					}

					return true;
				}

			};

			// The setAlpha call that follows replaces the 0.85 alpha set here, leaving black at
			// 0.4 opacity.
			shade.setColor(0, 0, 0, 0.85f);
			shade.setAlpha(0.4f);
			// Registered before the buttons, so the buttons, offered touches first, still respond.
			registerTouchArea(shade);

			// Share and repeat buttons mirror each other 90 units left and right of centre and sit
			// half a button height below the home button; the coordinates are relative to the
			// board they are attached to.
			sharedButton = new ButtonSprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2 - ResourceManager.mOptionsButtonRegion.getWidth()/2 -90, startButtonHeight+ ResourceManager.mOptionsButtonRegion.getHeight()/2, ResourceManager.mSharingButtonRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pX, float pY)
				{
				 
				  // Acts on the press rather than the release: it reports the share through the
				  // main activity, then opens the system chooser with a plain-text message that
				  // includes GameLevel.points.
				  if (pAreaTouchEvent.isActionDown()){
					  MainActivity.mMain.analyticsMatchShare();
					  Intent shareIntent = new Intent(Intent.ACTION_SEND);
					  
					    shareIntent.setType("text/plain");
					    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "The Chubby Bee");
					    shareIntent.putExtra(Intent.EXTRA_TEXT,"Got this results : " + GameLevel.points+
					    		"\nCan you do any better??" +
					    		"\nDOWNLAOAD YOUR COPY Click on the link " +
					    		"\n " +
					    		"\nFREE : https://play.google.com/store/apps/details?id=velletia.chubbybee" +
					    		"\nPay with no Ads : https://play.google.com/store/apps/details?id=velletia.chubbybee.MainProject");
					    ResourceManager.getInstance().activity.startActivity(Intent.createChooser(shareIntent, "Share With your Friends.."));

				  }
				  // Returning false leaves the touch unconsumed, so the engine may still offer it
				  // to other touch areas.
				  return false;
				};
			};
			
			registerTouchArea(sharedButton);

			MenuButton = new ButtonSprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2 - ResourceManager.mPlayButtonRegion.getWidth()/2, startButtonHeight, ResourceManager.mHomeButtonRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			
			// The click listener fires on release; the main menu is shown before the slide-out
			// starts, so the menu is already in place as the layer moves away.
			MenuButton.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
	           public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				SceneManager.getInstance().showMainMenu();
				
				onHideLayer();
				
				
			}});

			registerTouchArea(MenuButton);
			
			RepeatButton = new ButtonSprite(ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS / 2 - ResourceManager.mOptionsButtonRegion.getWidth()/2 + 90, startButtonHeight+ ResourceManager.mOptionsButtonRegion.getHeight()/2, ResourceManager.mRepeatButtonRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pX, float pY)
				{
				 
				  // On press, starts a new GameLevel with the difficulty, mode and flag from the
				  // finished run, then slides this layer out.
				  if (pAreaTouchEvent.isActionDown()){

					  SceneManager.getInstance().showScene(new GameLevel(GameLevel.DIFFICULTY_LEVEL,GameLevel.gameMode,GameLevel.isChristmas));

					  onHideLayer();
				  }
				  return false;
				};
			};
			
			registerTouchArea(RepeatButton);
			
		// Anchors the board's bottom edge to the bottom of the design screen.
		board.setPosition(0, ResourceManager.DESIGN_SCREEN_HEIGHT_PIXELS -  board.getHeight());
		
		board.attachChild(MenuButton);
		board.attachChild(sharedButton);
		board.attachChild(RepeatButton);
		shade.attachChild(board);
		// Shade, board and buttons are nested under the layer, so moving the layer moves the whole
		// panel together.
		attachChild(shade);


		// Starts half a camera height plus 480 below centre, out of view; SlideIn later sets X to
		// 0 and raises Y to 0.
		setPosition(ResourceManager.getInstance().cameraWidth / 2 ,ResourceManager.getInstance().cameraHeight / 2 + 480);
		
	}


	public void showSharingLayer (){
		// The game-over buttons are out of the way while the panel is open; closing it registers
		// them again.
		unregisterTouchArea(MenuButton);
		unregisterTouchArea(sharedButton);
		unregisterTouchArea(RepeatButton);
		new SharingLayer(this).loadOnLayer();
	}
	
	IUpdateHandler SlideIn = new IUpdateHandler(){
		@Override
		public void onUpdate(float pSecondsElapsed) {
			
			// Rises 3600 units per second, clamped at 0; at 60 frames per second each step is 60
			// units, so from Y 480 it arrives in 8 frames.
			if(getInstance().getY() > 0) {
				getInstance().setPosition(0, Math.max(getInstance().getY() - 3600*pSecondsElapsed,0));
			} else {
				
				System.gc();
				// Resets the level counter and stores points as the mode's best only when they are
				// strictly greater, so a tie leaves the stored value unchanged.
				GameLevel.actualLevel=1;
				if(GameLevel.gameMode == GameLevel.MODE_ARCADE){
					if (ResourceManager.getInstance().activity.getBestResultArcade()<GameLevel.points)
					{
						ResourceManager.getInstance().activity.setBestResultArcade(GameLevel.points);
					}
				}else{
					if (ResourceManager.getInstance().activity.getBestResultHighlander()<GameLevel.points)
					{
						ResourceManager.getInstance().activity.setBestResultHighlander(GameLevel.points);
					}
				}
				
				
				GameLevel.mainPointsLayer.setVisible(false);
				
				MusicManager.getInstance().switchToNewMusic(ResourceManager.myMenuMusic);
	
				// Read after the update, so a new record shows as both score and best: 50 points
				// over a previous best of 30 saves and shows 50.
				int lastBest;
				if (GameLevel.gameMode == GameLevel.MODE_ARCADE){
				lastBest=ResourceManager.getInstance().activity.getBestResultArcade();
				}else{
				lastBest=ResourceManager.getInstance().activity.getBestResultHighlander();
				}
				gameOverTitle = new Sprite(30 ,70, ResourceManager.mGameOverTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
				
				// Arcade mode heads the text block with the best texture; every other mode uses
				// the score texture.
				if(GameLevel.gameMode == GameLevel.MODE_ARCADE){
				modeTitle = new Sprite(100 ,textStartHeight, ResourceManager.mBestTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
				}else{
				modeTitle = new Sprite(100 ,textStartHeight, ResourceManager.mScoreTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
				}
				
				scoreTitle = new Sprite(20 ,textStartHeight + modeTitle.getHeight()*2, ResourceManager.mScoreTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
				
				// Digits are drawn onto the board starting two digit widths from its right edge,
				// on the same rows as the score and best labels.
				Utility.showPoint(board.getWidth() - ResourceManager.m0TextureRegion.getWidth()*2 ,textStartHeight + modeTitle.getHeight()*2, GameLevel.points, board);	
				
				best = new Sprite(20 ,textStartHeight + ResourceManager.m0TextureRegion.getHeight()*4, ResourceManager.mBestTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());
				
				Utility.showPoint(board.getWidth() - ResourceManager.m0TextureRegion.getWidth()*2,textStartHeight + ResourceManager.m0TextureRegion.getHeight()*4, lastBest, board);
				
				
				board.attachChild(gameOverTitle);
				board.attachChild(modeTitle);
				board.attachChild(scoreTitle);
				board.attachChild(best);
				
				// Removing itself here makes the sprite building run only once per show.
				getInstance().unregisterUpdateHandler(this);
			}


			
		}
		@Override public void reset() {}
	};
	
	
	IUpdateHandler SlideOut = new IUpdateHandler(){
		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Lowers the layer at the same 3600 units per second until Y reaches the design screen
			// height.
			if( getInstance().getY() < ResourceManager.DESIGN_SCREEN_HEIGHT_PIXELS) {
				getInstance().setPosition(getInstance().getX(), Math.min(getInstance().getY() + 3600*pSecondsElapsed,ResourceManager.DESIGN_SCREEN_HEIGHT_PIXELS));
			} else {
				// Detaches the four sprites SlideIn built so the next show can attach fresh ones;
				// SceneManager is asked to hide the layer only after this handler is removed.
				board.detachChild(gameOverTitle);
				board.detachChild(modeTitle);
				board.detachChild(scoreTitle);
				board.detachChild(best);
				
				Utility.destroyManagedSpritelist(getInstance());
				getInstance().unregisterUpdateHandler(this);
				SceneManager.getInstance().hideLayer();
			}
		}
		@Override public void reset() {}
	};

	@Override
	public void onShowLayer() {
		// The back button may have started a slide-out on the layer after it had already slid
		// out and left the HUD; that pending slide-out is dropped so it does not hide this show.
		unregisterUpdateHandler(SlideOut);
		registerUpdateHandler(SlideIn);
	}

	@Override
	public void onHideLayer() {
		registerUpdateHandler(SlideOut);
	}

	@Override
	public void onUnloadLayer() {
	}

}
