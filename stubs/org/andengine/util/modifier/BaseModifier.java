// Stand-in for AndEngine's BaseModifier: listener list and finished state shared by all modifiers.
package org.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {
	private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>();
	protected boolean mFinished;
	/**
	 * Always true: this stub has no setAutoUnregisterWhenFinished, unlike AndEngine.
	 */
	private boolean mAutoUnregisterWhenFinished = true;

	public BaseModifier() {}

	public BaseModifier(IModifierListener<T> pModifierListener) {
		addModifierListener(pModifierListener);
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return mAutoUnregisterWhenFinished;
	}

	@Override
	public void addModifierListener(IModifierListener<T> pModifierListener) {
		if (pModifierListener != null) mModifierListeners.add(pModifierListener);
	}

	/** Tells the listeners the modifier started; subclasses call it on their first update. */
	protected void onModifierStarted(T pItem) {
		for (IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	/** Tells the listeners the modifier finished; subclasses call it once, when it ends. */
	protected void onModifierFinished(T pItem) {
		for (IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
