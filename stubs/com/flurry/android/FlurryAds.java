// Stand-in for the Flurry ads SDK (no network): serves a blank placeholder full-screen ad.
package com.flurry.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * A fetch reports the ad space received; a display reports the ad opened and rendered, then
 * closed. Every listener callback is posted on the main looper.
 */
public final class FlurryAds {

	private static final String TAG = "FlurryAdsStandIn";
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static final Set<String> readySpaces = new HashSet<String>();
	private static FlurryAdListener listener;

	private FlurryAds() {
	}

	public static void initializeAds(Context context) {
		Log.v(TAG, "initialized");
	}

	public static void setAdListener(FlurryAdListener adListener) {
		listener = adListener;
	}

	public static synchronized boolean isAdReady(String adSpace) {
		return readySpaces.contains(adSpace);
	}

	/**
	 * Always succeeds after one post and ignores context, container and size.
	 * spaceDidFailToReceiveAd is never called, unlike Flurry, which fetches over the network.
	 */
	public static void fetchAd(Context context, final String adSpace, ViewGroup container, FlurryAdSize size) {
		mainHandler.post(new Runnable() {
			public void run() {
				synchronized (FlurryAds.class) {
					readySpaces.add(adSpace);
				}
				Log.v(TAG, "placeholder ad received for " + adSpace);
				if (listener != null) {
					listener.spaceDidReceiveAd(adSpace);
				}
			}
		});
	}

	public static void displayAd(Context context, final String adSpace, ViewGroup container) {
		mainHandler.post(new Runnable() {
			public void run() {
				synchronized (FlurryAds.class) {
					readySpaces.remove(adSpace);
				}
				if (listener != null && !listener.shouldDisplayAd(adSpace, FlurryAdType.TAKEOVER)) {
					return;
				}
				Log.v(TAG, "placeholder ad shown for " + adSpace);
				if (listener != null) {
					listener.onAdOpened(adSpace);
					listener.onRendered(adSpace);
				}
				mainHandler.post(new Runnable() {
					public void run() {
						Log.v(TAG, "placeholder ad closed for " + adSpace);
						if (listener != null) {
							listener.onAdClosed(adSpace);
						}
					}
				});
			}
		});
	}
}
