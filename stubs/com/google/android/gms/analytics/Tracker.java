// Stand-in for Google Play services' analytics tracker (no network): keeps and logs every hit sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private static final String TAG = "GoogleAnalyticsStandIn";

	/**
	 * Every hit sent by any tracker, in order. Each is a copy of the built map plus "screenName"
	 * when a screen name is set on the tracker.
	 */
	public static final List<Map<String, String>> SentHits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private final String propertyId;
	private String screenName;

	Tracker(String propertyId) {
		this.propertyId = propertyId;
	}

	/**
	 * Keeps the hit in SentHits instead of sending it over the network as Google Analytics does.
	 */
	public void send(Map<String, String> hit) {
		Map<String, String> copy = new HashMap<String, String>(hit);
		if (screenName != null) {
			copy.put("screenName", screenName);
		}
		SentHits.add(copy);
		Log.v(TAG, propertyId + " hit " + copy);
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}
}
