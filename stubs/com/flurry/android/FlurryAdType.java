// Stand-in for the Flurry ads SDK: kind of ad passed to FlurryAdListener.shouldDisplayAd.
package com.flurry.android;

public enum FlurryAdType {
	TAKEOVER
}
