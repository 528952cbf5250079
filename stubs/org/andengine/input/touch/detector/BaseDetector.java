// Stand-in for AndEngine's BaseDetector: a touch gesture detector fed TouchEvents while enabled.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public abstract class BaseDetector {
	private boolean mEnabled = true;

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
	}

	// Feeds the event to the detector unless it is disabled; true when the detector used it.
	public boolean onTouchEvent(TouchEvent pTouchEvent) {
		return mEnabled && onManagedTouchEvent(pTouchEvent);
	}

	public abstract boolean onManagedTouchEvent(TouchEvent pTouchEvent);

	// Forgets the gesture in progress.
	public abstract void reset();
}
