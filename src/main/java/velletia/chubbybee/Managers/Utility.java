/*
 * Builds the visual and physical objects the levels spawn and display: digit and letter sprites
 * taken from ResourceManager texture regions, laid out as numbers or as falling messages, plus
 * physics-backed OtherEntity enemies, pollen pickups and bonus letters with starting velocities,
 * forces and per-frame update handlers that reverse or push their vertical motion. The
 * Entity-based showPoint overloads and the message routine record every sprite they attach in the
 * shared static spriteList and messageList. destroyManagedSpritelist and destroyManagedMessagelist
 * later detach and empty those lists, while the Scene-based showPoint works on a list the caller
 * owns. All spawning reads ResourceManager state (physics world, fixture defs, camera size, main
 * character) and GameLevel.DIFFICULTY_LEVEL, so ResourceManager must be set up before any of these
 * calls.
 */
package velletia.chubbybee.Managers;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import velletia.chubbybee.Entities.OtherEntity;
import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.MainActivity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongIn;

public class Utility {

    /**
     * Matches the four modes, 1 to 4, that getInstrusctionScene builds.
     */
    public static final int INSTRUCTION_SCENE_MAX_NUMBER =4;
    /**
     * Holds the sprite from the latest getInstrusctionScene call, so an unhandled mode returns the
     * previous sprite, or null before the first call.
     */
    private static ButtonSprite temporaneo;
    public static final int POLLEN_MAX_NUMBER =3;
    /**
     * Matches the six modes, 1 to 6, that getBonusLetter builds.
     */
    public static final int BONUS_LETTER_MAX_NUMBER=6;
    /**
     * Shared across all callers: filled by the Entity-based showPoint overloads and emptied only
     * by destroyManagedSpritelist.
     */
    static ArrayList<Sprite> spriteList = new ArrayList<Sprite>();
    /**
     * Filled by dispalyMessageWithMoveModVertical and emptied only by destroyManagedMessagelist.
     */
    static ArrayList<Sprite> messageList = new ArrayList<Sprite>();
    static long[] pFrameDurationFast = new long[] { 10, 20, 30, 40, 50, 60, 70 };
    /**
     * Six entries, one for each frame in the range 0 to 5 that getEnemy passes to animate; the
     * array length has to equal that frame count.
     */
    static long[] pFrameDurationCalabrone = new long[] { 10, 20, 30, 40, 50, 60 };
    static long[] pFrameDurationWosp = new long[] { 30, 60, 90, 120, 150, 180, 210 , 240, 270};
    static long[] pFrameDurationShort = new long[] { 20, 40, 60, 80, 100 };
    /**
     * Spawn x used by getEnemy modes 7 and 12, past the right edge of the design width.
     */
    static float STARTING_X =MainActivity.DESIGN_SCREEN_WIDTH_PIXELS+150;
    
    
    /**
     * Creates one sprite per character and gives each its own vertical MoveModifier with
     * EaseStrongIn, so the letters fall or rise together in a row. The message may only contain
     * the characters getChar maps (R, E, O, G, M, A, V). The listener is added to every letter's
     * modifier, so it fires once per letter. The method returns the last letter's modifier, or
     * null for an empty message.
     */
    public static MoveModifier dispalyMessageWithMoveModVertical(float duration,float fromX,float fromY,float toY,final String message,
			IModifier.IModifierListener mListner,Scene mScene,float spriteScale){
		Sprite tempSprite;
		MoveModifier modifier=null;
		for (int i = 0; i < message.length(); i++) {
			//getChar returns the alphabet sprite matching the given char of the message
			tempSprite=Utility.getChar(message.charAt(i));
			tempSprite.setScale(spriteScale);
			// Each letter's x is fromX plus its scaled width times its index, kept fixed during
			// the move. For example, with fromX 100 and 40 px letters, "GO" sits at x 100 and 140.
			modifier=new MoveModifier(duration,
					fromX+tempSprite.getWidthScaled()*i,
					fromX+tempSprite.getWidthScaled()*i,
					fromY,
					toY,
					EaseStrongIn.getInstance());
			modifier.addModifierListener(mListner);
			// Removes the modifier from the sprite once it finishes, so finished moves do not pile
			// up on the letters.
			modifier.setAutoUnregisterWhenFinished(true);
			tempSprite.registerEntityModifier(modifier);
			mScene.attachChild(tempSprite);//scene management.
			messageList.add(tempSprite);
		}
		return modifier;
	}
	
