/*
 * Drives the rating flow to its reward: after seeded app starts and plays, coming back from a
 * level to the menu shows the rating screen. Five stars close it, log a Flurry event and ask to
 * rate in the market; accepting starts the market intent and marks the rate as requested.
 * returnToGame imitates leaving for the market and coming back, and each return asks whether the
 * player rated: no asks again, yes pays 500 coins and marks the game rated, after which a return
 * asks nothing.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import selmevo.christmassaga.free.Input.GrowButton;
import selmevo.christmassaga.free.Input.RatingScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {
	@Test
	public void fiveStarsLeadToMarketAndConfirmedRatingEarns500Coins() {
		GameDriver game = GameDriver.startToMenu();
		// Two more app starts on top of the one from startToMenu; with six seeded plays and the
		// run below the level count reaches seven.
		UserDataManager.IncrementAppStartedCount();
		UserDataManager.IncrementAppStartedCount();
		for (int i = 0; i < 6; i++)
			UserDataManager.IncrementWorldLevelPlayCount(0, 0);
		game.startLevel(0, 0);
		UserDataManager.SetHighestUnlockedLevel(0, 16);
		game.playUntilStatusScreen(60);
		game.tap(game.shown(WorldCommonResources.Get().GotoLevelSelectorButton));
		game.waitFor(() -> game.scene() instanceof MainMenuScene, 10);
		game.run(2);

		RatingScreen rating = (RatingScreen) game.topScene();
		// Tags are zero based, so tag 4 is the fifth star.
		game.tap(GameDriver.find(rating, GrowButton.class, star -> star.getTag() == 4).get(0));
		game.run(1.5f);
		assertFalse(game.scene().hasChildScene());
		// The last event logged must be the five-star rating.
		assertEquals("Rating{Stars=5}", FlurryAgent.LoggedEvents.get(FlurryAgent.LoggedEvents.size() - 1).toString());

		assertTrue(shadowOf(game.dialog()).getMessage().toString().contains("rate Santa Vs Grinch in the market"));
		game.pressDialog(DialogInterface.BUTTON_POSITIVE);
		Intent market = shadowOf(game.activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.christmassaga.free2", market.getDataString());
		// The request flag is on once the market intent has started; the no answer below clears
		// it.
		assertTrue(UserDataManager.GetIsRateRequested());
		assertEquals("VisitRatingPage", FlurryAgent.LoggedEvents.get(FlurryAgent.LoggedEvents.size() - 1).name);

		// Back from the market without rating: asked again.
		returnToGame(game);
		assertTrue(shadowOf(game.dialog()).getMessage().toString().startsWith("Are you sure that you have rated us"));
		// No clears the request and asks the market question again, and yes there starts the same
		// intent again.
		game.pressDialog(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(shadowOf(game.dialog()).getMessage().toString().contains("rate Santa Vs Grinch in the market"));
		assertFalse(UserDataManager.GetIsRateRequested());
		game.pressDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(market.getDataString(), shadowOf(game.activity).getNextStartedActivity().getDataString());

		// Read just before the confirmed return, so the check below sees only the reward.
		int coins = UserDataManager.GetTotalCoins();
		returnToGame(game);
		game.pressDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Thank you! You are rewarded 500 coins !", shadowOf(game.dialog()).getMessage().toString());
		assertEquals(coins + 500, UserDataManager.GetTotalCoins());
		assertTrue(UserDataManager.GetIsRated());
		assertFalse(UserDataManager.GetIsRateRequested());

		// Once rated, a later resume asks nothing.
		game.pressDialog(DialogInterface.BUTTON_POSITIVE);
		returnToGame(game);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/** The market activity covered the game; the player comes back to it. */
	private static void returnToGame(GameDriver game) {
		// pause and stop, then restart and resume, follow the lifecycle of an activity covered by
		// another and shown again; a second of frames after each lets the game react.
		game.controller.pause().stop();
		game.run(1);
		game.controller.restart().resume();
		game.run(1);
	}
}
