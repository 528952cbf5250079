// Stand-in for the Smaato ad SDK's interstitial (no network): serves a blank placeholder ad.
package com.smaato.soma.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.smaato.soma.AdSettings;

/**
 * A load reports ready to show; a show reports will-show and then will-close. Every listener
 * callback is posted on the main looper.
 */
public class Interstitial {
	private static final String TAG = "SmaatoStandIn";
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final AdSettings adSettings = new AdSettings();
	private InterstitialAdListener listener;

	public Interstitial(Context context) {
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public AdSettings getAdSettings() {
		return adSettings;
	}

	/**
	 * Always reports ready on the next main-looper turn; Smaato's interstitial makes a network
	 * request and calls onFailedToLoadAd when no ad comes back.
	 */
	public void asyncLoadNewBanner() {
		mainHandler.post(new Runnable() {
			public void run() {
				Log.v(TAG, "placeholder ad loaded");
				if (listener != null) {
					listener.onReadyToShow();
				}
			}
		});
	}

	public void show() {
		mainHandler.post(new Runnable() {
			public void run() {
				Log.v(TAG, "placeholder ad shown");
				if (listener != null) {
					listener.onWillShow();
				}
				mainHandler.post(new Runnable() {
					public void run() {
						Log.v(TAG, "placeholder ad closed");
						if (listener != null) {
							listener.onWillClose();
						}
					}
				});
			}
		});
	}
}
