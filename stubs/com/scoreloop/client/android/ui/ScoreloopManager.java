// Stand-in for the Scoreloop UI SDK (no network): keeps scores and awards in memory, shows a plain leaderboard dialog, answers payments unpaid.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.core.model.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ScoreloopManager {

	/** One submitted score; mode is the game's score mode (the world index here). */
	public static final class SubmittedScore {
		public final int mode;
		public final int score;

		SubmittedScore(int mode, int score) {
			this.mode = mode;
			this.score = score;
		}
	}

	private static final String TAG = "ScoreloopStandIn";
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Session session = new Session();
	private final List<SubmittedScore> scores = new ArrayList<SubmittedScore>();
	private final Set<String> awards = new LinkedHashSet<String>();

	ScoreloopManager() {
	}

	/** Nothing to fetch: answers true on the main looper. */
	public void loadAchievements(final Continuation<Boolean> continuation) {
		mainHandler.post(new Runnable() {
			public void run() {
				continuation.withValue(Boolean.TRUE, null);
			}
		});
	}

	/**
	 * showToast and submitNow are ignored: the award is only kept in memory, with no toast or
	 * upload as Scoreloop would give.
	 */
	public synchronized void achieveAward(String awardId, boolean showToast, boolean submitNow) {
		if (awards.add(awardId)) {
			Log.v(TAG, "award achieved: " + awardId);
		}
	}

	public Session getSession() {
		return session;
	}

	/**
	 * Kept only in this object's list, not sent to Scoreloop's servers.
	 */
	public synchronized void submitScore(int mode, int score) {
		scores.add(new SubmittedScore(mode, score));
		Log.v(TAG, "score submitted: mode " + mode + " score " + score);
	}

	public synchronized List<SubmittedScore> getSubmittedScores() {
		return new ArrayList<SubmittedScore>(scores);
	}

	/** A plain dialog listing the submitted scores, highest first. Call on the UI thread. */
	public AlertDialog showLeaderboard(Activity activity) {
		List<SubmittedScore> sorted = getSubmittedScores();
		Collections.sort(sorted, new Comparator<SubmittedScore>() {
			public int compare(SubmittedScore a, SubmittedScore b) {
				return Integer.compare(b.score, a.score);
			}
		});
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < sorted.size(); i++) {
			SubmittedScore s = sorted.get(i);
			text.append(i + 1).append(". ").append(session.getUser().getDisplayName())
					.append(" - World ").append(s.mode + 1).append(": ").append(s.score).append('\n');
		}
		if (sorted.isEmpty()) {
			text.append("No scores yet.");
		}
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("Leaderboard")
				.setMessage(text.toString().trim())
				.setPositiveButton("OK", null)
				.create();
		dialog.show();
		return dialog;
	}

	/** Payments can't be made here: always answers unpaid (false) on the main looper. */
	public void startPayment(Activity activity, final String productIdentifier, final Continuation<Boolean> continuation) {
		Log.v(TAG, "payment requested: " + productIdentifier);
		mainHandler.post(new Runnable() {
			public void run() {
				Log.v(TAG, "payment not made: " + productIdentifier);
				continuation.withValue(Boolean.FALSE, null);
			}
		});
	}
}
