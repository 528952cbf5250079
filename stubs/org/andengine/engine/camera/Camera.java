// Stand-in for AndEngine's Camera (no rendering): the visible scene rectangle, its surface mapping, chase entity and HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
	protected float mXMin;
	protected float mXMax;
	protected float mYMin;
	protected float mYMax;

	private int mSurfaceWidth;
	private int mSurfaceHeight;

	private HUD mHUD;
	private IEntity mChaseEntity;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mXMin = pX;
		mXMax = pX + pWidth;
		mYMin = pY;
		mYMax = pY + pHeight;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getXMax() {
		return mXMax;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getYMax() {
		return mYMax;
	}

	public float getWidth() {
		return mXMax - mXMin;
	}

	public float getHeight() {
		return mYMax - mYMin;
	}

	public float getCenterX() {
		return (mXMin + mXMax) / 2;
	}

	public float getCenterY() {
		return (mYMin + mYMax) / 2;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		float dX = pCenterX - getCenterX();
		float dY = pCenterY - getCenterY();
		mXMin += dX;
		mXMax += dX;
		mYMin += dY;
		mYMax += dY;
	}

	// No zoom, so the scene area seen equals the camera size.
	public float getCameraSceneWidth() {
		return getWidth();
	}

	public int getSurfaceWidth() {
		return mSurfaceWidth;
	}

	public int getSurfaceHeight() {
		return mSurfaceHeight;
	}

	public void setSurfaceSize(int pSurfaceWidth, int pSurfaceHeight) {
		mSurfaceWidth = pSurfaceWidth;
		mSurfaceHeight = pSurfaceHeight;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}

	public void setChaseEntity(IEntity pChaseEntity) {
		mChaseEntity = pChaseEntity;
	}

	// Centres the camera on the chase entity, if any.
	public void updateChaseEntity() {
		if (mChaseEntity != null) {
			float[] center = mChaseEntity.getSceneCenterCoordinates();
			setCenter(center[0], center[1]);
		}
	}

	public void onUpdate(float pSecondsElapsed) {
		updateChaseEntity();
		if (mHUD != null)
			mHUD.onUpdate(pSecondsElapsed);
	}

	// Scene (y up) to surface pixels (y down), written into the given array and returned.
	public float[] getSurfaceCoordinatesFromSceneCoordinates(float[] pSceneCoordinates) {
		float relativeX = (pSceneCoordinates[0] - mXMin) / getWidth();
		float relativeY = (pSceneCoordinates[1] - mYMin) / getHeight();
		pSceneCoordinates[0] = relativeX * mSurfaceWidth;
		pSceneCoordinates[1] = (1 - relativeY) * mSurfaceHeight;
		return pSceneCoordinates;
	}

	// Surface pixels (y down) to scene coordinates (y up).
	public float[] getSceneCoordinatesFromSurface(float pSurfaceX, float pSurfaceY) {
		float[] camera = getCameraSceneCoordinatesFromSurface(pSurfaceX, pSurfaceY);
		camera[0] += mXMin;
		camera[1] += mYMin;
		return camera;
	}

	// Surface pixels (y down) to camera-relative coordinates (0..width, 0..height, y up), as the HUD uses.
	public float[] getCameraSceneCoordinatesFromSurface(float pSurfaceX, float pSurfaceY) {
		float surfaceWidth = Math.max(1, mSurfaceWidth);
		float surfaceHeight = Math.max(1, mSurfaceHeight);
		return new float[] { pSurfaceX / surfaceWidth * getWidth(), (1 - pSurfaceY / surfaceHeight) * getHeight() };
	}
}
