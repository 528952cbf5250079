// Stand-in for AndEngine's EaseSineOut: sine ease out.
package org.andengine.util.modifier.ease;

public class EaseSineOut implements IEaseFunction {
	private static EaseSineOut INSTANCE;

	private EaseSineOut() {}

	public static EaseSineOut getInstance() {
		if (INSTANCE == null) INSTANCE = new EaseSineOut();
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		// Clamped here; AndEngine divides seconds by duration without clamping.
		float p = pDuration <= 0 ? 1 : Math.max(0, Math.min(1, pSecondsElapsed / pDuration));
		return (float) Math.sin(p * Math.PI / 2);
	}
}
