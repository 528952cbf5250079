// Stand-in for AndEngine's EaseExponentialOut: exponential ease out.
package org.andengine.util.modifier.ease;

public class EaseExponentialOut implements IEaseFunction {
	private static EaseExponentialOut INSTANCE;

	private EaseExponentialOut() {}

	public static EaseExponentialOut getInstance() {
		if (INSTANCE == null) INSTANCE = new EaseExponentialOut();
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		// Clamped here; AndEngine divides seconds by duration without clamping.
		float p = pDuration <= 0 ? 1 : Math.max(0, Math.min(1, pSecondsElapsed / pDuration));
		return p >= 1 ? 1 : (float) (1 - Math.pow(2, -10 * p));
	}
}
