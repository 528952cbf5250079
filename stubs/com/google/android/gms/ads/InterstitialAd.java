// Stand-in for Google Play services' AdMob interstitial (no network): serves a blank placeholder ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A load reports loaded; a show reports opened and then closed. Every listener callback is posted
 * on the main looper.
 */
public class InterstitialAd {

	private static final String TAG = "AdMobStandIn";
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener listener;
	private volatile boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always loads after one post and ignores the request. onAdFailedToLoad is never called,
	 * unlike AdMob, which fetches over the network.
	 */
	public void loadAd(AdRequest request) {
		mainHandler.post(new Runnable() {
			public void run() {
				loaded = true;
				Log.v(TAG, "placeholder ad loaded for " + adUnitId);
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		mainHandler.post(new Runnable() {
			public void run() {
				loaded = false;
				Log.v(TAG, "placeholder ad shown");
				if (listener != null) {
					listener.onAdOpened();
				}
				mainHandler.post(new Runnable() {
					public void run() {
						Log.v(TAG, "placeholder ad closed");
						if (listener != null) {
							listener.onAdClosed();
						}
					}
				});
			}
		});
	}
}
