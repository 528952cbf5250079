// Stand-in for AndEngine's duration modifiers: runs for a fixed time and applies an eased 0..1 progress.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends EntityModifier {
	protected final float mDuration;
	protected final IEaseFunction mEaseFunction;
	protected float mSecondsElapsed;
	private boolean mStarted;

	public DurationEntityModifier(float pDuration, IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
		super(pEntityModifierListener);
		mDuration = pDuration;
		mEaseFunction = pEaseFunction != null ? pEaseFunction : EaseLinear.getInstance();
	}

	@Override
	public float getDuration() {
		return mDuration;
	}

	@Override
	public float getSecondsElapsed() {
		return mSecondsElapsed;
	}

	/**
	 * The first update sets the start values and reports started; the update that reaches the
	 * duration applies the end values (progress 1) and reports finished.
	 */
	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) return 0;
		if (!mStarted) {
			mStarted = true;
			onSetInitialValues(pItem);
			onModifierStarted(pItem);
		}
		float used;
		if (mSecondsElapsed + pSecondsElapsed >= mDuration) {
			used = Math.max(0, mDuration - mSecondsElapsed);
			mSecondsElapsed = mDuration;
		} else {
			used = pSecondsElapsed;
			mSecondsElapsed += pSecondsElapsed;
		}
		boolean done = mSecondsElapsed >= mDuration;
		onSetValues(pItem, done ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		if (done) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	/** Called on the first update, before any progress is applied. */
	protected void onSetInitialValues(IEntity pItem) {}

	/** Applies the eased progress (0..1). */
	protected abstract void onSetValues(IEntity pItem, float pPercentage);
}
