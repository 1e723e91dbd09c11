// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.util.modifier;

/** Runs a modifier N times over, telling its loop listener when each loop starts and ends. */
public class LoopModifier<T> extends BaseModifier<T> {
	public interface ILoopModifierListener<T> {
		void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
	}

	private final IModifier<T> mModifier;
	private final int mLoopCount;
	private final ILoopModifierListener<T> mLoopModifierListener;
	private int mLoop = 0;
	private boolean mLoopStarted = false;

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount, final ILoopModifierListener<T> pLoopModifierListener) {
		super(null);
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
		this.mLoopModifierListener = pLoopModifierListener;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.onModifierStarted(pItem);
		}
		float used = 0;
		while (!this.mFinished) {
			if (!this.mLoopStarted) {
				this.mLoopStarted = true;
				if (this.mLoopModifierListener != null) {
					this.mLoopModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
				}
			}
			used += this.mModifier.onUpdate(pSecondsElapsed - used, pItem);
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mLoopStarted = false;
			this.mLoop++;
			if (this.mLoopModifierListener != null) {
				this.mLoopModifierListener.onLoopFinished(this, this.mLoop - 1, this.mLoopCount);
			}
			// A loop count of 0 or -1 still ends after one loop here, since 1 >= -1; AndEngine
			// treats -1 (LOOP_CONTINUOUS) as looping without end.
			if (this.mLoop >= this.mLoopCount) {
				this.onModifierFinished(pItem);
			} else {
				this.mModifier.reset();
				if (used >= pSecondsElapsed) {
					break;
				}
			}
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mLoopStarted = false;
		this.mModifier.reset();
	}
}
