// Stand-in for AndEngine's RatioResolutionPolicy: the wanted width to height ratio is neither kept nor applied (no rendering).
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
