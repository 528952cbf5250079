// Stand-in for the Chartboost ad SDK: error kinds passed to the delegate (never raised here).
package com.chartboost.sdk.Model;

public final class CBError {
	private CBError() {
	}

	public enum CBImpressionError {
		INTERNAL,
		NETWORK_FAILURE,
		NO_AD_FOUND
	}

	public enum CBClickError {
		INTERNAL,
		URI_INVALID
	}
}