	/**
	 * Splits point into decimal digits, least significant first, and draws them right to left so
	 * the units digit sits at x. For example, 305 gives [5,0,3] at x, x-w and x-2w, which reads
	 * 305. A point of 0 or below draws nothing, but previous is still cleared first. The same list
	 * is refilled and returned, so the caller can pass it back on the next update.
	 */
	public static ArrayList<Sprite> showPoint(float x ,float y,Integer point,ArrayList<Sprite> previous,Scene mScene){
		Sprite tempSprite;
		 ArrayList<Integer> temp2 =new ArrayList<Integer>();
		while (point>0) {
			temp2.add(point%10);
			point=point/10;
		}
		// Removes the sprites of the last shown value before drawing the new one, so digits do not
		// stack.
		if (!previous.isEmpty()) {
			destroySpritelist(previous, mScene);
		}
		
			for (int i = 0; i < temp2.size(); i++) {
				tempSprite=getNumber(temp2.get(i));
				tempSprite.setPosition(x-tempSprite.getWidth()*i,y);
				mScene.attachChild(tempSprite);
				previous.add(tempSprite);
		}
			temp2.clear();
			return previous;
	}
	/**
	 * Same digit layout as the Scene overload, but attached to board and recorded in the shared
	 * spriteList. A point of 0 or below is shown as a single "0" instead of nothing.
	 */
	public static void showPoint(float x ,float y,Integer point,Entity board){
		
		Sprite tempSprite;
		 ArrayList<Integer> temp1 =new ArrayList<Integer>();
		while (point>0) {
			temp1.add(point%10);
			point=point/10;
				}
        	// Without this, a zero score would leave the board empty, because the loop above adds
        	// no digits.
        	if (temp1.isEmpty()) {
				temp1.add(0);
			}

			for (int i = 0; i < temp1.size(); i++) {
				 tempSprite=getNumber(temp1.get(i));
				 tempSprite.setPosition(x-tempSprite.getWidth()*i,y);
				 board.attachChild(tempSprite);
				 spriteList.add(tempSprite);
		}
			temp1.clear();
	}
	
	/**
	 * Scaled version of the Entity overload; its sprites also go into the shared spriteList.
	 */
	public static void showPoint(float x ,float y,Integer point,Entity board,float spriteScale){
		
		Sprite tempSprite;
		 ArrayList<Integer> temp1 =new ArrayList<Integer>();
		while (point>0) {
			temp1.add(point%10);
			point=point/10;
				}
        	if (temp1.isEmpty()) {
				temp1.add(0);
			}

			for (int i = 0; i < temp1.size(); i++) {
				 tempSprite=getNumber(temp1.get(i));
				 // Scales around the top-left corner so the sprite keeps its set position while it
				 // shrinks or grows.
				 tempSprite.setScaleCenter(0, 0);
				 tempSprite.setScale(spriteScale);
				 // Spacing uses the scaled width: at scale 0.5 with 40 px digits, each digit sits
				 // 20 px left of the previous one.
				 tempSprite.setPosition(x-tempSprite.getWidthScaled()*i,y);
				 board.attachChild(tempSprite);
				 spriteList.add(tempSprite);
		}
			temp1.clear();
	}
	
	/**
	 * Detaches every sprite in the caller's list from mScene and from any parent, then empties the
	 * list so it can be refilled.
	 */
	public static void destroySpritelist(ArrayList<Sprite> sL,Scene mScene){
		for (int i = 0; i < sL.size(); i++) {
			mScene.detachChild(sL.get(i));
			sL.get(i).detachSelf();
		}
		sL.clear();
	}
	
	/**
	 * Clears every sprite the Entity-based showPoint overloads have recorded, whichever board they
	 * were attached to.
	 */
	public static void destroyManagedSpritelist(Entity entity){
		for (int i = 0; i < Utility.spriteList.size(); i++) {
			entity.detachChild(spriteList.get(i));
			spriteList.get(i).detachSelf();
		}
		spriteList.clear();
	}
	
