/*
 * Offers a choice between two bee buttons, fading a board in when shown and out when hidden.
 * Unlike the other layers, everything is built anew in onShowLayer and discarded in the fade-out
 * callback of onHideLayer, so onLoadLayer has nothing to do. Either button stores its choice in
 * the static gameChoice, starts a GameLevel in highlander mode with that choice, then hides this
 * layer. hasWait is true during each fade, and isOn becomes true only after the fade-in completes.
 */
package velletia.chubbybee.Layers;

import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.ManagedLayer;
import velletia.chubbybee.Managers.MusicManager;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.SceneManager;
import velletia.chubbybee.Managers.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

public class SelectGame extends ManagedLayer {
	private static final SelectGame INSTANCE = new SelectGame();
	public TextureRegion tempTextureRegion;
	private float startButtonHeight = 530;
	public boolean isOn = false, hasWait = false;
	private Sprite pauseTitle;
	Sprite board;
	/**
	 * Static, so it keeps its value after this layer is gone: false for the standard bee, true for
	 * the Christmas bee, and passed into each new GameLevel.
	 */
	public static boolean gameChoice = false;
	ButtonSprite beeChristamas, chubbyBee;

	public static SelectGame getInstance() {
		return INSTANCE;
	}

	@Override
	public void onLoadLayer() {

	}

	@Override
	public void onShowLayer() {

		board = new Sprite(0, 0, ResourceManager.mBaseBoxTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		chubbyBee = new ButtonSprite(150f, 200f,
				ResourceManager.mBeeStaticTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		chubbyBee.setScale(1.5f);

		chubbyBee.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Requests an interstitial and logs a match start before the level scene is shown,
				// then hides this layer.
				MainActivity.getInstance().requestIntestitial();
				gameChoice = false;
				MainActivity.mMain.analyticsMatchStart();

				SceneManager.getInstance().showScene(
						new GameLevel(ResourceManager.getInstance().activity.getGameDifficulty(), GameLevel.MODE_HIGHLANDER, gameChoice));

				onHideLayer();
			}
		});

		beeChristamas = new ButtonSprite(230f, 500f,
				ResourceManager.mBeeStaticChristmasRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		beeChristamas.setScale(1.5f);
		beeChristamas.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				MainActivity.getInstance().requestIntestitial();
				// Only the skin flag differs from the chubbyBee handler; difficulty and mode are
				// the same.
				gameChoice = true;
				MainActivity.mMain.analyticsMatchStart();
				SceneManager.getInstance().showScene(
						new GameLevel(ResourceManager.getInstance().activity.getGameDifficulty(), GameLevel.MODE_HIGHLANDER, gameChoice));
				onHideLayer();
			}
		});

		board.attachChild(beeChristamas);
		board.attachChild(chubbyBee);
		registerTouchArea(beeChristamas);
		registerTouchArea(chubbyBee);
		// Kept invisible until the fade-in reports its start, so the board is not drawn at full
		// alpha before the modifier runs.
		board.setVisible(false);

		getInstance().attachChild(board);

		board.registerEntityModifier(new FadeInModifier(0.5f, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
				board.setVisible(true);
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
				// The chooser counts as shown only after the 0.5 s fade completes; the listener
				// then removes itself.
				isOn = true;
				hasWait = false;
				pModifier.removeModifierListener(this);
			}
		}));
	}

	@Override
	public void onHideLayer() {
		// Buttons and board all fade over 0.15 s, and the board's modifier drives the teardown.
		hasWait = true;
		chubbyBee.registerEntityModifier(new FadeOutModifier(0.15f));
		beeChristamas.registerEntityModifier(new FadeOutModifier(0.15f));

		board.registerEntityModifier(new FadeOutModifier(0.15f, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
				// Menu music starts as soon as the fade-out begins.
				MusicManager.getInstance().switchToNewMusic(ResourceManager.myMenuMusic);
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
				// Detaches the board and its buttons so the next onShowLayer builds a new set,
				// then lets SceneManager hide the layer and clears both flags.
				getInstance().detachChild(board);
				beeChristamas.setVisible(false);
				chubbyBee.setVisible(false);
				board.setVisible(false);
				board.detachChild(beeChristamas);
				board.detachChild(chubbyBee);
				Utility.destroyManagedSpritelist(getInstance());

				SceneManager.getInstance().hideLayer();
				isOn = false;
				hasWait = false;

			}
		}));

	}

	@Override
	public void onUnloadLayer() {

	}
}
