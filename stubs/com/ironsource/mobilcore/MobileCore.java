// Stand-in for the ironSource MobileCore offer-wall SDK (no network): serves a blank placeholder offer wall.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A refresh makes the offer wall ready (posted on the main looper); a show closes it again with
 * OFFERWALL_BACK, posted on the main looper.
 */
public final class MobileCore {

	public enum LOG_TYPE {
		PRODUCTION
	}

	public enum AD_UNITS {
		ALL_UNITS
	}

	private static final String TAG = "MobileCoreStandIn";
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	private static volatile boolean offerwallReady;

	private MobileCore() {
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
		Log.v(TAG, "initialized");
	}

	public static void refreshOffers() {
		mainHandler.post(new Runnable() {
			public void run() {
				offerwallReady = true;
				Log.v(TAG, "placeholder offer wall loaded");
			}
		});
	}

	public static boolean isOfferwallReady() {
		return offerwallReady;
	}

	/**
	 * Shows nothing and always answers OFFERWALL_BACK, unlike MobileCore, which opens its offer
	 * wall on the activity.
	 */
	public static void showOfferWall(Activity activity, final CallbackResponse callback) {
		offerwallReady = false;
		Log.v(TAG, "placeholder offer wall shown");
		mainHandler.post(new Runnable() {
			public void run() {
				Log.v(TAG, "placeholder offer wall closed");
				if (callback != null) {
					callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_BACK);
				}
			}
		});
	}
}
