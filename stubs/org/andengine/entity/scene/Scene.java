// Stand-in for AndEngine's Scene (no rendering): root entity with background, modal child scene, touch areas with binding and a scene touch listener.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private IBackground mBackground = new Background(0, 0, 0);
	private boolean mBackgroundEnabled = true;

	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final HashMap<Integer, ITouchArea> mTouchAreaBindings = new HashMap<Integer, ITouchArea>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene() {}

	// ---------------------------------------------------------------- background

	public IBackground getBackground() { return mBackground; }
	public void setBackground(IBackground pBackground) { mBackground = pBackground; }
	public void setBackgroundEnabled(boolean pEnabled) { mBackgroundEnabled = pEnabled; }

	// ---------------------------------------------------------------- child scene

	public Scene getChildScene() { return mChildScene; }
	public boolean hasChildScene() { return mChildScene != null; }

	/**
	 * Shows pChildScene over this scene. Modal update: this scene (and its background) stops updating
	 * while the child is shown. Modal touch: touches the child does not handle stop there. Modal draw
	 * does nothing (nothing is drawn).
	 */
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		// The child scene is not told which scene is its parent in this stub, whereas AndEngine's
		// Scene records itself as the child's parent scene.
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	// ---------------------------------------------------------------- update

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mChildScene == null || !mChildSceneModalUpdate) {
			if (mBackgroundEnabled && mBackground != null) mBackground.onUpdate(pSecondsElapsed);
			super.onManagedUpdate(pSecondsElapsed);
		}
		Scene childScene = mChildScene;
		if (childScene != null) childScene.onUpdate(pSecondsElapsed);
	}

	// ---------------------------------------------------------------- touch

	public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		mTouchAreaBindings.values().remove(pTouchArea);
		return mTouchAreas.remove(pTouchArea);
	}



	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
		if (!pEnabled && !mTouchAreaBindingOnActionMoveEnabled) mTouchAreaBindings.clear();
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionMoveEnabled = pEnabled;
		if (!pEnabled && !mTouchAreaBindingOnActionDownEnabled) mTouchAreaBindings.clear();
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }

	/**
	 * Child scene first (it keeps the event if it handles it or is modal for touch); then the area
	 * this pointer is bound to (it gets moves and the up even outside itself); then the registered
	 * areas from the last registered (topmost) to the first, each hit-tested with contains() and given
	 * local coordinates; an area that handles a down (or move) with binding on gets bound to the
	 * pointer. Finally the scene touch listener.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		Scene childScene = mChildScene;
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pSceneTouchEvent)) return true;
			if (mChildSceneModalTouch) return false;
		}

		int pointerID = pSceneTouchEvent.getPointerID();
		boolean down = pSceneTouchEvent.isActionDown();
		boolean move = pSceneTouchEvent.isActionMove();
		boolean ending = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();

		ITouchArea boundArea = mTouchAreaBindings.get(pointerID);
		if (boundArea != null) {
			if (ending || down) mTouchAreaBindings.remove(pointerID);
			if (!down) {
				if (onAreaTouchEvent(pSceneTouchEvent, boundArea)) return true;
			} else {
				boundArea = null;
			}
		}

		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			ITouchArea area = areas[i];
			if (area == boundArea || !area.contains(x, y)) continue;
			if (onAreaTouchEvent(pSceneTouchEvent, area)) {
				if ((down && mTouchAreaBindingOnActionDownEnabled) || (move && mTouchAreaBindingOnActionMoveEnabled)) {
					mTouchAreaBindings.put(pointerID, area);
				}
				return true;
			}
		}

		if (mOnSceneTouchListener != null) return mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		return false;
	}

	private static boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea) {
		float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
