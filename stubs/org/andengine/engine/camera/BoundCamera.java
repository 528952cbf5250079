// Stand-in for AndEngine's BoundCamera: a Camera whose centre is kept inside bounds while they are enabled.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	private boolean mBoundsEnabled;
	private float mBoundsXMin;
	private float mBoundsXMax;
	private float mBoundsYMin;
	private float mBoundsYMax;

	public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public boolean isBoundsEnabled() {
		return mBoundsEnabled;
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	public void setBounds(float pBoundsXMin, float pBoundsYMin, float pBoundsXMax, float pBoundsYMax) {
		mBoundsXMin = pBoundsXMin;
		mBoundsYMin = pBoundsYMin;
		mBoundsXMax = pBoundsXMax;
		mBoundsYMax = pBoundsYMax;
	}

	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		if (mBoundsEnabled)
			ensureInBounds();
	}

	// Shifts the view back inside the bounds; a view wider (or taller) than the bounds is centred on them.
	private void ensureInBounds() {
		float dX = 0;
		if (getWidth() >= mBoundsXMax - mBoundsXMin)
			dX = (mBoundsXMin + mBoundsXMax) / 2 - getCenterX();
		else if (mXMin < mBoundsXMin)
			dX = mBoundsXMin - mXMin;
		else if (mXMax > mBoundsXMax)
			dX = mBoundsXMax - mXMax;
		float dY = 0;
		if (getHeight() >= mBoundsYMax - mBoundsYMin)
			dY = (mBoundsYMin + mBoundsYMax) / 2 - getCenterY();
		else if (mYMin < mBoundsYMin)
			dY = mBoundsYMin - mYMin;
		else if (mYMax > mBoundsYMax)
			dY = mBoundsYMax - mYMax;
		mXMin += dX;
		mXMax += dX;
		mYMin += dY;
		mYMax += dY;
	}
}
