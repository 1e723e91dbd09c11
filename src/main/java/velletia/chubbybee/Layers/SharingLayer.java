package velletia.chubbybee.Layers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.widget.Toast;

import velletia.chubbybee.Levels.GameLevel;
import velletia.chubbybee.MainActivity;
import velletia.chubbybee.Managers.ManagedLayer;
import velletia.chubbybee.Managers.ResourceManager;

import java.util.List;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Builds a sharing panel onto the ManagedLayer given to the constructor. loadOnLayer and
 * closeLayer both use thisLayer, so the instance from getInstance, built with no layer, cannot run
 * them.
 */
public class SharingLayer {
	private static final SharingLayer INSTANCE = new SharingLayer();
	private float startButtonHeight = ResourceManager.DESIGN_SCREEN_HEIGHT_PIXELS/1.6f;
	private float textStartHeight = 180f;
	private Sprite modeTitle, scoreTitle,best,gameOverTitle;
	public Rectangle box,panel;

	ManagedLayer thisLayer;


	public SharingLayer(){

	}
	public SharingLayer(ManagedLayer layerToAttach) {


		thisLayer= layerToAttach;

	}
	public static SharingLayer getInstance(){
		return INSTANCE;
	}


	/**
	 * Each call builds a fresh panel and box, registers their touch areas and attaches them, then
	 * scales the panel in from 0 to 1 over 0.2 s.
	 */
	public void loadOnLayer(){
		/////////////GRAPHICALS
		box = new Rectangle(50, 150, 380, 400 , ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		panel = new Rectangle(0, 0, MainActivity.DESIGN_SCREEN_WIDTH_PIXELS, MainActivity.DESIGN_SCREEN_HEIGHT_PIXELS,
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		panel.setAlpha(0f);
		// setAlpha replaces the 0.85 alpha set by setColor, so the box ends up as 50% black.
		box.setColor(0f, 0f, 0f, 0.85f);
		box.setAlpha(.5f);

		// Button to share through the facebook app
		ButtonSprite facebookButton = new ButtonSprite( 20, 10, ResourceManager.mLogoFacebookTextureRegion,

				ResourceManager.getInstance().engine.getVertexBufferObjectManager())

		{
			// Returning false leaves the touch unhandled, so other touch areas can still receive
			// it.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Acting only on ACTION_DOWN makes one press share once, not again on move or up.
				if (pSceneTouchEvent.isActionDown()) {

					Log.d("GameoverLayer", "Share");
					// This text is matched as a substring of installed package names in
					// sharButton.
					sharButton("facebook");
				}

				return false;
			}
		}; thisLayer.registerTouchArea(facebookButton); //must register the buttons touchArea in each scene to get functional

		// intent for the gmail or email app to share message
		ButtonSprite gmailButton = new ButtonSprite( 130, 10, ResourceManager.mLogoMessageTextureRegion,

				ResourceManager.getInstance().engine.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {


					Log.d("GameoverLayer", "Share");
					sharButton(".gm");
				}

				return false;
			}

		};
		thisLayer.registerTouchArea(gmailButton);

		//intent for the whats up app to share message textmsg


		ButtonSprite whatsupButton = new ButtonSprite( 240, 10, ResourceManager.mLogoWhatsupTextureRegion,

				ResourceManager.getInstance().engine.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {



					Log.d("GameoverLayer", "Share");
					sharButton("what");
				}

				return false;
			}

		};
		thisLayer.registerTouchArea(whatsupButton);
		//intent to share the score result on to twitter
		ButtonSprite twitterButton = new ButtonSprite( 240, 10, ResourceManager.mLogoFacebookTextureRegion,

				ResourceManager.getInstance().engine.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {



					Log.d("GameoverLayer", "Share");
					sharButton("twi");
				}

				return false;
			}

		};
		thisLayer.registerTouchArea(twitterButton);
		//onclick will close the sharing panel
		ButtonSprite backButton = new ButtonSprite( 170, 250, ResourceManager.mLogoFacebookTextureRegion,

				ResourceManager.getInstance().engine.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {



					Log.d("GameoverLayer", "Share");
					closeLayer();



				}

				return false;
			}

		};
		thisLayer.registerTouchArea(backButton);
		thisLayer.registerTouchArea(panel);

		// Buttons are children of box, so their positions are offsets from its 50,150 corner; the
		// back button at 170,250 lands at 220,400 on screen.
		box.attachChild(gmailButton);

		box.attachChild(facebookButton);
		box.attachChild(whatsupButton);
		box.attachChild(backButton);
		box.attachChild(twitterButton);
		panel.attachChild(box);
		thisLayer.attachChild(panel);






		// Scaling starts at 0, so the panel grows from nothing to full size in 0.2 s.
		panel.registerEntityModifier(new ScaleModifier(0.2f, 0f, 1));


	}




	/**
	 * Registers the game-over buttons again so they respond once the panel is gone, and drops the
	 * panel's own touch areas.
	 */
	public void closeLayer(){

		for (int i = 0; i < box.getChildCount(); i++) {
			thisLayer.unregisterTouchArea((ButtonSprite) box.getChildByIndex(i));
		}
		thisLayer.unregisterTouchArea(panel);

		thisLayer.registerTouchArea(GameOverLayer.MenuButton);

		thisLayer.registerTouchArea(GameOverLayer.sharedButton);

		thisLayer.registerTouchArea(GameOverLayer.RepeatButton);



		// The box is emptied and detached first, then the panel's modifiers are cleared and the
		// panel leaves the layer.
		box.detachChildren();
		panel.detachChild(box);
		panel.clearEntityModifiers();


		thisLayer.detachChild(panel);





	}

	/**
	 * Sends a plain-text ACTION_SEND. If a matching app is found the intent goes straight to it,
	 * otherwise Android picks from all handlers. Any exception, such as no app handling
	 * text/plain, only shows a toast.
	 */
	public void sharButton(String btn)
	{
		try {
			//These 3 lines are the generic share intent commands.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "The Chubby Bee");
			shareIntent.putExtra(Intent.EXTRA_TEXT, "The Chubby Bee\n" + "can you beat my  score" + " :" + GameLevel.points + " \nGET YOUR FREE COPY : " + "http://www.game-studio.example/chubbybee.html" + " \nVisit us at : " + " http://www.game-studio.example/the-chubby-bee.html");
			final PackageManager pm = ResourceManager.getInstance().activity.getPackageManager();
			final List<ResolveInfo> matches = pm.queryIntentActivities(shareIntent, 0);
			ResolveInfo best = null;
			//These loops run until it has detected the corresponding apps package name
			for (final ResolveInfo in : matches){
				// Logs every candidate package so the match strings can be checked on a device.
				Log.d("APPS", "NAME OF THE APP Package" + in.activityInfo.packageName + "NAME = " + in.activityInfo.name.toLowerCase());
			}
			// Keeps the last matching activity, not the first, when several packages contain btn.
			for (final ResolveInfo in : matches) 	if (in.activityInfo.packageName.contains(btn))
				best=in;

			if (best != null)
			//Here it uses the ResolveInfo from the above loops to actvate the correct application
			shareIntent.setClassName (best.activityInfo.packageName, best.activityInfo.name);
			ResourceManager.getInstance().activity.startActivity(shareIntent);
		}
		catch (Exception e){
			Toast.makeText(ResourceManager.getInstance().activity.getApplicationContext(), "Application not found",
					Toast.LENGTH_SHORT).show();
		}

	}
}
