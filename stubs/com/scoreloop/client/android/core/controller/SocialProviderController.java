// Stand-in for the Scoreloop core SDK (no network): a social network connection always fails here.
package com.scoreloop.client.android.core.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.SocialProvider;

public class SocialProviderController {
	private final SocialProviderControllerObserver observer;

	private SocialProviderController(SocialProviderControllerObserver observer) {
		this.observer = observer;
	}

	public static SocialProviderController getSocialProviderController(Session session,
			SocialProviderControllerObserver observer, SocialProvider provider) {
		return new SocialProviderController(observer);
	}

	/** Reports a failure on the main looper: the social network can't be reached. */
	public void connect(Activity activity) {
		// Unlike Scoreloop, which opens the provider's login, this stub never connects.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				observer.socialProviderControllerDidFail(SocialProviderController.this,
						new IllegalStateException("social networks are not available"));
			}
		});
	}
}
