/*
 * Wraps the Scoreloop UI singleton; init must run while the activity is created, before any other
 * call. Each other call reports an analytics event on the caller's thread and then posts the
 * Scoreloop call to the UI thread. A purchase finishes later in a Continuation that credits the
 * coins and tells the player the outcome.
 */
package selmevo.christmassaga.free.Util.Scoreloop;

import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import selmevo.christmassaga.free.Input.MessageBox;
import selmevo.christmassaga.free.MainActivity;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Shop.CoinPack;
import selmevo.christmassaga.free.UserDataManager;
import selmevo.christmassaga.free.Util.Analytics.AnalyticsManager;
import selmevo.christmassaga.free.Util.Analytics.ScoreloopActivity;
import selmevo.christmassaga.free.Util.LogUtil;

/**
 * Scoreloop leaderboard, score submission and coin purchases. Each step is reported to analytics.
 * Callers may be on the engine update thread, so work with dialogs runs on the UI thread.
 */
public class ScoreloopUtil {

	// set up Scoreloop for this activity
	public static void OnCreateActivity(MainActivity activity) {
		ScoreloopManagerSingleton.init(activity);
		LogUtil.Log(LogUtil.ScoreloopTag, "Scoreloop initialized");
	}

	// show the leaderboard (called from the HighScores button)
	public static void ShowLeaderboard() {
		// Analytics is reported before posting, so the event is recorded even though the UI task
		// runs later.
		AnalyticsManager.ReportScoreloopActivity(ScoreloopActivity.ShowLeaderboard);
		final MainActivity activity = ResourceManager.getInstance().activity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				ScoreloopManagerSingleton.get().showLeaderboard(activity);
			}
		});
	}

	// submit the world's total score (sum of its level high scores); the world is the score mode
	public static void SubmitScoreOnUIThread(final int world) {
		AnalyticsManager.ReportScoreloopActivity(ScoreloopActivity.SubmitScoreRequest);
		ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
			public void run() {
				// The score is read when the posted task runs, not when the request is made, so a
				// score saved in between is included.
				int score = UserDataManager.GetWorldScore(world);
				LogUtil.Log(LogUtil.ScoreloopTag, "Submitting score {0} for world {1}", score, world);
				ScoreloopManagerSingleton.get().submitScore(world, score);
			}
		});
	}

	// buy a coin pack; coins are added only when the payment answers paid
	public static void Purchase(final CoinPack pack) {
		AnalyticsManager.ReportScoreloopPurchaseActivity(pack, ScoreloopActivity.PurchaseScreenRequest);
		final MainActivity activity = ResourceManager.getInstance().activity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				ScoreloopManagerSingleton.get().startPayment(activity, CoinPack.GetShopIdentifier(pack),
						new Continuation<Boolean>() {
							@Override
							public void withValue(Boolean paid, Exception error) {
								// paid is a boxed Boolean, so it is checked for null before
								// unboxing; any error counts as not completed, even when paid is
								// true.
								if (paid != null && paid && error == null) {
									// Coins are added only here, so a cancelled or failed payment
									// leaves the balance unchanged.
									UserDataManager.AddCoins(CoinPack.GetCoinCount(pack));
									AnalyticsManager.ReportScoreloopPurchaseActivity(pack, ScoreloopActivity.PurchaseSuccess);
									// MessageBox posts the dialog to the UI thread, whatever
									// thread this callback runs on.
									MessageBox.ShowInfo("You have bought " + CoinPack.GetName(pack) + " !");
								} else {
									LogUtil.Log(LogUtil.ScoreloopTag, "Purchase of {0} not completed", CoinPack.GetKey(pack));
									AnalyticsManager.ReportScoreloopPurchaseActivity(pack, ScoreloopActivity.PurchaseFailed);
									MessageBox.ShowInfo("The purchase was not completed.");
								}
							}
						});
			}
		});
	}
}
