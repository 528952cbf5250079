// Stand-in for AndEngine's EaseSineInOut: sine ease in and out.
package org.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {
	private static EaseSineInOut INSTANCE;

	private EaseSineInOut() {}

	public static EaseSineInOut getInstance() {
		if (INSTANCE == null) INSTANCE = new EaseSineInOut();
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		// Clamped here; AndEngine divides seconds by duration without clamping.
		float p = pDuration <= 0 ? 1 : Math.max(0, Math.min(1, pSecondsElapsed / pDuration));
		return (float) (-0.5 * (Math.cos(Math.PI * p) - 1));
	}
}
