// Stand-in for the Scoreloop core SDK (no network): logs submitted messages and reports success.
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.scoreloop.client.android.core.model.Game;
import com.scoreloop.client.android.core.model.SocialProvider;
import com.scoreloop.client.android.core.model.User;

public class MessageController extends RequestController {
	private String text;

	public MessageController(RequestControllerObserver observer) {
		super(observer);
	}

	public void setTarget(Game game) {
	}

	public void addReceiverWithUsers(SocialProvider provider, User... users) {
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Always reports success without sending anything; the target and receivers are ignored.
	 */
	public void submitMessage() {
		Log.v("ScoreloopStandIn", "message submitted: " + text);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (observer != null) {
					observer.requestControllerDidReceiveResponse(MessageController.this);
				}
			}
		});
	}
}
