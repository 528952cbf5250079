// Stand-in for the Chartboost ad SDK: error kinds passed to the delegate (never raised here).
package com.chartboost.sdk.Model;

public final class CBError {
	private CBError() {
	}

	/**
	 * Empty here, unlike the SDK's enum, which names impression errors.
	 */
	public enum CBImpressionError {
	}

	public enum CBClickError {
	}
}
