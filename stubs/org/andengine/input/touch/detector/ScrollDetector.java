// Stand-in for AndEngine's ScrollDetector: a pointer moved past the minimum distance scrolls; listeners get distance deltas.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ScrollDetector extends BaseDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 10;
	private static final int NO_POINTER = -1;

	private final IScrollDetectorListener mScrollDetectorListener;
	private float mTriggerScrollMinimumDistance = TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT;
	private int mPointerID = NO_POINTER;
	private boolean mScrolling;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(IScrollDetectorListener pScrollDetectorListener) {
		mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setTriggerScrollMinimumDistance(float pTriggerScrollMinimumDistance) {
		mTriggerScrollMinimumDistance = pTriggerScrollMinimumDistance;
	}

	@Override
	public boolean onManagedTouchEvent(TouchEvent pTouchEvent) {
		float x = pTouchEvent.getX();
		float y = pTouchEvent.getY();
		switch (pTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				mPointerID = pTouchEvent.getPointerID();
				mScrolling = false;
				mDownX = x;
				mDownY = y;
				mLastX = x;
				mLastY = y;
				return true;
			case TouchEvent.ACTION_MOVE:
				if (mPointerID != pTouchEvent.getPointerID())
					return false;
				// Scrolling starts on the straight-line distance from the down; AndEngine's
				// ScrollDetector instead starts when the move along either axis alone exceeds the
				// minimum.
				if (mScrolling) {
					mScrollDetectorListener.onScroll(this, mPointerID, x - mLastX, y - mLastY);
				} else if (Math.hypot(x - mDownX, y - mDownY) >= mTriggerScrollMinimumDistance) {
					// The start carries the whole way moved since the down, so scrolled content follows the finger.
					mScrolling = true;
					mScrollDetectorListener.onScrollStarted(this, mPointerID, x - mDownX, y - mDownY);
				} else {
					return true;
				}
				mLastX = x;
				mLastY = y;
				return true;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				if (mPointerID != pTouchEvent.getPointerID())
					return false;
				if (mScrolling)
					mScrollDetectorListener.onScrollFinished(this, mPointerID, x - mLastX, y - mLastY);
				reset();
				return true;
			default:
				return false;
		}
	}

	@Override
	public void reset() {
		mPointerID = NO_POINTER;
		mScrolling = false;
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
