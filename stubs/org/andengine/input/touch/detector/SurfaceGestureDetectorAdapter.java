// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.input.touch.detector;

import android.content.Context;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * A scene touch listener that tells a quick drag up, down, left or right (a swipe) from a tap,
 * and two taps close together (a double tap). It acts on the touch up.
 */
public abstract class SurfaceGestureDetectorAdapter implements IOnSceneTouchListener {
	private static final long SWIPE_MAX_MILLIS = 500;
	private static final long DOUBLE_TAP_MAX_MILLIS = 300;

	private final float mSwipeMinDistance;
	private boolean mEnabled = true;
	private float mDownX;
	private float mDownY;
	private long mDownTime;
	private long mLastTapTime = Long.MIN_VALUE / 2;

	public SurfaceGestureDetectorAdapter(final Context pContext, final float pSwipeMinDistance) {
		this.mSwipeMinDistance = pSwipeMinDistance;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		final long time = pSceneTouchEvent.getMotionEvent().getEventTime();
		if (pSceneTouchEvent.isActionDown()) {
			this.mDownX = pSceneTouchEvent.getX();
			this.mDownY = pSceneTouchEvent.getY();
			this.mDownTime = time;
			return false;
		}
		if (!pSceneTouchEvent.isActionUp()) {
			return false;
		}
		final float dx = pSceneTouchEvent.getX() - this.mDownX;
		final float dy = pSceneTouchEvent.getY() - this.mDownY;
		if (Math.max(Math.abs(dx), Math.abs(dy)) > this.mSwipeMinDistance) {
			if (time - this.mDownTime > SWIPE_MAX_MILLIS) {
				return false;
			}
			if (Math.abs(dx) > Math.abs(dy)) {
				return (dx > 0) ? this.onSwipeRight() : this.onSwipeLeft();
			}
			return (dy > 0) ? this.onSwipeDown() : this.onSwipeUp();
		}
		// Each tap goes to onSingleTap as soon as its touch ends, so the first tap of a pair has
		// already been reported when a second quick tap reaches onDoubleTap. AndEngine's detector
		// reports a single tap only once no double tap can follow.
		if (time - this.mLastTapTime <= DOUBLE_TAP_MAX_MILLIS) {
			this.mLastTapTime = Long.MIN_VALUE / 2;
			return this.onDoubleTap();
		}
		this.mLastTapTime = time;
		return this.onSingleTap();
	}

	protected abstract boolean onSingleTap();

	protected abstract boolean onDoubleTap();

	protected abstract boolean onSwipeUp();

	protected abstract boolean onSwipeDown();

	protected abstract boolean onSwipeLeft();

	protected abstract boolean onSwipeRight();
}
