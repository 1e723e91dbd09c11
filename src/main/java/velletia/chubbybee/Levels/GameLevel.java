/*
 * Runs one round of a side-scrolling game in which the player's bee flies among enemies, pollen
 * and bonus letters, all moving right to left. Almost all state is static and the round's logic
 * lives in static update handlers: enemy spawning, enemy-pool bookkeeping, pollen spawning, frame
 * counters, score display, a letter bonus and a super-bee bonus. The Box2D contact listener turns
 * collisions into score, bonus progress or death. The gameManager handler then turns those changes
 * into on-screen updates and the game-over flow. The constructor resets every static field and
 * creates the entity lists, so it must run before onLoadLevel and before any handler is
 * registered.
 */
package velletia.chubbybee.Levels;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import velletia.chubbybee.Entities.MainEntity;
import velletia.chubbybee.Entities.OtherEntity;
import velletia.chubbybee.Layers.ContinueLayer;
import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.BackGroundParallax;
import velletia.chubbybee.Managers.MusicManager;
import velletia.chubbybee.Managers.ResourceManager;
import velletia.chubbybee.Managers.SceneManager;
import velletia.chubbybee.Managers.Utility;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

/**
 * Level scene for both arcade and highlander modes, building its background, walls and bee in
 * onLoadLevel and keeping its moving entities in shared static lists.
 */
public class GameLevel extends ManagedGameScene {

	public static final int MODE_ARCADE = 1;
	public static final int MODE_HIGHLANDER = 2;
	public static final float ENEMY_STARTING_FREQUENCY = 2.0f;
	public static final float ENEMY_STARTING_SPEED = 3.5f;
	public static final float POLLEN_STARTING_SPEED = 3.5f;
	public static final int ENEMY_MAX_TOTAL_NUMBER = 6;
	public static final int ENEMY_UPDATE_LEVEL = 5;
	public static final float ENEMY_SPACE_BETWEEN = 20.0f;

	public static final float LEVEL_NUMBER_IN_GAME_SCALEFACTOR = 0.5f;
	public static final float LEVEL_NUMBER_SCALEFACTOR = 2.0f;

	public static final int DIFFICULTY_LEVEL_EASY = 1;
	public static final int DIFFICULTY_LEVEL_NORMAL = 2;
	public static final int DIFFICULTY_LEVEL_HARD = 3;

	public static final int ENEMY_STARTING_NUMBER = 4;

	public static final int LETTERS_MAX_NUMBER = 4;

	/**
	 * Round state is static, so every handler and callback reads and writes the same values; each
	 * new GameLevel overwrites them in its constructor.
	 */
	public static Integer actualLevel;
	public static Integer counter;
	public static Integer pollenTaken;
	/**
	 * Number of small pollen needed to fill the bonus bar; the constructor sets it to 4.
	 */
	public static Integer totalPollenForBonus;
	/**
	 * Pollen spawn cycle counter, running from 1 to 11 and then reset to 0 in
	 * generatePollenUpdateHandler.
	 */
	public static int counterPollenCicle;
	/**
	 * While true, the enemy and pollen generators skip their work; set during the letter bonus and
	 * cleared when its animation ends.
	 */
	public static boolean updateOnPause;

	public static BackGroundParallax bgParlxLev1;
	public static BackGroundParallax fgParlxLev1;

	/**
	 * Set once the explosion button is armed at half bonus progress.
	 */
	public static boolean allowExplosion;

	/**
	 * Per-round counts of collected pollen by value band (up to 50, up to 100, up to 150), added
	 * to the activity totals at game over.
	 */
	public static int pollenCount1;
	public static int pollenCount2;
	public static int pollenCount3;
	public static boolean isChristmas;

	public static TextureRegion hatOn;

	public MainEntity bee;
	public OtherEntity blockSp;
	public Rectangle ground;

	private Camera mCameraOne = ResourceManager.getInstance().engine.getCamera();
	public static int gameMode;

	/**
	 * In arcade mode enemyCount counts down the enemies still to pass; in highlander mode it
	 * counts up the enemies passed. timerCounterEnemy counts updates since the last wave.
	 */
	public static int enemyCount, timerCounterEnemy;

	/**
	 * Number of enemies that left the screen since the last cleanup; above 10 it triggers a purge
	 * of off-screen entities.
	 */
	private static int enemyCounter;
	private static int enemyCountX;
	private static int enemyCountY;

	public static float pollenSpeed;
	public static int bonusLetterCounter;
	public static float enemySpeed;
	public static int enemyMaxNumber;
	/**
	 * Last enemyCount seen by enemyDownCount, used to detect a change and pulse the counter icon.
	 */
	private static int previousEnemyCount;
	public static int enemyOnscreen;
	/**
	 * Y of the enemy most recently placed by the spawner.
	 */
	public static float entityY;

	public static boolean newWaveAvailable;
	public static int DIFFICULTY_LEVEL;

	protected static int timepassed;

	/**
	 * gameEntityList holds the static top and bottom walls, pollenBlockList holds pollen and bonus
	 * letters, and ActiveEnemyList holds enemies still on screen until they move to
	 * PassedEnemyList. spriteList holds floating score digits.
	 */
	public static ArrayList<OtherEntity> gameEntityList = null;
	public static ArrayList<Sprite> enemyListSprite = null;
	public static ArrayList<OtherEntity> ActiveEnemyList = null;
	public static ArrayList<OtherEntity> PassedEnemyList = null;
	public static ArrayList<OtherEntity> pollenBlockList = null;
	public static ArrayList<Sprite> spriteList = null;

	/**
	 * Spawn X of the first enemy of a wave: 150 units past the right edge of the design screen.
	 */
	private static float FIRST_OF_GROUP_X = 150 + ResourceManager.DESIGN_SCREEN_WIDTH_PIXELS;
	protected static ArrayList<OtherEntity> bList;
	/**
	 * Screen position of the score display, set in the constructor from the score and digit
	 * texture sizes.
	 */
	public static float showPointX;
	public static float showPointY;
	public static float bounusCountMax = 50;

	public ArrayList<Integer> tempList;

	// ======= BONUS =========
	private static boolean bonusStart;
	public static Sprite bonusTimer;
	/**
	 * Highlander enemyCount at the last level-up, so one count value cannot raise the level twice.
	 */
	public static int currentEnemyCount = 0;

	/**
	 * 0 when no super bonus is running; superBonusHandlerNew sets it to 1 on its first update and
	 * back to 0 when the bar is empty.
	 */
	private static int bonusTimeCounter = 0;

	// ===========================================================
	// CALLBACKS
	// ===========================================================

	public static IEntityModifier.IEntityModifierListener entityListner = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(final IModifier<IEntity> pModifier,
				final IEntity pItem) {

		}

