/*
 * Parallax background that scrolls its layers by itself at a set rate while started, and stays
 * still after stop.
 */
package velletia.chubbybee.Managers;

import org.andengine.entity.scene.background.ParallaxBackground;

public class BackGroundParallax extends ParallaxBackground{
	private boolean moving;
	private float mParallaxChangePerSecond;
	public BackGroundParallax(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}
	
	public void setParallaxChangePerSecond(float pParallaxChangePerSecond){
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}
	@Override
	public void onUpdate(float pSecondsElapsed){
		super.onUpdate(pSecondsElapsed);
		if(moving)
		{
			// Advances by rate times elapsed time, so a rate of 10 over a 0.5 s frame adds 5.
			mParallaxValue += mParallaxChangePerSecond * pSecondsElapsed;
		}
	}
	
	
	public void start(){
		moving = true;
	}
	
	public void stop(){
		moving = false;
	}
	
}