	/**
	 * Counterpart for the letters created by dispalyMessageWithMoveModVertical.
	 */
	public static void destroyManagedMessagelist(Entity entity){
		for (int i = 0; i < Utility.messageList.size(); i++) {
			entity.detachChild(messageList.get(i));
			messageList.get(i).detachSelf();
		}
		messageList.clear();
	}
	/**
	 * Returns a new sprite on each call, so callers own it and must attach and later detach it. It
	 * starts at (-100, 0), off to the left, until the caller positions it. Any n outside 0 to 9
	 * gives null.
	 */
	public static Sprite getNumber(int n){
		Sprite temp=null;
		 switch (n) {
		case 0:
			temp=new Sprite(-100, 0, ResourceManager.m0TextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 1:
			temp=new Sprite(-100, 0, ResourceManager.m1TextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 2:
			temp=new Sprite(-100, 0, ResourceManager.m2TextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 3:
			temp=new Sprite(-100, 0, ResourceManager.m3TextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 4:
			temp=new Sprite(-100, 0, ResourceManager.m4TextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 5:
			temp=new Sprite(-100, 0, ResourceManager.m5TextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 6:
			temp=new Sprite(-100, 0, ResourceManager.m6TextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 7:
			temp=new Sprite(-100, 0, ResourceManager.m7TextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 8:
			temp=new Sprite(-100, 0, ResourceManager.m8TextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 9:
			temp=new Sprite(-100, 0, ResourceManager.m9TextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;

		default:
			break;
		}
		return temp;
	}
	
	
	/**
	 * Returns a new letter sprite at (-100, 0) for R, E, O, G, M, A or V, and null for any other
	 * character.
	 */
	public static Sprite getChar(char letter){
		Sprite temp=null;
		 switch (letter) {
		case 'R':
			temp=new Sprite(-100, 0, ResourceManager.mRTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 'E':
			temp=new Sprite(-100, 0, ResourceManager.mETextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 'O':
			temp=new Sprite(-100, 0, ResourceManager.mOTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 'G':
			temp=new Sprite(-100, 0, ResourceManager.mGTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 'M':
			temp=new Sprite(-100, 0, ResourceManager.mMTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 'A':
			temp=new Sprite(-100, 0, ResourceManager.mATextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		case 'V':
			temp=new Sprite(-100, 0, ResourceManager.mVTextureRegion,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
			break;
		default:
			break;
		}
		return temp;
	}
	
	/**
	 * Spawns bonus letter mode 1 to 6 at a random height above the ground strip. Mode 1 starts
	 * exactly at the camera width, and the others start 20 to 100 px beyond it. Any other mode
	 * leaves temp null, so mode must be in range before the velocity call below. Modes 4 and 5
	 * share one texture. The last constructor argument goes up by 50 per mode, from 50 to 300.
	 */
	public static OtherEntity getBonusLetter(int mode,float speed){
		final OtherEntity temp;
		Body tempBodyPhysic;
		Sprite tempSprite;
		// Keeps the letter's full height above the ground texture: the range's upper end is the
		// screen height minus the ground height minus one digit height.
		final float letterStartingY=MathUtils.random(0, ResourceManager.DESIGN_SCREEN_HEIGHT_PIXELS-ResourceManager.mSceneGrL1TextureRegion.getHeight()-ResourceManager.m0TextureRegion.getHeight());
		 switch (mode) {
		case 1:
			
			temp=new OtherEntity(ResourceManager.getInstance().cameraWidth,letterStartingY,ResourceManager.mPhysicsWorld,ResourceManager.PowerUpBodyFixtureDef,ResourceManager.mCBonusTextureRegion,BodyDef.BodyType.KinematicBody, "letter",false,false,0,50);
			break;
		case 2:
			temp=new OtherEntity(MathUtils.random(ResourceManager.getInstance().cameraWidth+20f,ResourceManager.getInstance().cameraWidth+100f),letterStartingY,ResourceManager.mPhysicsWorld,ResourceManager.PowerUpBodyFixtureDef,ResourceManager.mHBonusTextureRegion,BodyDef.BodyType.KinematicBody, "letter",false,false,0,100);
			break;
		case 3:
			temp=new OtherEntity(MathUtils.random(ResourceManager.getInstance().cameraWidth+20f,ResourceManager.getInstance().cameraWidth+100f),letterStartingY,ResourceManager.mPhysicsWorld,ResourceManager.PowerUpBodyFixtureDef,ResourceManager.mUBonusTextureRegion,BodyDef.BodyType.KinematicBody, "letter",false,false,0,150);
			break;
		case 4:
			temp=new OtherEntity(MathUtils.random(ResourceManager.getInstance().cameraWidth+20f,ResourceManager.getInstance().cameraWidth+100f),letterStartingY,ResourceManager.mPhysicsWorld,ResourceManager.PowerUpBodyFixtureDef,ResourceManager.mBBonusTextureRegion,BodyDef.BodyType.KinematicBody, "letter",false,false,0,200);
			break;
		case 5:
			temp=new OtherEntity(MathUtils.random(ResourceManager.getInstance().cameraWidth+20f,ResourceManager.getInstance().cameraWidth+100f),letterStartingY,ResourceManager.mPhysicsWorld,ResourceManager.PowerUpBodyFixtureDef,ResourceManager.mBBonusTextureRegion,BodyDef.BodyType.KinematicBody, "letter",false,false,0,250);
			break;
		case 6:
			temp=new OtherEntity(MathUtils.random(ResourceManager.getInstance().cameraWidth+20f,ResourceManager.getInstance().cameraWidth+100f),letterStartingY,ResourceManager.mPhysicsWorld,ResourceManager.PowerUpBodyFixtureDef,ResourceManager.mYBonusTextureRegion,BodyDef.BodyType.KinematicBody, "letter",false,false,0,300);
			break;
		default:
			temp=null;
			break;
		} 
		// The same fixed velocity is used for every mode; the handler below only ever changes its
		// sign on the y axis.
		temp.getBodyPhysic().setLinearVelocity(-(3.5f), 1.75f);
		 tempBodyPhysic = temp.getBodyPhysic();
		 tempSprite=temp.getSprite();
		tempSprite.registerUpdateHandler(new IUpdateHandler() {
			
			
			@Override
			public void reset() {
					
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Once the sprite drifts more than 40 px above or below its spawn height, the y
				// velocity is reversed, which keeps the letter weaving inside an 80 px band.
				if ((tempSprite.getY())>letterStartingY+40 || (tempSprite.getY())<letterStartingY-40) {
					tempBodyPhysic.setLinearVelocity(-(3.5f), -tempBodyPhysic.getLinearVelocity().y);
				}
			}
		});
		
		return temp;
	}
	@SuppressWarnings("static-access")
		public static OtherEntity getEnemy(int mode,float x,float y,float speed){
		OtherEntity temp;
		 switch (mode) {
			case 1:
				temp=new OtherEntity(x,y, ResourceManager.mPhysicsWorld,ResourceManager.EnemyBodyFixtureDef,ResourceManager.mCalabroneBodyTextureRegion,ResourceManager.mCalabroneWingsTextureRegion,BodyDef.BodyType.KinematicBody,"block",true,false,0,0);
				temp.getBodyPhysic().setLinearVelocity(speed, 0);
				// Offsets the wing animation from the body sprite. Every calabrone-textured mode
				// and mode 9 repeat this same offset.
				temp.getAnimation().setPosition(-5, -21);
				temp.getAnimation().animate(pFrameDurationCalabrone, 0, 5, true);
			break;
			case 2:
				// The given y is ignored. The body is placed 100 px above where the log would rest
				// on the ground strip: the design height minus the ground height minus the log
				// height minus 100.
				y=MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS-ResourceManager.mSceneGrL1TextureRegion.getHeight()-ResourceManager.mTroncoTextureRegion.getHeight()-100;
				temp=new OtherEntity(x,y, ResourceManager.mPhysicsWorld,ResourceManager.TroncoBodyFixtureDef,ResourceManager.mTroncoTextureRegion,BodyDef.BodyType.DynamicBody,"block",false,true,(GameLevel.DIFFICULTY_LEVEL+1),0);
				temp.getBodyPhysic().setLinearVelocity(speed, 0);
				break;
			case 3: 
			
				// Captured as final so the update handler can compare against the spawn height.
				final float hornetY=y;
				temp=new OtherEntity(x,hornetY, ResourceManager.mPhysicsWorld,ResourceManager.EnemyBodyFixtureDef,ResourceManager.mCalabroneBodyTextureRegion,ResourceManager.mCalabroneWingsTextureRegion,BodyDef.BodyType.KinematicBody,"block",true,false,0,0);
				// The x velocity is one unit above speed. The y velocity is 2 on easy and 2.4 at
				// other difficulties.
				temp.getBodyPhysic().setLinearVelocity(speed+1, (((GameLevel.DIFFICULTY_LEVEL==GameLevel.DIFFICULTY_LEVEL_EASY)?1:1.2f)*2));
				temp.getAnimation().setPosition(-5, -21);
				temp.getAnimation().animate(pFrameDurationCalabrone, 0, 5, true);
				final Body hornetBodyPhysic = temp.getBodyPhysic();
				final Sprite hornetTempSprite=temp.getSprite();
				hornetTempSprite.registerUpdateHandler(new IUpdateHandler() {
					
					
					@Override
					public void reset() {
							
					}

					@Override
					public void onUpdate(float pSecondsElapsed) {
						// The half-height of the band is 35 minus speed. For example, speed -3
						// makes the hornet turn back 38 px above or below hornetY, and speed 5
						// makes it turn at 30 px.
						if ((hornetTempSprite.getY())>hornetY+35-speed || (hornetTempSprite.getY())<hornetY-35+speed) {
							hornetBodyPhysic.setLinearVelocity(speed+1, -hornetBodyPhysic.getLinearVelocity().y);
						}
					}
				});
				
				break;
			case 4:
				// Keeps the ball's spawn y at 300 or more.
				if (y<300) {
					y=300;
				}
				temp=new OtherEntity(x,y, ResourceManager.mPhysicsWorld,ResourceManager.BallBodyFixtureDef,ResourceManager.mPallaTextureRegion,BodyDef.BodyType.DynamicBody,"block",false,true,(1+GameLevel.DIFFICULTY_LEVEL),0);
				// A single force applied at creation. Its y part is -1000 minus the body's
				// world-center y, and it acts at the point (-center x, center y), not at the
				// center itself.
				temp.getBodyPhysic().applyForce((-300+(speed)), -1000-temp.getBodyPhysic().getWorldCenter().y, -temp.getBodyPhysic().getWorldCenter().x, temp.getBodyPhysic().getWorldCenter().y );
				
				break;
			case 5:
				// Modes 5, 7, 9 and 12 keep y within 300 to 600.
				if(y<300){
					y=300;
				}else if (y>600) {
					y=600;
				}
				temp=new OtherEntity(x,y, ResourceManager.mPhysicsWorld,ResourceManager.EnemyBodyFixtureDef,ResourceManager.mVespaTextureRegion,ResourceManager.mVespaAnimatedTextureRegion,BodyDef.BodyType.KinematicBody,"block",true,false,0,0);
				// Moves straight with no update handler, at 0.3 below speed.
				temp.getBodyPhysic().setLinearVelocity((speed)-0.3f, 0);
				temp.getAnimation().animate(pFrameDurationCalabrone, 0, 5, true);
				break;
												
			case 6:
				if (y<300) {
					y=300;
				}
				temp=new OtherEntity(x,y, ResourceManager.mPhysicsWorld,ResourceManager.BallBodyFixtureDef,ResourceManager.mRugbyTextureRegion,BodyDef.BodyType.DynamicBody,"block",false,true,(1+GameLevel.DIFFICULTY_LEVEL),0);
				// Same launch pattern as mode 4 with a weaker force: -130 plus speed on x, and
				// -350 minus center y on y.
				temp.getBodyPhysic().applyForce((-130+(speed)), -350-temp.getBodyPhysic().getWorldCenter().y, -temp.getBodyPhysic().getWorldCenter().x, temp.getBodyPhysic().getWorldCenter().y );
				 
				break;
			case 7:
				if(y<300){
					y=300;
				}else if (y>600) {
					y=600;
				}
				 // x is overridden to STARTING_X, 150 px past the design width.
				 // setTrajectory then aims the body from that point.
				 x=STARTING_X;
				temp=new OtherEntity(x,y, ResourceManager.mPhysicsWorld,ResourceManager.EnemyBodyFixtureDef,ResourceManager.mCalabroneBodyTextureRegion,ResourceManager.mCalabroneWingsTextureRegion,BodyDef.BodyType.KinematicBody,"block",true,false,0,0);
				setTrajectory(temp,0);
				temp.getAnimation().setPosition(-5, -21);
				temp.getAnimation().animate(pFrameDurationCalabrone, 0, 5, true);
				break;
											
								
			case 8:
				// The lowest spawn height rises with difficulty: it is DIFFICULTY_LEVEL times 10
				// plus 105.
				if (y<GameLevel.DIFFICULTY_LEVEL*10+105) {
					y=GameLevel.DIFFICULTY_LEVEL*10+105;
				}
				temp=new OtherEntity(x,y, ResourceManager.mPhysicsWorld,ResourceManager.BallBodyFixtureDef,ResourceManager.mPasseroTextureRegion,ResourceManager.mPasseroAnimatedTextureRegion,BodyDef.BodyType.DynamicBody,"block",true,false,0,0);
				temp.getBodyPhysic().setLinearVelocity((speed), 1);
				temp.getAnimation().animate(pFrameDurationCalabrone, 0, 5, true);
				final Body passero2BodyPhysic = temp.getBodyPhysic();
				final Sprite passero2TempSprite=temp.getSprite();
				final float passero2StartingY=y;
				passero2TempSprite.registerUpdateHandler(new IUpdateHandler() {
					
					@Override
					public void reset() {
					
					}

					@Override
					public void onUpdate(float pSecondsElapsed) {
						
						// Each frame, the threshold is the spawn y plus a new random 120 to 130,
						// minus 10 per difficulty level. It also triggers anywhere below y 560.
						// While either condition holds, the force on the next line is applied
						// again every frame.
						if ((passero2TempSprite.getY())>passero2StartingY+MathUtils.random(120, 130)-GameLevel.DIFFICULTY_LEVEL*10 || passero2TempSprite.getY()>560){
							// On easy with speed -3, the y force is -500 - 95 - 3 = -598. At other
							// difficulties, 95 becomes 114.
							passero2BodyPhysic.applyForce((speed+(-20)), (-500 -(((GameLevel.DIFFICULTY_LEVEL==GameLevel.DIFFICULTY_LEVEL_EASY)?1:1.2f)*95)+speed), -passero2BodyPhysic.getWorldCenter().x, passero2BodyPhysic.getWorldCenter().y);
						} 
					}
				});
				break;
			
			case 9:
				if(y<300){
					y=300;
				}else if (y>600) {
					y=600;
				}
				final float vespaStartingY=y;
				temp=new OtherEntity(x,y, ResourceManager.mPhysicsWorld,ResourceManager.EnemyBodyFixtureDef,ResourceManager.mVespaTextureRegion,ResourceManager.mVespaAnimatedTextureRegion,BodyDef.BodyType.KinematicBody,"block",true,false,0,0);
				// Like mode 3, but the x velocity is exactly speed, with no +1.
				temp.getBodyPhysic().setLinearVelocity((speed), 2*((GameLevel.DIFFICULTY_LEVEL==GameLevel.DIFFICULTY_LEVEL_EASY)?1:1.2f));
				temp.getAnimation().setPosition(-5, -21);
				temp.getAnimation().animate(pFrameDurationCalabrone, 0, 5, true);//0-5
				final Body vespaBodyPhysic = temp.getBodyPhysic();
				final Sprite vespaTempSprite=temp.getSprite();
				vespaTempSprite.registerUpdateHandler(new IUpdateHandler() {
					
					
					@Override
					public void reset() {
							
					}

					@Override
					public void onUpdate(float pSecondsElapsed) {
						// Same turning band as mode 3, 35 minus speed around the spawn height,
						// using the wasp's own captured start.
						if ((vespaTempSprite.getY())>vespaStartingY+35-speed || (vespaTempSprite.getY())<vespaStartingY-35+speed) {
							vespaBodyPhysic.setLinearVelocity((speed), -vespaBodyPhysic.getLinearVelocity().y);
						}
					}
				});
				
				break;
			
			case 10:
				// The only ball mode whose y is not clamped. Its force is -350 plus speed on x and
				// -500 plus speed minus center y on y.
				temp=new OtherEntity(x,y, ResourceManager.mPhysicsWorld,ResourceManager.BallBodyFixtureDef,ResourceManager.mBasketTextureRegion,BodyDef.BodyType.DynamicBody,"block",false,true,(1+GameLevel.DIFFICULTY_LEVEL),0);
				temp.getBodyPhysic().applyForce((-350+(speed)), (-500+(speed)-temp.getBodyPhysic().getWorldCenter().y), -temp.getBodyPhysic().getWorldCenter().x, temp.getBodyPhysic().getWorldCenter().y );
			
				
				break;		
		
										
			case 11:
				if (y<300) {
					y=300;
				}
				temp=new OtherEntity(x,y, ResourceManager.mPhysicsWorld,ResourceManager.BallBodyFixtureDef,ResourceManager.mTennisTextureRegion,BodyDef.BodyType.DynamicBody,"block",false,true,(1+GameLevel.DIFFICULTY_LEVEL),0);
				temp.getBodyPhysic().applyForce((-300+(speed)), (-1000)-temp.getBodyPhysic().getWorldCenter().y, -temp.getBodyPhysic().getWorldCenter().x, temp.getBodyPhysic().getWorldCenter().y );
				
				break;
							
				
			case 12:
				if(y<300){
					y=300;
				}else if (y>600) {
					y=600;
				}
				x=STARTING_X;
				temp=new OtherEntity(x,y, ResourceManager.mPhysicsWorld,ResourceManager.EnemyBodyFixtureDef,ResourceManager.mVespaTextureRegion,ResourceManager.mVespaAnimatedTextureRegion,BodyDef.BodyType.KinematicBody,"block",true,false,0,0);
				// An increaseSpeed of 5 makes the divisor in calculatingSpeed 95, so this wasp
				// closes in faster than mode 7.
				setTrajectory(temp,5);
				temp.getAnimation().animate(pFrameDurationCalabrone, 0, 5, true);
				break;
								
			
			

			case 13:
				if (y<300) {
					y=300;
				}
				temp=new OtherEntity(x,y, ResourceManager.mPhysicsWorld,ResourceManager.BallBodyFixtureDef,ResourceManager.mChildTextureRegion,BodyDef.BodyType.DynamicBody,"block",false,true,(1+GameLevel.DIFFICULTY_LEVEL),0);
				temp.getBodyPhysic().applyForce((-300f+(speed)), (-1000)-temp.getBodyPhysic().getWorldCenter().y, -temp.getBodyPhysic().getWorldCenter().x, temp.getBodyPhysic().getWorldCenter().y );
				
				break;
			
				
				
			default:
				// The default enemy ignores the given y and spawns at y 400, aimed at the main
				// character from the given x.
				temp=new OtherEntity(x,400, ResourceManager.mPhysicsWorld,ResourceManager.EnemyBodyFixtureDef,ResourceManager.mCalabroneBodyTextureRegion,ResourceManager.mCalabroneWingsTextureRegion,BodyDef.BodyType.KinematicBody,"block",true,false,0,0);
				setTrajectory(temp,0);
				temp.getAnimation().setPosition(-5, -21);
				temp.getAnimation().animate(pFrameDurationCalabrone, 0, 5, true);
				break;
			} 
			
			return temp;
		}


	//aims the body at the main character's current position
	public static void setTrajectory(OtherEntity body,int increaseSpeed){
		body.getBodyPhysic().setLinearVelocity(-((int)calculatingSpeed(body.getSprite().getX(), ResourceManager.getInstance().mainChar.getSprite().getX(),increaseSpeed)), -((int)calculatingSpeed(body.getSprite().getY(), ResourceManager.getInstance().mainChar.getSprite().getY(),increaseSpeed)));
	}
	/**
	 * Returns the gap divided by (100 - increaseSpeed), or 0 when both positions are equal. Larger
	 * increaseSpeed values below 100 shrink the divisor and raise the speed.
	 */
	private static float calculatingSpeed(float currentX,float eventX,int increaseSpeed){
		float calculatedSpeed = 0;
		if (currentX!=eventX) {
			calculatedSpeed=(currentX-eventX)/(100-increaseSpeed);
		}
		return calculatedSpeed;
	}
	/**
	 * Spawns pollen mode 1 to 4 and returns null for any other mode. Modes 1, 2 and 4 are
	 * kinematic and drift left at a set speed, and mode 3 is dynamic and thrown once by an
	 * impulse. The last constructor argument goes 50, 100, 150 and 600.
	 */
	public static OtherEntity getPollen(int mode,float speed){
		OtherEntity temp=null;
		 switch (mode) {
		case 1:
			// Mode 1 starts at the camera's right edge, at a random height above the ground strip.
			temp=new OtherEntity(ResourceManager.getInstance().cameraWidth,MathUtils.random(0, ResourceManager.getInstance().cameraHeight-ResourceManager.mSceneGrL1TextureRegion.getHeight()-ResourceManager.mPollen1TextureRegion.getHeight()),ResourceManager.mPhysicsWorld,ResourceManager.PowerUpBodyFixtureDef,ResourceManager.mPollen1TextureRegion,BodyDef.BodyType.KinematicBody,"flower",false,true,1,50);
			temp.getBodyPhysic().setLinearVelocity(-(speed)-0.3f, 0);
			break;
		case 2:
			temp=new OtherEntity(MathUtils.random( ResourceManager.getInstance().cameraWidth,ResourceManager.getInstance().cameraWidth+200f),MathUtils.random(0, ResourceManager.getInstance().cameraHeight-ResourceManager.mSceneGrL1TextureRegion.getHeight()-ResourceManager.mPollen2TextureRegion.getHeight()),ResourceManager.mPhysicsWorld,ResourceManager.PowerUpBodyFixtureDef,ResourceManager.mPollen2TextureRegion,BodyDef.BodyType.KinematicBody,"flower",false,true,2,100);
			// Drifts 0.6 faster than speed instead of the 0.3 used by modes 1 and 4.
			temp.getBodyPhysic().setLinearVelocity(-((0.6f)+speed), 0);
		
			break;
		case 3:
			// Spawns in the lower half of the camera height, above the ground strip.
			temp=new OtherEntity(MathUtils.random( ResourceManager.getInstance().cameraWidth+20f,ResourceManager.getInstance().cameraWidth+100f),MathUtils. random(ResourceManager.getInstance().cameraHeight/2f,ResourceManager.getInstance().cameraHeight-ResourceManager.mSceneGrL1TextureRegion.getHeight()-ResourceManager.mPollen3TextureRegion.getHeight()),ResourceManager.mPhysicsWorld,ResourceManager.PowerUpBodyFixtureDef,ResourceManager.mPollen3TextureRegion,BodyDef.BodyType.DynamicBody,"flower",false,true,2,150);
			// Random impulse between -6 and -8 on x, and between -7 and -14 minus DIFFICULTY_LEVEL
			// on y, so higher difficulty can throw it harder vertically.
			temp.getBodyPhysic().applyLinearImpulse(MathUtils.random(-6f, -8f),MathUtils.random(-7f,-14f-(GameLevel.DIFFICULTY_LEVEL)) , temp.getBodyPhysic().getWorldCenter().x, temp.getBodyPhysic().getWorldCenter().y);
			break;
		case 4:
			// Mode 4 appears at the main character's current y, in line with the character.
			temp=new OtherEntity( ResourceManager.getInstance().cameraWidth,ResourceManager.getInstance().mainChar.getSprite().getY(),ResourceManager.mPhysicsWorld,ResourceManager.PowerUpBodyFixtureDef,ResourceManager.mSuperTextureRegion,BodyDef.BodyType.KinematicBody,"flower",false,true,1,600);
			temp.getBodyPhysic().setLinearVelocity(-(speed)-0.3f, 0);
			break;
		default:
			break;
		} 
		return temp;
	}
	/**
	 * Builds a new ButtonSprite at (0, 0) for modes 1 to 4 and stores it in temporaneo before
	 * returning it.
	 */
	public static Sprite getInstrusctionScene(int mode){
		
		 switch (mode) {
		case 1:
			temporaneo=new ButtonSprite(0,0, ResourceManager.mBgInstruction1Region,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		break;
		case 2:
			temporaneo=new ButtonSprite(0,0, ResourceManager.mBgInstruction2Region,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		break;
		case 3:
			temporaneo=new ButtonSprite(0,0, ResourceManager.mBgInstruction3Region,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		break;
		case 4:
			temporaneo=new ButtonSprite(0,0, ResourceManager.mBgInstruction4Region,ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		break;
		
		default:
			break;
		} 
		return temporaneo;
	}
	
	
}