		@Override
		public void onModifierFinished(final IModifier<IEntity> pModifier,
				final IEntity pItem) {

			pItem.setVisible(false);
			pItem.unregisterEntityModifier((IEntityModifier) pModifier);
			pModifier.reset();

		}
	};

	/**
	 * Latest fade and scale modifiers made by showPointAnimation; each call overwrites them.
	 */
	public static FadeOutModifier fadeMod;
	public static ScaleModifier scaleMod;

	/**
	 * Per-frame bridge from game state to the screen: it refreshes the score and bonus bar when
	 * points change, arms bonus buttons at full and half progress, starts the death sequence on
	 * contact and runs the game-over bookkeeping once.
	 */
	public static IUpdateHandler gameManager = new IUpdateHandler() {

		public void onUpdate(float pSecondsElapsed) {

			// Shows the points layer on the first update.
			if (!mainPointsLayer.isVisible()) {
				mainPointsLayer.setVisible(true);
			}
			// ================= SCENE UPDATE ================
			// UPDATE POINTS
			if (points.intValue() != pointsPrev) {

				pointsPrev = points;
				if (gameMode == MODE_HIGHLANDER) {
					updatePointsOnScreen();
				}
				// Checks the two bonus thresholds; with totalPollenForBonus at 4 they are 4 pollen
				// (full) and 2 pollen (half).
				if (pollenTaken == totalPollenForBonus
						|| pollenTaken == (totalPollenForBonus / 2)) {
					// update bonus
					if (pollenTaken.intValue() == totalPollenForBonus.intValue()) {
						buttonBigPillButton.setCurrentTileIndex(1);
						buttonBigPillButton
								.registerEntityModifier(new LoopEntityModifier(
										new SequenceEntityModifier(
												new ScaleModifier(1f, 1f, 1.3f),
												new ScaleModifier(1f, 1.3f, 1f)),
										1000));

						ResourceManager.getInstance().engine.getScene()
								.registerTouchArea(buttonBigPillButton);

					} else {

						ResourceManager.getInstance().engine.getScene()
								.registerTouchArea(buttonExplosionButton);

						buttonExplosionButton.setCurrentTileIndex(1);
						buttonExplosionButton
								.registerEntityModifier(new LoopEntityModifier(
										new SequenceEntityModifier(
												new ScaleModifier(1f, 1f, 1.3f),
												new ScaleModifier(1f, 1.3f, 1f)),
										1000));
						allowExplosion = true;

					}

					// Uses the threshold moment to purge entities that have scrolled past x -100
					// and to drop hidden score digits.
					orderList(pollenBlockList);
					orderList(gameEntityList);
					orderList(PassedEnemyList);
					destroyNotVisibleSprite();
				}
				// The bar is sized only when no super bonus runs, because superBonusHandlerNew
				// drains it during the bonus. Width is pollenTaken times one step: with 2 pollen
				// and a 200-wide outer bar the width is 2 * (200 / 4) = 100.
				if (bonusTimeCounter == 0) {
					progressBar2.setWidth((pollenTaken * (outProgressBar
							.getWidth() / totalPollenForBonus)));
				}
			} else if (points == 0 && !initialized) {
				updatePointsOnScreen();
				if (bonusTimeCounter == 0) {
					progressBar2.setWidth((pollenTaken * (outProgressBar
							.getWidth() / totalPollenForBonus)));
				}
				initialized = true;

			}

			// CHECK MAIN CHAR WAS TOUCH BY ENEMY
			if (ResourceManager.getInstance().mainChar.isContact
					&& !ResourceManager.getInstance().mainChar.isDead()) {
				ResourceManager.getInstance().mainChar.setDead(true);
				ResourceManager.getInstance().mainChar.playDead();
				Utility.dispalyMessageWithMoveModVertical(1.5f, 30, -100, 180,
						"GAMEOVER", ManagedGameScene.gameOverListner,
						ResourceManager.getInstance().engine.getScene(), 1.5f);
			}
			if (isGameOver) {
				// ============= GAME OVER ===================
				// Handled once: when the layer shown below is hidden and the level updates
				// again, the game must not end a second time.
				isGameOver = false;
				// Freezes every physics body in the lists before the overlay appears.
				stopAll();
				// Adds this round's three pollen counts to the activity totals, then zeroes them
				// so a later game over cannot add them again.
				ResourceManager.getInstance().activity
						.setPollinCount1(pollenCount1
								+ ResourceManager.getInstance().activity
										.getPollenCount1());
				ResourceManager.getInstance().activity
						.setPollinCount2(pollenCount2
								+ ResourceManager.getInstance().activity
										.getPollenCount2());
				ResourceManager.getInstance().activity
						.setPollinCount3(pollenCount3
								+ ResourceManager.getInstance().activity
										.getPollenCount3());
				pollenCount1 = 0;
				pollenCount2 = 0;
				pollenCount3 = 0;

				ResourceManager.getInstance().activity
						.setNumberOfGamePlayed(ResourceManager.getInstance().activity
								.getNumOfGamePlayed() + 1);

				// Shows the continue layer when ContinueLayer.calculateContinue returns more than
				// 0 for the updated totals, and the game-over layer otherwise.
				if (ContinueLayer
						.calculateContinue(
								ResourceManager.getInstance().activity
										.getPollenCount1(),
								ResourceManager.getInstance().activity
										.getPollenCount2(),
								ResourceManager.getInstance().activity
										.getPollenCount3()) > 0) {
					// =============== SHOW CONTINUE LAYER ================
					SceneManager.getInstance().showContinueLayer(true);
				} else {
					SceneManager.getInstance().showGameOverLayer(true);
				}

			}

		}

		@Override
		public void reset() {


		};
	};

	/**
	 * X of the last enemy placed, so each new enemy in a wave is placed to the right of the one
	 * before it.
	 */
	private static float latestXEnemy;

	/**
	 * Spawns a wave of enemies once enough updates have passed, unless the bee has been hit or
	 * updates are paused.
	 */
	public static IUpdateHandler generateEnimyPoolHandler = new IUpdateHandler() {

		public void onUpdate(float pSecondsElapsed) {
			if (!ResourceManager.getInstance().mainChar.isContact
					&& !updateOnPause) {
				// initialized is set by gameManager's first update, so no wave spawns before the
				// score display has been drawn.
				if (ManagedGameScene.initialized) {

					timerCounterEnemy++;

					// Fires only when the counter equals the threshold exactly. At level 1 on
					// normal difficulty the threshold is (2 * 3 + 140) + 2 * 30 = 206 updates.
					if (timerCounterEnemy == calculateTimeBetweenEnemy(actualLevel) + calculateEnemyNumber(actualLevel, DIFFICULTY_LEVEL)*30 ) {

						timerCounterEnemy = 0;

						// Each wave starts from 150 units past the right screen edge, plus a
						// random 0 to 10.
						latestXEnemy = FIRST_OF_GROUP_X + MathUtils.random(0, 10);

						// Wave size from the difficulty table: level 1 gives 1, 2 or 3 enemies on
						// easy, normal or hard.
						int numberOfEnemy = calculateEnemyNumber_NEW_VERSION(
								actualLevel, DIFFICULTY_LEVEL);

								ArrayList<Integer> listOfId = generateEnemyIdList(numberOfEnemy, actualLevel);
								for (int i = 0; i < numberOfEnemy; i++) {

									// Calculate Entity X
									float startingX;
									// Each enemy is placed one body width, the level number and a
									// random 5 to 20 units right of the previous one; the loop
									// repeats while the result lands within 25 units of the
									// previous X.
									do {
										startingX = latestXEnemy
												+ actualLevel+ ResourceManager.mCalabroneBodyTextureRegion
														.getWidth()
												+ MathUtils.random(5, 20);
									} while (startingX < latestXEnemy
											+ 25.0f
											&& startingX > latestXEnemy
													- 25.0f);

									// Calculate Entity Y
									entityY = MathUtils.random(
											0.5f * ResourceManager.mTroncoTextureRegion
													.getHeight(),
											MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS
													- ResourceManager.mSceneGrL1TextureRegion
															.getHeight()
													- 1.3f
													* ResourceManager.mTroncoTextureRegion
															.getHeight())
											- 30;

									enemyOnscreen = enemyOnscreen + 1;

									// Enemies move left, so their speed is passed in negated.
									OtherEntity bad = Utility.getEnemy(
											listOfId.get(i),
											startingX, entityY,
											getEnemySpeed());
									ActiveEnemyList.add(bad);
									// attach
									ResourceManager.getInstance().engine
											.getScene().attachChild(
													bad.getSprite());
									latestXEnemy = startingX;
								}

						}
						

					}

				}

			}

		@Override
		public void reset() {

			
		};
	};

	/**
	 * Generate a list of distinct random enemy ids for the actual level
	 * 
	 * @param numberofEnemy number of ids to generate
	 * @param actualLevel the actual level
	 * @return list of enemy ids
	 */
	public static ArrayList<Integer> generateEnemyIdList(int numberofEnemy, int actualLevel) {
		ArrayList<Integer> enemyList = new ArrayList<Integer>();
		int numberOfBalls =0;
		for (int i = 0; i < numberofEnemy; i++) {
			int enemyId = 0;
			do {
				enemyId = getEnimyId(actualLevel, DIFFICULTY_LEVEL);
				if(enemyId == 13 || enemyId == 10 || enemyId == 8 || enemyId == 6 || enemyId == 4){
					if(numberOfBalls < 3 && !enemyList.contains(enemyId)){
						numberOfBalls++;
					}
				}
			} while (enemyList.contains(enemyId));
			enemyList.add(enemyId);
		}
		
		return enemyList;
	}

	/**
	 * Adds 0.25 to enemy speed for each level from 2 to 9; from level 10 on the speed stays the
	 * same.
	 */
	public static void calculateEnemySpeed(int level) {
		if (level > 1 && level < 10) {
			enemySpeed = enemySpeed + 0.25f;
		}

	}

	private static int getEnemyNumber() {
		return enemyMaxNumber;

	}

	/**
	 * Negated so the value moves entities right to left; 4.5 becomes -4.5.
	 */
	private static float getEnemySpeed() {
		return -1 * enemySpeed;

	}

	/**
	 * Replaces the bee with the large super bee at the same height and x 80, using the invincible
	 * fixture and the super wings. The old bee is destroyed first so only one main body stays in
	 * the world.
	 */
	public static void mainToSuper() {
		float beeY = ResourceManager.getInstance().mainChar.getSprite().getY();
		destroyMain(ResourceManager.getInstance().mainChar);
		ResourceManager.getInstance().mainChar = new MainEntity(80, beeY,
				ResourceManager.InvincinbleMainBodyFixtureDef,
				ResourceManager.mBeeBodyLargeTextureRegion,
				BodyDef.BodyType.DynamicBody, "main",
				ResourceManager.mBeeWingsSuperTextureRegion, 7, hatOn);
		ResourceManager.getInstance().engine.getScene()
				.attachChild(ResourceManager.getInstance().mainChar.getSprite());
		ResourceManager.getInstance().mainChar.setSuper(true);
		ResourceManager.getInstance().mainChar.moveFlap();
	}

	/**
	 * Reverse of mainToSuper: rebuilds the normal bee at the current height with the normal
	 * fixture and wings.
	 */
	public static void superToMain() {
		float beeY = ResourceManager.getInstance().mainChar.getSprite().getY();
		destroyMain(ResourceManager.getInstance().mainChar);
		ResourceManager.getInstance().mainChar = new MainEntity(80, beeY,
				ResourceManager.MainBodyFixtureDef, ResourceManager.mBeeBodyTextureRegion,
				BodyDef.BodyType.DynamicBody, "main",
				ResourceManager.mBeeWingsTextureRegion, 0, hatOn);
		ResourceManager.getInstance().engine.getScene()
				.attachChild(ResourceManager.getInstance().mainChar.getSprite());
		ResourceManager.getInstance().mainChar.setSuper(false);
	}

	/**
	 * Clears the points layer and redraws the current points at the score position.
	 */
	public static void updatePointsOnScreen() {
		Utility.destroyManagedSpritelist(mainPointsLayer);
		Utility.showPoint(showPointX, showPointY, points, mainPointsLayer, 0.8f);
	}

	/**
	 * Listener for the last bonus letter: when its animation ends, the bonus pollen spawner stops,
	 * all six letters are hidden and the enemy and pollen generators resume.
	 */
	public static IEntityModifier.IEntityModifierListener bonusEntityListner() {
		return new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier,
					final IEntity pItem) {

			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier,
					final IEntity pItem) {

				ResourceManager.getInstance().engine.getScene()
						.unregisterUpdateHandler(bonusUpdateHandlerNew);
				cBonus.setVisible(false);
				hBonus.setVisible(false);
				uBonus.setVisible(false);
				b1Bonus.setVisible(false);
				b2Bonus.setVisible(false);
				yBonus.setVisible(false);
				updateOnPause = false;
			}
		};
	}

	/**
	 * Letter pulse between SCALE_FACTOR_BONUS_LETTER and 0.3 above it, speeding up in four stages:
	 * 3 loops of 2 s, 5 of 1 s, 10 of 0.4 s and 5 of 0.16 s, about 15.8 seconds in all.
	 */
	public static SequenceEntityModifier getNewSequenceEntityModifier(
			IEntityModifier.IEntityModifierListener iEntityModifierListener) {
		return new SequenceEntityModifier(
				iEntityModifierListener,
				new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(1f,
								SCALE_FACTOR_BONUS_LETTER,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f),
						new ScaleModifier(1f,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f,
								SCALE_FACTOR_BONUS_LETTER)), 3),
				new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.5f,
								SCALE_FACTOR_BONUS_LETTER,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f),
						new ScaleModifier(0.5f,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f,
								SCALE_FACTOR_BONUS_LETTER)), 5),
				new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.2f,
								SCALE_FACTOR_BONUS_LETTER,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f),
						new ScaleModifier(0.2f,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f,
								SCALE_FACTOR_BONUS_LETTER)), 10),
				new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.08f,
								SCALE_FACTOR_BONUS_LETTER,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f),
						new ScaleModifier(0.08f,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f,
								SCALE_FACTOR_BONUS_LETTER)), 5));
	}

	/**
	 * Same pulse as the other overload, but with no listener attached.
	 */
	public static SequenceEntityModifier getNewSequenceEntityModifier() {
		return new SequenceEntityModifier(
				new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(1f,
								SCALE_FACTOR_BONUS_LETTER,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f),
						new ScaleModifier(1f,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f,
								SCALE_FACTOR_BONUS_LETTER)), 3),
				new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.5f,
								SCALE_FACTOR_BONUS_LETTER,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f),
						new ScaleModifier(0.5f,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f,
								SCALE_FACTOR_BONUS_LETTER)), 5),
				new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.2f,
								SCALE_FACTOR_BONUS_LETTER,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f),
						new ScaleModifier(0.2f,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f,
								SCALE_FACTOR_BONUS_LETTER)), 10),
				new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.08f,
								SCALE_FACTOR_BONUS_LETTER,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f),
						new ScaleModifier(0.08f,
								SCALE_FACTOR_BONUS_LETTER
										+ 0.3f,
								SCALE_FACTOR_BONUS_LETTER)), 5));
	}

	// Switches to the super bee, drains the progress bar and then switches back
	public static IUpdateHandler superBonusHandlerNew = new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			// The first update turns the bee into the super bee, switches to power-up music and
			// shows the super layer.
			if (bonusTimeCounter == 0) {
				bonusTimeCounter = 1;
				mainToSuper();
				MusicManager.getInstance().switchToNewMusic(
						ResourceManager.mPowerUpMusic);
				SceneManager.getInstance().showSuperLayer(true);
			} else if (progressBar2.getWidth() > 0) {
				progressBar2.setWidth(progressBar2.getWidth() - 0.5f);
			} else {
				// Empty bar: the normal bee and game music return and the handler removes itself,
				// so the next super bonus starts again from step 0.
				bonusTimeCounter = 0;
				superToMain();
				MusicManager.getInstance().switchToNewMusic(
						ResourceManager.myGameMusic);
				ResourceManager.getInstance().engine.getScene()
						.unregisterUpdateHandler(GameLevel.superBonusHandlerNew);
			}
		}

		@Override
		public void reset() {


		};
	};

	/**
	 * Runs the letter bonus: animates the collected letters and spawns a random pollen every 20
	 * updates until the last letter's listener unregisters the handler.
	 */
	public static IUpdateHandler bonusUpdateHandlerNew = new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (bonusStart) {

				bonusStart = false;

				cBonus.registerEntityModifier(getNewSequenceEntityModifier());
				hBonus.registerEntityModifier(getNewSequenceEntityModifier());
				uBonus.registerEntityModifier(getNewSequenceEntityModifier());
				b1Bonus.registerEntityModifier(getNewSequenceEntityModifier());
				b2Bonus.registerEntityModifier(getNewSequenceEntityModifier());
				yBonus.registerEntityModifier(getNewSequenceEntityModifier(bonusEntityListner()));
			}

			// setting pollen on screen
			if (mElapsedTime % 20 == 0) {
				OtherEntity blockSp = Utility.getPollen(
						MathUtils.random(1, Utility.POLLEN_MAX_NUMBER),
						pollenSpeed);
				pollenBlockList.add(blockSp);
				ResourceManager.getInstance().engine.getScene()
						.attachChild(blockSp.getSprite());
			}

		}

		@Override
		public void reset() {


		};
	};

	/**
	 * Picks a random enemy id. Hard difficulty always draws from 1 to 13; otherwise the range
	 * widens with the level, e.g. 1 to 3 at level 1, 1 to 7 at levels 3 to 5 and 1 to 13 from
	 * level 14.
	 */
	public static int getEnimyId(int actualLevel, int difficultyLevel) {
		int enemyId = 1;
		if (difficultyLevel == DIFFICULTY_LEVEL_HARD) {
			enemyId = MathUtils.random(1, 13);
		} else {
			if (actualLevel <= 1) {
				enemyId = MathUtils.random(1, 3);
			} else if (actualLevel <= 2) {
				enemyId = MathUtils.random(1, 5);
			} else if (actualLevel <= 5) {
				enemyId = MathUtils.random(1, 7);
			} else if (actualLevel <= 8) {
				enemyId = MathUtils.random(1, 9);
			} else if (actualLevel <= 13) {
				enemyId = MathUtils.random(1, 11);
			} else {
				enemyId = MathUtils.random(1, 13);
			}
		}

		return enemyId;
	}

	/**
	 * Moves enemies that have gone past x -60 from the active to the passed list and updates the
	 * mode's count and the cleanup counter.
	 */
	public static IUpdateHandler checkEnemyPool = new IUpdateHandler() {

		public void onUpdate(float pSecondsElapsed) {
			for (int i = 0; i < ActiveEnemyList.size(); i++) {
				if (-60 > ActiveEnemyList.get(i).getSprite().getX()) {
					PassedEnemyList.add(ActiveEnemyList.get(i));
					enemyOnscreen--;

					if (gameMode == MODE_ARCADE) {
						enemyCount = enemyCount - 1;
						enemyCounter = enemyCounter + 1;
					} else if (gameMode == MODE_HIGHLANDER) {
						enemyCount = enemyCount + 1;
						enemyCounter = enemyCounter + 1;
					}

					ActiveEnemyList.remove(i);
				}
			}

			// pool is empty: a new wave can start
			if (ActiveEnemyList.size() == 0) {
				newWaveAvailable = true;
				latestXEnemy = FIRST_OF_GROUP_X;
			} else if (ActiveEnemyList.size() == getEnemyNumber()) {
				newWaveAvailable = false;
			} 
		}

		@Override
		public void reset() {


		};
	};

	/**
	 * Updates the highlander level and pulses the enemy counter icon when enemyCount changes.
	 */
	public static IUpdateHandler enemyDownCount = new IUpdateHandler() {

		public void onUpdate(float pSecondsElapsed) {

			// ============ COUNT UPDATE ===========
			if (gameMode == MODE_HIGHLANDER && currentEnemyCount != enemyCount) {
				// The level rises every (20 - difficulty) passed enemies, e.g. every 18 on normal;
				// enemy speed then rises through calculateEnemySpeed.
				if (enemyCount % (20 - DIFFICULTY_LEVEL) == 0) {
					updatePointsOnScreen();
					currentEnemyCount = enemyCount;
					actualLevel = actualLevel + 1;
					calculateEnemySpeed(actualLevel);
				}
			} 

			// ================== EFFECT UPDATE =========
			if (previousEnemyCount != enemyCount) {
				previousEnemyCount = enemyCount;
				enemyRepresentative.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.1f, SCALE_FACTOR_BONUS_LETTER, SCALE_FACTOR_BONUS_LETTER
								+ 0.3f),
						new ScaleModifier(0.1f,
								SCALE_FACTOR_BONUS_LETTER + 0.3f,
								SCALE_FACTOR_BONUS_LETTER)));

				updatePointsOnScreen();

			}

		}

		@Override
		public void reset() {


		};
	};

	/**
	 * Spawns pollen and bonus letters when mElapsedTime is a multiple of 100, i.e. 5 times per
	 * 501-update cycle, unless the bee has been hit or updates are paused.
	 */
	public static IUpdateHandler generatePollenUpdateHandler = new IUpdateHandler() {
		public void onUpdate(float pSecondsElapsed) {

			if (mElapsedTime % 100 == 0) {
				if (!ResourceManager.getInstance().mainChar.isContact && !updateOnPause) {

					counterPollenCicle++;
					OtherEntity blockSp;

					// The cycle counter decides which kinds appear: value 1 on even cycles, value
					// 2 on multiples of 3 and value 3 on multiples of 5, so cycle 6 spawns both a
					// value 1 and a value 2 pollen.
					if (counterPollenCicle % 2 == 0) {
						blockSp = Utility.getPollen(1, pollenSpeed);
						pollenBlockList.add(blockSp);
						ResourceManager.getInstance().engine.getScene()
								.attachChild(blockSp.getSprite());

					}
					if (counterPollenCicle % 3 == 0) {
						blockSp = Utility.getPollen(2, pollenSpeed);
						pollenBlockList.add(blockSp);
						ResourceManager.getInstance().engine.getScene()
								.attachChild(blockSp.getSprite());

					}
					if (counterPollenCicle % 5 == 0) {
						blockSp = Utility.getPollen(3, pollenSpeed);
						pollenBlockList.add(blockSp);
						ResourceManager.getInstance().engine.getScene()
								.attachChild(blockSp.getSprite());

					}
					// Every 11th cycle adds the next bonus letter at 0.7 scale and restarts the
					// count. The letter moves at enemy speed, not pollen speed.
					if (counterPollenCicle % 11 == 0) {
						counterPollenCicle = 0;
						blockSp = Utility.getBonusLetter(bonusLetterCounter,
								getEnemySpeed());
						blockSp.getSprite().setScale(0.7f);
						pollenBlockList.add(blockSp);
						ResourceManager.getInstance().engine.getScene()
								.attachChild(blockSp.getSprite());

					}
				}
			}
		}

		@Override
		public void reset() {


		};
	};

	/**
	 * Shared tick counter for the spawners: it advances once per update and wraps from 502 back to
	 * 1.
	 */
	private static int mElapsedTime = 1;
	public static boolean hasLoopfinished;

	/**
	 * Advances the shared tick and, after more than 10 enemies have passed, purges off-screen
	 * entities and hidden score digits.
	 */
	public static IUpdateHandler countersUpdateHandler = new IUpdateHandler() {

		public void onUpdate(float pSecondsElapsed) {
			mElapsedTime++;

			if (mElapsedTime > 501) {
				mElapsedTime = 1;
			}

			if (enemyCounter > 10) {
				// remove not visible entity
				enemyCounter = 0;
				orderList(pollenBlockList);
				orderList(gameEntityList);
				orderList(PassedEnemyList);
				destroyNotVisibleSprite();

			}
		}

		@Override
		public void reset() {


		};
	};

	/**
	 * Builds the level: a parallax background, the bee at (80, 100), static top and bottom walls,
	 * and snow or clouds depending on the Christmas flag.
	 */
	@Override
	public void onLoadLevel() {
		// Set size of enemy on screen

		enemyOnscreen = 0;

		// Scrolls the parallax 10 units per second from an offset of 410; since cameraCurrentX
		// exceeds cameraPreviousX whenever time passes, scrolling stops only while the bee is in
		// contact.
		bgParlxLev1 = new BackGroundParallax(0.1f, 0.1f, 0.1f, 1) {
			float cameraPreviousX = 0;
			float parallaxValueOffset = 410;

			public void onUpdate(float pSecondsElapsed) {

				final float cameraCurrentX = cameraPreviousX + 10
						* pSecondsElapsed;

				if ((cameraPreviousX != cameraCurrentX)
						&& (!ResourceManager.getInstance().mainChar.isContact)) {
					// Increase parallax only if camera has moved
					// in X direction
					parallaxValueOffset += cameraCurrentX - cameraPreviousX;

					setParallaxValue(parallaxValueOffset);

					cameraPreviousX = cameraCurrentX;

				}
				super.onUpdate(pSecondsElapsed);
			}

		};

		ResourceManager.getInstance().mainChar = new MainEntity(80, 100,
				ResourceManager.MainBodyFixtureDef, ResourceManager.mBeeBodyTextureRegion,
				BodyDef.BodyType.DynamicBody, "main",
				ResourceManager.mBeeWingsTextureRegion, 0, hatOn);
		// The Christmas variant uses four background layers and the snow effect; the other branch
		// uses seven layers and clouds.
		if (isChristmas) {
			// The bottom wall sits on the bottom screen edge and the top one just above the top
			// edge. Both are tagged "base", which isBodyContacted ignores.
			OtherEntity base = new OtherEntity(
					0,
					MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS
							- ResourceManager.mSceneChrBgBaseRegion
									.getHeight(),
					ResourceManager.mPhysicsWorld, ResourceManager.WallBodyFixtureDef,
					ResourceManager.mSceneChrBgBaseRegion,
					BodyDef.BodyType.StaticBody, "base", true, false,
					0, 0);
			OtherEntity top = new OtherEntity(
					0, -ResourceManager.mSceneChrBgBaseRegion
							.getHeight(),
					ResourceManager.mPhysicsWorld, ResourceManager.WallBodyFixtureDef,
					ResourceManager.mSceneChrBgBaseRegion,
					BodyDef.BodyType.StaticBody, "base", true, false,
					0, 0);
			Sprite bgBack1 = new Sprite(0, 0,
					ResourceManager.mSceneChrBgBack1Region, ResourceManager
							.getInstance().engine.getVertexBufferObjectManager());
			Sprite bgBack2 = new Sprite(0, 0,
					ResourceManager.mSceneChrBgBack2Region, ResourceManager
							.getInstance().engine.getVertexBufferObjectManager());
			Sprite bgBack3 = new Sprite(0, 0,
					ResourceManager.mSceneChrBgBack3Region, ResourceManager
							.getInstance().engine.getVertexBufferObjectManager());
			Sprite bgBack4 = new Sprite(0, 0,
					ResourceManager.mSceneChrBgBack4Region, ResourceManager
							.getInstance().engine.getVertexBufferObjectManager());

			// Walls go in gameEntityList so destroyGameListsEntity, stopAll and reactivateAll
			// include them.
			gameEntityList.add(base);
			gameEntityList.add(top);

			bgParlxLev1
					.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.BACKGROUND1_SPEED,
							bgBack1));
			bgParlxLev1
					.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.BACKGROUND2_SPEED,
							bgBack2));
			bgParlxLev1
					.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.BACKGROUND3_SPEED,
							bgBack3));
			bgParlxLev1.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.GROUND_SPEED,
					bgBack4));
			// The wall sprites also scroll at ground speed with the background.
			bgParlxLev1.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.GROUND_SPEED,
					top.getSprite()));
			bgParlxLev1.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.GROUND_SPEED,
					base.getSprite()));

			bgParlxLev1.setColorEnabled(false);
			createSnow(60, ResourceManager.getInstance().engine.getScene());

		} else {
			OtherEntity base = new OtherEntity(
					0,
					MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS
							- ResourceManager.mSceneGrL1TextureRegion
									.getHeight(), ResourceManager.mPhysicsWorld,
					ResourceManager.WallBodyFixtureDef, ResourceManager.mSceneGrL1TextureRegion,
					BodyDef.BodyType.StaticBody, "base", true, false,
					0, 0);
			OtherEntity top = new OtherEntity(
					0, -ResourceManager.mSceneGrL1TextureRegion.getHeight(),
					ResourceManager.mPhysicsWorld, ResourceManager.WallBodyFixtureDef,
					ResourceManager.mSceneGrL1TextureRegion, BodyDef.BodyType.StaticBody,
					"base", true, false, 0, 0);
			Sprite bgBack1 = new Sprite(0, 0,
					ResourceManager.mSceneBgBack1Region, ResourceManager
							.getInstance().engine.getVertexBufferObjectManager());
			Sprite bgBack2 = new Sprite(0, 0,
					ResourceManager.mSceneBgBack2Region, ResourceManager
							.getInstance().engine.getVertexBufferObjectManager());
			Sprite bgBack3 = new Sprite(0, 0,
					ResourceManager.mSceneBgBack3Region, ResourceManager
							.getInstance().engine.getVertexBufferObjectManager());
			Sprite bgBack4 = new Sprite(0, 0,
					ResourceManager.mSceneBgBack4Region, ResourceManager
							.getInstance().engine.getVertexBufferObjectManager());
			Sprite bgBack5 = new Sprite(0, 0,
					ResourceManager.mSceneBgBack5Region, ResourceManager
							.getInstance().engine.getVertexBufferObjectManager());
			Sprite bgBack6 = new Sprite(0, 0,
					ResourceManager.mSceneBgBack6Region, ResourceManager
							.getInstance().engine.getVertexBufferObjectManager());
			Sprite bgBack7 = new Sprite(0, 0,
					ResourceManager.mSceneBgBack7Region, ResourceManager
							.getInstance().engine.getVertexBufferObjectManager());

			gameEntityList.add(base);
			gameEntityList.add(top);

			bgParlxLev1
					.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.BACKGROUND1_SPEED,
							bgBack1));
			bgParlxLev1
					.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.BACKGROUND2_SPEED,
							bgBack2));
			bgParlxLev1
					.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.BACKGROUND3_SPEED,
							bgBack3));
			bgParlxLev1
					.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.BACKGROUND3_SPEED,
							bgBack4));
			bgParlxLev1
					.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.BACKGROUND3_SPEED,
							bgBack5));
			bgParlxLev1
					.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.BACKGROUND3_SPEED,
							bgBack6));
			bgParlxLev1.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.GROUND_SPEED,
					bgBack7));
			bgParlxLev1.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.GROUND_SPEED,
					top.getSprite()));
			bgParlxLev1.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(MainActivity.GROUND_SPEED,
					base.getSprite()));

			bgParlxLev1.setColorEnabled(false);
			createMovingCloud(5, ResourceManager.getInstance().engine.getScene());
		}
	}

	/**
	 * True when the contact involves pBody and neither fixture's body is tagged "base"; every body
	 * in the world must carry non-null user data, since equals is called on it.
	 */
	public static boolean isBodyContacted(Body pBody, Contact pContact) {
		return (!(pContact.getFixtureA().getBody().getUserData().equals("base") || pContact
				.getFixtureB().getBody().getUserData().equals("base")))
				&& (pContact.getFixtureA().getBody().equals(pBody) || pContact
						.getFixtureB().getBody().equals(pBody));

	}

	/**
	 * Removes entities whose sprite is past x -100, detaching them and freeing their sprite and
	 * body; i is decreased after each removal so the element that shifted into that slot is still
	 * checked.
	 */
	protected static void orderList(ArrayList<OtherEntity> elementList) {

		for (int i = 0; i < elementList.size(); i++) {

			OtherEntity temp = elementList.get(i);
			if (temp.getSprite().getX() < -100) {

				elementList.remove(temp);
				i--;
				ResourceManager.getInstance().engine.getScene()
						.detachChild(temp);
				temp.destroySprite();
				temp.destroyPhisic();
			}
		}
	}

	/**
	 * Turns contacts between the bee and other bodies into collection, bonus letters or death;
	 * wall contacts never pass the isBodyContacted check.
	 */
	public static ContactListener mainContactListner = new ContactListener() {

		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {

		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {

		}

		@Override
		public void endContact(Contact contact) {

		}

		@SuppressWarnings("unchecked")
		@Override
		public void beginContact(final Contact contact) {

			if (contact.isTouching()
					&& isBodyContacted(ResourceManager.getInstance().mainChar
							.getBodyPhysic(), contact)) {

				// Pollen: the matching entry in pollenBlockList is removed, scored and counted,
				// then the method returns after the first match.
				if (contact.getFixtureA().getBody().getUserData().equals("flower")
						|| contact.getFixtureB().getBody().getUserData().equals("flower")) {
					for (int i = 0; i < pollenBlockList.size(); i++) {
						OtherEntity tempBlock = pollenBlockList.get(i);
						if ((pollenBlockList.get(i).getBodyPhysic()
								.equals(contact.getFixtureA().getBody()) || pollenBlockList
								.get(i).getBodyPhysic()
								.equals(contact.getFixtureB().getBody()))
								&& !ResourceManager.getInstance().mainChar
										.isDead()) {

							showPointAnimation(tempBlock.getSprite().getX(),
									tempBlock.getSprite().getY(),
									tempBlock.getValue());
							ResourceManager
									.getInstance()
									.engine
									.getScene()
									.detachChild(
											pollenBlockList.get(i));
							pollenBlockList.remove(i);

							// Value bands: up to 50 adds bar progress while the bar is not full
							// and always adds to count 1; up to 100 adds to count 2; up to 150
							// adds to count 3.
							if (tempBlock.getValue() <= 50
									&& pollenTaken < totalPollenForBonus) {
								pollenTaken = pollenTaken + 1;
								pollenCount1 = pollenCount1 + 1;
							} else if (tempBlock.getValue() <= 50) {
								pollenCount1 = pollenCount1 + 1;
							} else if (tempBlock.getValue() <= 100) {
								pollenCount2 = pollenCount2 + 1;
							} else if (tempBlock.getValue() <= 150) {
								pollenCount3 = pollenCount3 + 1;
							}

							// A pollen worth more than 500 fills the bar and starts the super
							// bonus handler.
							if (tempBlock.getValue() > 500) {
								progressBar2.setWidth(outProgressBar.getWidth());
							
										ResourceManager
												.getInstance()
												.engine
												.getScene()
												.registerUpdateHandler(
														superBonusHandlerNew);
									}
									
							points = points + tempBlock.getValue();
							tempBlock.destroySprite();
							MusicManager.getInstance().playCollectSound();
							return;
						}
					}
				}
				// Bonus letters: the matching entry is removed and bonusLetterCounter picks which
				// of the six letters (1 to 6) becomes visible.
				if (contact.getFixtureA().getBody().getUserData().equals("letter")
						|| contact.getFixtureB().getBody().getUserData().equals("letter")) {

					for (int i = 0; i < pollenBlockList.size(); i++) {
						OtherEntity tempBlock = pollenBlockList.get(i);
						if ((pollenBlockList.get(i).getBodyPhysic()
								.equals(contact.getFixtureA().getBody()) || pollenBlockList
								.get(i).getBodyPhysic()
								.equals(contact.getFixtureB().getBody()))
								&& !ResourceManager.getInstance().mainChar
										.isDead()) {
							ResourceManager
									.getInstance()
									.engine
									.getScene()
									.detachChild(
											pollenBlockList.get(i));
							pollenBlockList.remove(i);
							switch (bonusLetterCounter) {
							case 1: {
								cBonus.setVisible(true);
								break;
							}
							case 2: {
								hBonus.setVisible(true);
								break;
							}
							case 3: {
								uBonus.setVisible(true);
								break;
							}
							case 4: {
								b1Bonus.setVisible(true);
								break;
							}
							case 5: {
								b2Bonus.setVisible(true);
								break;
							}
							case 6: {
								yBonus.setVisible(true);
								break;
							}
							}
							bonusLetterCounter++;
							showPointAnimation(tempBlock.getSprite().getX(),
									tempBlock.getSprite().getY(),
									tempBlock.getValue());
							points = points + tempBlock.getValue();
							tempBlock.destroySprite();
							MusicManager.getInstance().playCollectSound();

							// Once the counter passes BONUS_LETTER_MAX_NUMBER, the letter bonus
							// starts: generators pause, enemies spin away and the bonus handler
							// runs; the counter returns to 1 for the next set.
							if (Utility.BONUS_LETTER_MAX_NUMBER < bonusLetterCounter) {
								// ===========BONUS START ================

								updateOnPause = true;
								
								bonusStart = true;
								
								enemyDissapear();

								ResourceManager
										.getInstance()
										.engine
										.getScene()
										.registerUpdateHandler(
												bonusUpdateHandlerNew);

								bonusLetterCounter = 1;
							}
							return;
						}
					}

				} else if (contact.getFixtureA().getBody().getUserData().equals("block")
						|| contact.getFixtureB().getBody().getUserData().equals("block")) {
					for (int i = 0; i < ActiveEnemyList.size(); i++) {

						if (ActiveEnemyList.get(i).getBodyPhysic()
								.equals(contact.getFixtureA().getBody())
								|| ActiveEnemyList.get(i).getBodyPhysic()
										.equals(contact.getFixtureB()
												.getBody())) {
							ResourceManager.getInstance().mainChar.isContact = true;
							isGameRunning = false;
							MusicManager.getInstance().playImpactSound();
						}
					}

				} 

			}

		}
	};

	/**
	 * Adds drifting clouds, each with its own random speed from 0.2 to 1, with scale half its
	 * speed.
	 */
	public void createMovingCloud(final int numberOfCloud, Scene mScene) {

		for (int i = 0; i < numberOfCloud; i++) {
			Sprite curCloudSprite = new Sprite(
					MathUtils.random(0.0f, MainActivity.DESIGN_SCREEN_WIDTH_PIXELS
							+ (MainActivity.DESIGN_SCREEN_WIDTH_PIXELS * getScaleX() / 2)),
					MathUtils.random(0.0f, MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS / 4.0f),
					(MathUtils.random(0, 10) < 5) ? ResourceManager.cloud2TextureRegion
							: ResourceManager.cloud1TextureRegion,
					ResourceManager.getInstance().engine
							.getVertexBufferObjectManager()) {

				private float XSpeed = MathUtils.random(0.2f, 1f);
				private boolean initialized = false;

				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {

					super.onManagedUpdate(pSecondsElapsed);

					if (!initialized) {
						initialized = true;
						this.setScale(XSpeed / 2);
					}
					// A cloud more than five widths past the left edge respawns just right of the
					// screen in the top fifth, with a new speed and a z-index of 100 times its
					// speed.
					if (this.getX() < -(this.getWidth() * 5)) {
						XSpeed = MathUtils.random(0.2f, 1f);
						this.setScale(XSpeed / 2);
						this.setPosition(MainActivity.DESIGN_SCREEN_WIDTH_PIXELS
								+ this.getWidth(), MathUtils.random(0.0f,
								MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS / 5.0f));
						this.setZIndex((int) (100 * XSpeed));
					}
					// Movement is scaled to a 60 fps frame: a speed of 0.6 moves 0.6 units per
					// 1/60 second, or 36 units per second.
					this.setPosition(
							this.getX() - (XSpeed * (pSecondsElapsed / 0.016666f)),
							this.getY());
				}

			};
			mScene.attachChild(curCloudSprite);
		}
	}

	/**
	 * Adds snowflakes stacked 12 units apart upward from y 0, each spinning 2 degrees per update.
	 */
	public void createSnow(final int numberOfSnowBall, Scene mScene) {

		for (int i = 0; i < numberOfSnowBall; i++) {
			Sprite snowBallSprite = new Sprite(
					MathUtils.random(0.0f, MainActivity.DESIGN_SCREEN_WIDTH_PIXELS
							+ (MainActivity.DESIGN_SCREEN_WIDTH_PIXELS * getScaleX() / 2)),
					(i * -12),
					ResourceManager.mSnowBallTextureRegion,
					ResourceManager.getInstance().engine
							.getVertexBufferObjectManager()) {
				private float YSpeed = MathUtils.random(0.2f, 1f);
				private float XSpeed = MathUtils.random(0.2f, 5f);
				private boolean initialized = false;

				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {

					super.onManagedUpdate(pSecondsElapsed);
					this.setRotation(this.getRotation() - 2);

					// startHeight keeps the spawn Y only on the first update and is 0 on later
					// ones, so later resets send the flake to y 0.
					float startHeight = 0;

					if (!initialized) {
						startHeight = this.getY();
						initialized = true;
						this.setScale(YSpeed / 2);
					}
					// At first YSpeed is positive, so the limit is negative and a flake at or
					// above 0 resets at once to a negative YSpeed. Its y then grows each update,
					// so it falls until it passes the height times its speed.
					if (this.getY() > MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS * YSpeed * -1) {
						XSpeed = MathUtils.random(0.1f, 3f);
						YSpeed = MathUtils.random(0.2f, 1f) * -1;
						this.setScale(YSpeed / 2);
						this.setPosition(this.getX(), startHeight);
						this.setZIndex((int) (100 * YSpeed));
					}
					this.setPosition(
							this.getX() - 0.1f,
							this.getY() - (YSpeed * (pSecondsElapsed / 0.016666f)));
				}

			};
			mScene.attachChild(snowBallSprite);
		}
	}

	/**
	 * Return the number of updates between enemy generations
	 * 
	 * @param actualLevel the actual level
	 * @return number of updates
	 */
	protected static int calculateTimeBetweenEnemy(Integer actualLevel) {
		return (actualLevel < 5) ? DIFFICULTY_LEVEL * 3 + 140 : (actualLevel < 10) ? DIFFICULTY_LEVEL * 3 + 180 : 200;

	}
	/**
	 * Return number of enemy to be generate
	 * @param actualLevel the actual level
	 * @param difficultyLevel the level of game difficulty
	 * @return calculated number based of level of difficulty and actual level
	 */
	protected static int calculateEnemyNumber(int actualLevel, int difficultyLevel) {
		int num = 0;
		// check difficulty level: 1,2,3
		int dl = 0 ;
		if ( difficultyLevel > DIFFICULTY_LEVEL_EASY){
			dl = 1;
		}
		
		if (actualLevel < 2) {
			num = 1 + dl;
		} else if (actualLevel < 5) {
			num = 2 + dl;
		} else if (actualLevel < 10) {
			num = 3 + dl;
		} else if (actualLevel < 20 ) {
			num = 4 + dl;
		}else if (actualLevel < 35 ) {
			num = 5 + dl;
		}else if (actualLevel >= 35 ) {
			num = 6 + dl;
		}
		return num;
	}
	
	/**
	 * Return number of enemy to be generate ( NEW VERSION )
	 * @param actualLevel the actual level
	 * @param difficultyLevel the level of game difficulty
	 * @return calculated number based of level of difficulty and actual level
	 */
	protected static int calculateEnemyNumber_NEW_VERSION(int actualLevel, int difficultyLevel) {
		int num = 0;
		// check difficulty level: 1,2,3
		int dl = 0 ;
		if ( difficultyLevel == DIFFICULTY_LEVEL_NORMAL){
			dl = 1;
		}else if( difficultyLevel == DIFFICULTY_LEVEL_HARD){
			dl = 2;
		}
		
		if (actualLevel < 2) {
			num = 1 + dl;
		} else if (actualLevel < 5) {
			num = 2 + dl;
		} else if (actualLevel < 10) {
			num = 3 + dl;
		} else if (actualLevel < 20 ) {
			num = 4 + dl;
		}else if (actualLevel < 35 ) {
			num = 5 + dl;
		}else if (actualLevel >= 35 ) {
			num = 6 + dl;
		}
		return num;
	}

	/**
	 * Shows a value as rising, fading digits. The digits come out least significant first and are
	 * placed right to left from x, so 150 puts 0 at x, 5 one width left and 1 two widths left. A
	 * value of 0 shows nothing.
	 */
	public static void showPointAnimation(float x, float y, int value) {
		ArrayList<Integer> temp1 = new ArrayList<Integer>();
		while (value > 0) {
			temp1.add((value % 10));
			value = value / 10;
		}
		Sprite tempSprite;
		for (int i = 0; i < temp1.size(); i++) {

			fadeMod = new FadeOutModifier(1);
			scaleMod = new ScaleModifier(1.1f, 1f, 1.5f);

			tempSprite = Utility.getNumber(temp1.get(i));
			tempSprite.setPosition(x - (tempSprite.getWidth() * i), y);
			ResourceManager.getInstance().engine.getScene()
					.attachChild(tempSprite);
			// The listener hides each digit when its 1 second fade ends; spriteList lets
			// destroyNotVisibleSprite find and remove it.
			fadeMod.addModifierListener(entityListner);
			tempSprite.registerEntityModifier((fadeMod));
			tempSprite.registerEntityModifier((scaleMod));
			spriteList.add(tempSprite);
		}
		temp1.clear();

	}

	/**
	 * Detaches and frees every wall entity, then empties the list.
	 */
	public static void destroyGameListsEntity() {
		int size = gameEntityList.size();
		for (int i = 0; i < size; i++) {
			if (gameEntityList.get(i) != null) {
				if (gameEntityList.get(i).hasParent()) {
					ResourceManager.getInstance().engine.getScene()
							.detachChild(gameEntityList.get(i));
				}
				gameEntityList.get(i).destroySprite();
				gameEntityList.get(i).destroyPhisic();
			}
		}
		gameEntityList.clear();

	}

	/**
	 * Detaches and frees every pollen, letter, passed and active enemy, then empties the three
	 * lists.
	 */
	public static void destroyListsEntity() {
		int size = pollenBlockList.size();
		for (int i = 0; i < size; i++) {
			if (pollenBlockList.get(i) != null) {
				if (pollenBlockList.get(i).hasParent()) {
					ResourceManager.getInstance().engine.getScene()
							.detachChild(pollenBlockList.get(i));
				}

				pollenBlockList.get(i).destroySprite();
				pollenBlockList.get(i).destroyPhisic();
			}
		}
		size = PassedEnemyList.size();
		for (int i = 0; i < size; i++) {
			if (PassedEnemyList.get(i) != null) {
				if (PassedEnemyList.get(i).hasParent()) {
					ResourceManager.getInstance().engine.getScene()
							.detachChild(PassedEnemyList.get(i));
				}
				PassedEnemyList.get(i).destroySprite();
				PassedEnemyList.get(i).destroyPhisic();
			}
		}
		size = ActiveEnemyList.size();
		for (int i = 0; i < size; i++) {
			if (ActiveEnemyList.get(i) != null) {
				if (ActiveEnemyList.get(i).hasParent()) {
					ResourceManager.getInstance().engine.getScene()
							.detachChild(ActiveEnemyList.get(i));
				}
				ActiveEnemyList.get(i).destroySprite();
				ActiveEnemyList.get(i).destroyPhisic();
			}
		}
		pollenBlockList.clear();
		PassedEnemyList.clear();
		ActiveEnemyList.clear();

	}

	/**
	 * Detaches hidden score digits and takes them out of spriteList.
	 */
	public static void destroyNotVisibleSprite() {
		for (int i = 0; i < spriteList.size(); i++) {
			if (!spriteList.get(i).isVisible()) {

				ResourceManager.getInstance().engine.getScene()
						.detachChild(spriteList.get(i));
				spriteList.get(i).unregisterEntityModifier((fadeMod));
				spriteList.get(i).unregisterEntityModifier((scaleMod));

				spriteList.get(i).detachSelf();

				spriteList.remove(i);

			}
		}

	}

	/**
	 * Turns physics back on for every body in the four lists; it does nothing if the lists have
	 * not been created.
	 */
	public static void reactivateAll() {
		if (gameEntityList != null) {
			for (int i = 0; i < gameEntityList.size(); i++) {
				gameEntityList.get(i).getBodyPhysic()
						.setActive(true);
			}
			for (int i = 0; i < pollenBlockList.size(); i++) {
				pollenBlockList.get(i).getBodyPhysic()
						.setActive(true);
			}
			for (int i = 0; i < PassedEnemyList.size(); i++) {
				PassedEnemyList.get(i).getBodyPhysic()
						.setActive(true);
			}
			for (int i = 0; i < ActiveEnemyList.size(); i++) {
				ActiveEnemyList.get(i).getBodyPhysic()
						.setActive(true);
			}
		} 
	}

	/**
	 * Turns physics off for every body in the four lists, freezing the round; reactivateAll undoes
	 * it.
	 */
	public static void stopAll() {

		for (int i = 0; i < gameEntityList.size(); i++) {
			gameEntityList.get(i).getBodyPhysic().setActive(
					false);
		}
		for (int i = 0; i < pollenBlockList.size(); i++) {
			pollenBlockList.get(i).getBodyPhysic().setActive(
					false);
		}
		for (int i = 0; i < PassedEnemyList.size(); i++) {
			PassedEnemyList.get(i).getBodyPhysic().setActive(
					false);
		}
		for (int i = 0; i < ActiveEnemyList.size(); i++) {
			ActiveEnemyList.get(i).getBodyPhysic().setActive(
					false);
		}

	}

	/**
	 * Stops the camera from following and removes and disposes its HUD, if any.
	 */
	public void disposeLevel() {

		mCameraOne.setChaseEntity(null);
		HUD oldHUD = mCameraOne.getHUD();
		if (oldHUD != null) {
			oldHUD.detachSelf();
			oldHUD.dispose();
			mCameraOne.setHUD(null);
		}

	}

	public void startNextLevel() {
		disposeLevel();
	}

	/**
	 * Resets all static round state, so a new instance starts a clean round. Arcade mode starts
	 * with (difficulty + 1) * 5 enemies to pass, e.g. 20 on hard; highlander counts up from 0.
	 */
	public GameLevel(int difficulty_level, int GameMode, boolean isChristmas) {
		GameLevel.isChristmas = isChristmas;
		showPointY = ResourceManager.mScoreTextureRegion.getHeight() + 20;
		showPointX = MainActivity.DESIGN_SCREEN_WIDTH_PIXELS
				- ResourceManager.m0TextureRegion.getWidth();

		enemyCounter = 0;
		timepassed = 0;
		gameMode = GameMode;
		DIFFICULTY_LEVEL = difficulty_level;

		timerCounterEnemy = 0;
		if (gameMode == MODE_ARCADE) {
			enemyCount = (difficulty_level + 1) * 5;
		} else if (gameMode == MODE_HIGHLANDER) {
			enemyCount = 0;
		}

		previousEnemyCount = enemyCount;
		newWaveAvailable = false;

		gameEntityList = new ArrayList<OtherEntity>();
		pollenBlockList = new ArrayList<OtherEntity>();
		enemyListSprite = new ArrayList<Sprite>();
		ActiveEnemyList = new ArrayList<OtherEntity>();
		PassedEnemyList = new ArrayList<OtherEntity>();
		spriteList = new ArrayList<Sprite>();

		tempList = new ArrayList<Integer>();

		actualLevel = 1;
		points = 0;
		pollenTaken = 0;
		totalPollenForBonus = 4;
		counter = 0;
		counterPollenCicle = 0;
		updateOnPause = false;
		hasLoopfinished = true;

		if (difficulty_level == DIFFICULTY_LEVEL_NORMAL) {
			enemySpeed = 4.7f;
			pollenSpeed = POLLEN_STARTING_SPEED + 2;
		} else if (difficulty_level == DIFFICULTY_LEVEL_HARD) {
			enemySpeed = 4.8f;
			pollenSpeed = POLLEN_STARTING_SPEED + 2;
		} else {
			enemySpeed = 4.5f;
			pollenSpeed = 4.5f;
		}
		enemyMaxNumber = ENEMY_STARTING_NUMBER;
		// pollenSpeed ends as 3.5 plus the difficulty, e.g. 6.5 on hard.
		pollenSpeed = POLLEN_STARTING_SPEED + DIFFICULTY_LEVEL;

		bonusLetterCounter = 1;
		pollenCount1 = 0;
		pollenCount2 = 0;
		pollenCount3 = 0;

		latestXEnemy = FIRST_OF_GROUP_X;

		enemyCountX = (int) (MainActivity.DESIGN_SCREEN_WIDTH_PIXELS - ResourceManager.m0TextureRegion
				.getWidth());

		enemyCountY = (int) ResourceManager.m0TextureRegion.getHeight() + 5;

		currentEnemyCount = 0;

		bonusTimeCounter = 0;

		allowExplosion = false;

		// The hat is chosen here because onLoadLevel and the bee swaps pass hatOn to every new
		// bee.
		if (isChristmas) {
			hatOn = ResourceManager.mBeeHatTextureRegion;
		} else {
			hatOn = null;
		}

	}

	@Override
	public void restartLevel() {

		disposeLevel();

	
		// Restart builds a fresh level with the same difficulty, mode and Christmas flag, which
		// also resets all static state.
		SceneManager.getInstance().showScene(
				new GameLevel(DIFFICULTY_LEVEL, gameMode, isChristmas));

	}

	@Override
	public void onLoadScene() {

		super.onLoadScene();

	}

	public static BackGroundParallax getBg() {
		return bgParlxLev1;
	}

	public static BackGroundParallax getFg() {
		return fgParlxLev1;
	}

	public static void setUpdateOnPause(boolean b) {
		updateOnPause = b;

	}

	/**
	 * Removes every on-screen enemy without killing the bee. Each body is disabled and the sprite
	 * spins while shrinking to nothing, then moves to the passed list and updates the mode count.
	 */
	public static void enemyDissapear() {
		timerCounterEnemy = 0;
		int size = ActiveEnemyList.size();
		if (size > 0) {
			// The first enemy gets a 1 second, 1440 degree spin whose listener pauses the music
			// for the disappear sound and resumes it afterwards, only when music is enabled.
			ActiveEnemyList.get(0).getBodyPhysic().setActive(false);
			ActiveEnemyList.get(0).getSprite()
					.registerEntityModifier(new ScaleModifier(1, 1, 0));
			ActiveEnemyList
					.get(0)
					.getSprite()
					.registerEntityModifier(
									new RotationModifier(1, 0, 1440,
											new IEntityModifier.IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
													if (MainActivity
															.getInstance()
															.getMusicOption()) {
														MusicManager
																.getInstance()
																.currentMusic
																.pause();
														MusicManager
																.getInstance()
																.playBonusDisappearSound();
													}
												}

												@Override
												public void onModifierFinished(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
													if (MainActivity
															.getInstance()
															.getMusicOption()) {
														MusicManager
																.getInstance()
																.currentMusic
																.resume();

													}
												}
											}));

			PassedEnemyList.add(ActiveEnemyList.get(0));
			enemyOnscreen--;
			if (gameMode == MODE_ARCADE) {
				enemyCount = enemyCount - 1;
			} else if (gameMode == MODE_HIGHLANDER) {
				enemyCount = enemyCount + 1;
			}

			ActiveEnemyList.remove(0);
		}

		// The others spin 720 degrees over 0.5 seconds; index 0 is used each time because the
		// previous head was just removed.
		for (int i = 1; i < size; i++) {
			ActiveEnemyList.get(0).getBodyPhysic().setActive(false);

			ActiveEnemyList.get(0).getSprite()
					.registerEntityModifier(new ScaleModifier(0.5f, 1, 0));
			ActiveEnemyList
					.get(0)
					.getSprite()
					.registerEntityModifier(
							new RotationModifier(0.5f, 0, 720));

			PassedEnemyList.add(ActiveEnemyList.get(0));
			enemyOnscreen--;
			if (gameMode == MODE_ARCADE) {
				enemyCount = enemyCount - 1;
			} else if (gameMode == MODE_HIGHLANDER) {
				enemyCount = enemyCount + 1;
			}

			ActiveEnemyList.remove(0);

		}
	}
	/**
	 * Turns every on-screen enemy body dynamic so it falls under physics, moving each to the
	 * passed list and updating the counts as checkEnemyPool does.
	 */
	public static void enemyFreeFall() {
		timerCounterEnemy = 0;

		int size = ActiveEnemyList.size();
			for (int i = 0; i < size; i++) {
				ActiveEnemyList.get(0).getBodyPhysic()
						.setType(BodyDef.BodyType.DynamicBody);
				PassedEnemyList.add(ActiveEnemyList.get(0));

				enemyOnscreen--;

				if (gameMode == MODE_ARCADE) {
					enemyCount = enemyCount - 1;
					enemyCounter = enemyCounter + 1;
				} else if (gameMode == MODE_HIGHLANDER) {
					enemyCount = enemyCount + 1;
					enemyCounter = enemyCounter + 1;
				}

				ActiveEnemyList.remove(0);

			}
		}
	/**
	 * Detaches the bee's sprite and frees its sprite and body before a replacement bee is made.
	 */
	private static void destroyMain(MainEntity main) {

		main.getSprite().detachSelf();
		main.destroySprite();
		main.destroyPhisic();
		ResourceManager.getInstance().engine.getScene().detachChild(main);

	}

}
