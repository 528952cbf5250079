// Stand-in for AndEngine's LoopEntityModifier: repeats a modifier (forever by default), resetting it after each pass.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(IEntityModifier pEntityModifier) {
		this(pEntityModifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(IEntityModifier pEntityModifier, int pLoopCount) {
		mModifier = pEntityModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float remaining = pSecondsElapsed;
		while (!mFinished) {
			float used = mModifier.onUpdate(remaining, pItem);
			remaining -= used;
			if (!mModifier.isFinished()) break;
			mLoop++;
			if (mLoopCount >= 0 && mLoop >= mLoopCount) {
				mFinished = true;
				onModifierFinished(pItem);
				break;
			}
			mModifier.reset();
			// A pass that took no time would loop forever within one update.
			if (used <= 0 || remaining <= 0) break;
		}
		return pSecondsElapsed - Math.max(0, remaining);
	}

	@Override
	public void reset() {
		mModifier.reset();
		mLoop = 0;
		super.reset();
	}
}
