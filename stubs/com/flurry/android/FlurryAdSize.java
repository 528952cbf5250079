// Stand-in for the Flurry ads SDK: ad sizes a fetch can ask for.
package com.flurry.android;

public enum FlurryAdSize {
	/**
	 * Only FULLSCREEN here; Flurry also has banner sizes.
	 */
	FULLSCREEN
}
