// Stand-in for AndEngine's Background (no rendering): nothing is drawn, so its fill colour is not kept.
package org.andengine.entity.scene.background;

public class Background implements IBackground {
	public Background(float pRed, float pGreen, float pBlue) {
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {}

	@Override
	public void reset() {}
}
