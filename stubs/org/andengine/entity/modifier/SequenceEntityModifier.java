// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another, carrying left-over time on.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	public SequenceEntityModifier(IEntityModifierListener pEntityModifierListener, IEntityModifier... pEntityModifiers) {
		super(pEntityModifierListener);
		// Unlike AndEngine, which throws IllegalArgumentException for an empty modifier list, this
		// stub accepts one and finishes on the first update.
		mModifiers = pEntityModifiers;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float remaining = pSecondsElapsed;
		while (mCurrentIndex < mModifiers.length) {
			IEntityModifier current = mModifiers[mCurrentIndex];
			remaining -= current.onUpdate(remaining, pItem);
			if (!current.isFinished()) break;
			mCurrentIndex++;
		}
		if (mCurrentIndex >= mModifiers.length) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return pSecondsElapsed - Math.max(0, remaining);
	}

	@Override
	public void reset() {
		for (IEntityModifier modifier : mModifiers) modifier.reset();
		mCurrentIndex = 0;
		super.reset();
	}
}
