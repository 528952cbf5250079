// Stand-in for AndEngine's EaseLinear: linear progress.
package org.andengine.util.modifier.ease;

public class EaseLinear implements IEaseFunction {
	private static EaseLinear INSTANCE;

	private EaseLinear() {}

	public static EaseLinear getInstance() {
		if (INSTANCE == null) INSTANCE = new EaseLinear();
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		// Clamped here; AndEngine returns seconds/duration unclamped.
		float p = pDuration <= 0 ? 1 : Math.max(0, Math.min(1, pSecondsElapsed / pDuration));
		return p;
	}
}
