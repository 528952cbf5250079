// Stand-in for the Chartboost ad SDK (no network): serves a blank placeholder interstitial.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A cache request reports the interstitial cached; a show reports it shown and then closed.
 * Every delegate callback is posted on the main looper.
 */
public class Chartboost {

	/** Passed to the delegate when a click waits for an age-gate confirmation; never used here. */
	public interface CBAgeGateConfirmation {
	}

	static final String LOCATION = "Default";
	private static final String TAG = "ChartboostStandIn";
	private static Chartboost instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ChartboostDelegate delegate;
	private boolean cached;

	public static synchronized Chartboost sharedChartboost() {
		if (instance == null) {
			instance = new Chartboost();
		}
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
		Log.v(TAG, "onCreate " + appId);
	}

	public void onStart(Activity activity) {
		Log.v(TAG, "onStart");
	}

	public void onStop(Activity activity) {
		Log.v(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.v(TAG, "onDestroy");
	}

	/**
	 * Always ends cached unless the delegate declines. didFailToLoadInterstitial is never called
	 * here, unlike the Chartboost SDK, which fetches over the network and can report a failed
	 * load.
	 */
	public void cacheInterstitial() {
		mainHandler.post(new Runnable() {
			public void run() {
				if (delegate != null && !delegate.shouldRequestInterstitial(LOCATION)) {
					return;
				}
				cached = true;
				Log.v(TAG, "placeholder interstitial cached");
				if (delegate != null) {
					delegate.didCacheInterstitial(LOCATION);
				}
			}
		});
	}

	public boolean hasCachedInterstitial() {
		return cached;
	}

	/** Shows the blank placeholder: reports it shown, then (in a later post) dismissed and closed. */
	public void showInterstitial() {
		mainHandler.post(new Runnable() {
			public void run() {
				cached = false;
				if (delegate != null && !delegate.shouldDisplayInterstitial(LOCATION)) {
					return;
				}
				Log.v(TAG, "placeholder interstitial shown");
				if (delegate != null) {
					delegate.didShowInterstitial(LOCATION);
				}
				mainHandler.post(new Runnable() {
					public void run() {
						Log.v(TAG, "placeholder interstitial closed");
						if (delegate != null) {
							delegate.didDismissInterstitial(LOCATION);
							delegate.didCloseInterstitial(LOCATION);
						}
					}
				});
			}
		});
	}
}
