// Stand-in for AndEngine's EntityModifier: base of every entity modifier; reports started on its first update.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public abstract class EntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	protected float mSecondsElapsed;
	private boolean mStarted;

	public EntityModifier() {}

	public EntityModifier(IEntityModifierListener pEntityModifierListener) {
		super(pEntityModifierListener);
	}

	/** Runs one step of the modifier and returns the seconds it used. */
	@Override
	public final float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) return 0;
		if (!mStarted) {
			mStarted = true;
			onModifierStarting(pItem);
			onModifierStarted(pItem);
		}
		float used = onManagedUpdate(pSecondsElapsed, pItem);
		mSecondsElapsed += used;
		return used;
	}

	/** Called on the first update, before the listeners hear that the modifier started. */
	protected void onModifierStarting(IEntity pItem) {}

	protected abstract float onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
