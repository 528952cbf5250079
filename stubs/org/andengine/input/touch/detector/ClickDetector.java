// Stand-in for AndEngine's ClickDetector: a down followed by an up of the same pointer within the maximum time is a click.
package org.andengine.input.touch.detector;

import android.os.SystemClock;

import org.andengine.input.touch.TouchEvent;

public class ClickDetector extends BaseDetector {
	private static final long TRIGGER_CLICK_MAXIMUM_MILLISECONDS_DEFAULT = 200;
	private static final int NO_POINTER = -1;

	private final IClickDetectorListener mClickDetectorListener;
	private long mTriggerClickMaximumMilliseconds = TRIGGER_CLICK_MAXIMUM_MILLISECONDS_DEFAULT;
	private int mPointerID = NO_POINTER;
	private long mDownTimeMillis;

	public ClickDetector(IClickDetectorListener pClickDetectorListener) {
		mClickDetectorListener = pClickDetectorListener;
	}

	public void setTriggerClickMaximumMilliseconds(long pTriggerClickMaximumMilliseconds) {
		mTriggerClickMaximumMilliseconds = pTriggerClickMaximumMilliseconds;
	}

	@Override
	public boolean onManagedTouchEvent(TouchEvent pTouchEvent) {
		switch (pTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				mPointerID = pTouchEvent.getPointerID();
				// The time is read when the event is handled; AndEngine's ClickDetector takes the
				// down and up times from the MotionEvent itself.
				mDownTimeMillis = SystemClock.uptimeMillis();
				return true;
			case TouchEvent.ACTION_UP:
				if (mPointerID == pTouchEvent.getPointerID()) {
					boolean click = SystemClock.uptimeMillis() - mDownTimeMillis <= mTriggerClickMaximumMilliseconds;
					mPointerID = NO_POINTER;
					if (click)
						mClickDetectorListener.onClick(this, pTouchEvent.getPointerID(), pTouchEvent.getX(), pTouchEvent.getY());
					return true;
				}
				return false;
			case TouchEvent.ACTION_CANCEL:
				reset();
				return true;
			default:
				return mPointerID == pTouchEvent.getPointerID();
		}
	}

	@Override
	public void reset() {
		mPointerID = NO_POINTER;
	}

	public interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY);
	}
}
