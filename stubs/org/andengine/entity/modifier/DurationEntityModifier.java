// Stand-in for AndEngine's duration modifiers: runs for a fixed time and applies an eased 0..1 progress.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends EntityModifier {
	protected final float mDuration;
	protected final IEaseFunction mEaseFunction;

	public DurationEntityModifier(float pDuration, IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
		super(pEntityModifierListener);
		mDuration = pDuration;
		mEaseFunction = pEaseFunction != null ? pEaseFunction : EaseLinear.getInstance();
	}

	/** The update that reaches the duration applies the end values (progress 1) and reports finished. */
	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = Math.max(0, Math.min(pSecondsElapsed, mDuration - mSecondsElapsed));
		float elapsed = mSecondsElapsed + used;
		boolean done = elapsed >= mDuration;
		onSetValues(pItem, done ? 1 : mEaseFunction.getPercentage(elapsed, mDuration));
		if (done) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return used;
	}

	/** Called on the first update, before any progress is applied. */
	protected void onSetInitialValues(IEntity pItem) {}

	@Override
	protected void onModifierStarting(IEntity pItem) {
		onSetInitialValues(pItem);
	}

	/** Applies the eased progress (0..1). */
	protected abstract void onSetValues(IEntity pItem, float pPercentage);
}
