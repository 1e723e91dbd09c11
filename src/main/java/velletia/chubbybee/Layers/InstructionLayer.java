/*
 * Shows four instruction pages one after another as a single shared layer that slides vertically
 * onto and off the screen. getInstance stores a level id, and that id decides what comes next when
 * the layer closes: 0 opens the main menu as the slide-out starts, and 1 opens the pause layer
 * after it ends. Tapping a page starts a per-frame handler that slides the next page in from the
 * right. Tapping the fourth page hides the layer. When the slide-out finishes, the pages return to
 * their start positions so the next showing begins on page one.
 */
package velletia.chubbybee.Layers;

import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.ManagedLayer;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class InstructionLayer extends ManagedLayer {

	/**
	 * Set true only when SlideIn reaches the top, and cleared as soon as hiding starts.
	 */
	public boolean isOn;
	public boolean hasWait = false;
	private static final InstructionLayer INSTANCE = new InstructionLayer();

	Sprite instr1;
	Sprite instr2;
	Sprite instr3;
	Sprite instr4;

	/**
	 * Static and overwritten by every getInstance call, so the most recent caller's id decides the
	 * exit path.
	 */
	public static int levelId;

	public static InstructionLayer getInstance(int i) {
		levelId = i;
		return INSTANCE;
	}

	@Override
	public void onLoadLayer() {
		Sprite board = new Sprite(0, 0,
				ResourceManager.mSceneShadowMainRegion, ResourceManager
						.getInstance().engine.getVertexBufferObjectManager());

		instr1 = new Sprite(0, 0, ResourceManager.mBgInstruction1Region,
				ResourceManager.getInstance().engine
						.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Returning true consumes the touch, so pages stacked underneath do not also react
				// to it.
				if (pSceneTouchEvent.isActionDown() && instr1.isVisible()) {
					slidePage(instr1, instr2);
				}
				return true;
			}
		};

		// Pages two to four all start one page-width to the right (x = instr1 width), just off the
		// visible page, and wait there until slidePage moves them.
		instr2 = new Sprite(instr1.getWidth(), 0,
				ResourceManager.mBgInstruction2Region, ResourceManager
						.getInstance().engine.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					slidePage(instr2, instr3);
				}
				return true;
			}

		};
		instr3 = new Sprite(instr1.getWidth(), 0,
				ResourceManager.mBgInstruction3Region, ResourceManager
						.getInstance().engine.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					slidePage(instr3, instr4);
				}
				return true;
			}
		};

		instr4 = new Sprite(instr1.getWidth(), 0,
				ResourceManager.mBgInstruction4Region, ResourceManager
						.getInstance().engine.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// The last page has no next page, so a tap closes the whole layer.
					onHideLayer();
				}
				return true;
			}
		};

		board.attachChild(instr1);
		registerTouchArea(instr1);
		board.attachChild(instr2);
		registerTouchArea(instr2);
		board.attachChild(instr3);
		registerTouchArea(instr3);
		board.attachChild(instr4);
		registerTouchArea(instr4);
		this.attachChild(board);
		// Starts the layer 480 units below the camera's vertical centre, off screen, so SlideIn
		// has room to move it up.
		this.setPosition(ResourceManager.getInstance().cameraWidth / 2.0f,
				ResourceManager.getInstance().cameraHeight / 2.0f + 480);
	}

	@Override
	public void onShowLayer() {
		hasWait = true;
		this.registerUpdateHandler(SlideIn);
	}

	@Override
	public void onHideLayer() {
		hasWait = true;
		isOn = false;
		// The main menu is shown immediately, while the slide-out runs over it.
		if (levelId == 0)
			SceneManager.getInstance().showMainMenu();
		this.registerUpdateHandler(SlideOut);
	}

	@Override
	public void onUnloadLayer() {
	}

	IUpdateHandler SlideIn = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Each frame raises the layer by 3600 units per second of frame time, clamped at 0,
			// and snaps x to 0. At 0.02 s per frame that is 72 units per frame.
			if ((INSTANCE.getY() > 0)) {
				INSTANCE.setPosition(
						0,
						Math.max(INSTANCE.getY()
								- 3600 * pSecondsElapsed, 0));
			} else {
				isOn = true;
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
			// Lowers the layer until it reaches the off-screen start position. The step is clamped
			// so it does not pass that position.
			if ((INSTANCE.getY() < ((MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS) / 2.0f + 480))) {
				INSTANCE.setPosition(
						INSTANCE.getX(),
						Math.min(INSTANCE.getY()
								+ 3600 * pSecondsElapsed,
								(ResourceManager.getInstance().cameraHeight / 2.0f + 480)));
			} else {
				// Restores the load-time page layout so the next showing starts again on page one.
				instr1.setPosition(0, 0);
				instr2.setPosition(instr1.getWidth(), 0);
				instr3.setPosition(instr1.getWidth(), 0);
				instr4.setPosition(instr1.getWidth(), 0);
				hasWait = false;
				INSTANCE.unregisterUpdateHandler(this);
				SceneManager.getInstance().hideLayer();
				if (levelId == 1)
					SceneManager.getInstance().showPauseLayer(true);
			}
		}
	};

	/**
	 * Registers a fresh handler on each call. newPage moves left at 1000 units per second until x
	 * is 0, and oldPage stays flush against its left edge. For example, with a page width of 480
	 * and a 0.02 s frame, newPage goes from 480 to 460 and oldPage sits at -20.
	 */
	public void slidePage(final Sprite oldPage, final Sprite newPage) {
		IUpdateHandler slidePage = new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if ((newPage.getX() > 0)) {
					newPage.setPosition(Math.max(
							newPage.getX() - 1000 * pSecondsElapsed, 0), 0);
					oldPage.setPosition(newPage.getX() - newPage.getWidth(), 0);
				} else {
					// removes this IUpdateHandler
					INSTANCE.unregisterUpdateHandler(this);
				}
			}

		};
		this.registerUpdateHandler(slidePage);
	}

}
