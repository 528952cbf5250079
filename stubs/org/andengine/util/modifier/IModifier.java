// Stand-in for AndEngine's IModifier: a timed change applied to an item on update, with listeners.
package org.andengine.util.modifier;

/**
 * AndEngine's IModifier also declares getDuration, deepCopy and more.
 */
public interface IModifier<T> {
	boolean isFinished();

	void reset();

	/** Advances by up to pSecondsElapsed and returns the seconds actually used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isAutoUnregisterWhenFinished();

	void addModifierListener(IModifierListener<T> pModifierListener);

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
