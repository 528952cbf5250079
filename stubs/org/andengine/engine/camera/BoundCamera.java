// Stand-in for AndEngine's BoundCamera: a Camera; the game only turns bounds off and never sets any, so none are kept or applied.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
	}
}
