// Stand-in for the Scoreloop core SDK (no network): keeps submitted messages in memory and reports success.
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.scoreloop.client.android.core.model.Game;
import com.scoreloop.client.android.core.model.SocialProvider;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageController extends RequestController {
	/** Text of every submitted message, in order. */
	public static final List<String> SubmittedMessages = Collections.synchronizedList(new ArrayList<String>());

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

	public void submitMessage() {
		SubmittedMessages.add(text);
		Log.v("ScoreloopStandIn", "message kept: " + text);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (observer != null) {
					observer.requestControllerDidReceiveResponse(MessageController.this);
				}
			}
		});
	}
}
