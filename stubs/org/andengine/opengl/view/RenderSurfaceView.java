// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The view the game would be drawn in. It sizes itself by the engine's resolution policy, tells
 * the activity once it is in a window, and hands every touch to the engine.
 */
public class RenderSurfaceView extends View {
	private Engine mEngine;
	private BaseGameActivity mGameActivity;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final BaseGameActivity pGameActivity) {
		this.mEngine = pEngine;
		this.mGameActivity = pGameActivity;
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		this.mEngine.getEngineOptions().getResolutionPolicy().onMeasure(this, pWidthMeasureSpec, pHeightMeasureSpec);
	}

	public void setMeasuredDimensionProxy(final int pMeasuredWidth, final int pMeasuredHeight) {
		this.setMeasuredDimension(pMeasuredWidth, pMeasuredHeight);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The activity hears this on the UI thread as soon as the view is attached; in AndEngine
		// the GL renderer calls onSurfaceCreated on the GL thread whenever a GL surface is made.
		this.mGameActivity.onSurfaceCreated();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		return this.mEngine.onTouch(this, pMotionEvent);
	}
}
