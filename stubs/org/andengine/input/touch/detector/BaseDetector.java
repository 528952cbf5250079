// Stand-in for AndEngine's BaseDetector: a touch gesture detector fed TouchEvents.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public abstract class BaseDetector {
	// Feeds the event to the detector; true when the detector used it.
	public abstract boolean onManagedTouchEvent(TouchEvent pTouchEvent);

	// Forgets the gesture in progress.
	public abstract void reset();
}
