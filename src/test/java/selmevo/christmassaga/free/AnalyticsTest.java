/*
 * Follows one playthrough and checks the analytics each step sends to both Flurry and Google
 * Analytics. The events are read from the static lists FlurryAgent.LoggedEvents and
 * Tracker.SentHits. flurry() and google() both format the pending entries and clear the list. Each
 * assertion therefore sees only what happened since the previous call, so the calls must come in
 * pairs at every step. The steps are startup, a first clear of level 0, a replay after success, a
 * failed retry of level 2, the skip screen and the skip itself with the ad that follows.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelCompletedScreen;
import selmevo.christmassaga.free.Input.LevelSelectorButton;
import selmevo.christmassaga.free.Input.LevelSkipRequestScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@Test
	public void levelResultsScreensAndAdsReachGoogleAndFlurry() {
		GameDriver game = GameDriver.startToMenu();
		WorldCommonResources common = WorldCommonResources.Get();
		// Startup reports exactly one screen, the menu, to each service.
		assertEquals(Arrays.asList("ScreenShown{ScreenName=Menu Screen}"), flurry());
		assertEquals(Arrays.asList("view Menu Screen"), google());

		game.startLevel(0, 0);
		// Left untouched, level 0 is cleared; its first clear reports a first play, the stars and
		// a score submit.
		assertTrue(game.playUntilStatusScreen(60) instanceof LevelCompletedScreen);
		assertEquals(Arrays.asList("ScreenShown{ScreenName=World00_Level00}", "LevelPlayFirstTime{Level=0, World=0}",
				"LevelCompletedStars{Level=0, Stars=3, World=0}", "ScoreloopActionSubmitScoreRequest{}"), flurry());
		assertEquals(Arrays.asList("view World00_Level00", "Levels/LevelPlayFirstTime/World00_Level00",
				"Levels/LevelCompletedStars/World00_Level00_Stars3", "Scoreloop/ScoreloopAction/SubmitScoreRequest"), google());

		// Restart on the completed screen reloads level 0, which counts as a replay after success.
		game.tap(game.shown(common.RestartLevelButton));
		game.waitFor(() -> game.scene() instanceof GameScene && game.scene().hasChildScene(), 10);
		assertEquals(Arrays.asList("ScreenShown{ScreenName=World00_Level00}", "LevelReplayedAfterSuccess{Level=0, World=0}"), flurry());
		assertEquals(Arrays.asList("view World00_Level00", "Levels/LevelReplayedAfterSuccess/World00_Level00"), google());

		// Level 2, the highest unlocked, played 3 times before: a retry; Santa runs into its first crate.
		UserDataManager.SetHighestUnlockedLevel(0, 2);
		for (int i = 0; i < 3; i++)
			UserDataManager.IncrementWorldLevelPlayCount(0, 2);
		// Plays the reloaded level 0 to its status screen so the level selector can be reached
		// from there.
		game.playUntilStatusScreen(60);
		UserDataManager.AddCoins(10000);
		game.tap(game.shown(common.GotoLevelSelectorButton));
		game.waitFor(() -> game.scene() instanceof MainMenuScene && game.scene().hasChildScene(), 10);
		game.run(1);
		// Results drained and thrown away, so the next assertions see only level 2's events.
		flurry();
		google();
		// get(0) throws if level 2's button is missing from the selector.
		game.tap(GameDriver.find(game.scene(), LevelSelectorButton.class, b -> b.worldIndex == 0 && b.levelIndex == 2).get(0));
		game.waitFor(() -> game.scene() instanceof GameScene && game.scene().hasChildScene(), 10);
		game.run(0.5f);
		// An untouched level 2 fails, and the failure shows the skip offer instead of the plain
		// failed screen.
		assertTrue(game.playUntilStatusScreen(60) instanceof LevelSkipRequestScreen);
		assertEquals(Arrays.asList("ScreenShown{ScreenName=World00_Level02}", "LevelRetried{Level=2, World=0}",
				"LevelFailed{Level=2, World=0}"), flurry());
		assertEquals(Arrays.asList("view World00_Level02", "Levels/LevelRetried/World00_Level02",
				"Levels/LevelFailed/World00_Level02"), google());

		// This tap, on the skip offer, opens the skip screen; the second tap below, on that
		// screen's button of the same region, performs the skip.
		game.tap(game.shown(common.SkipLevelButton));
		assertEquals(Arrays.asList("ScreenShown{ScreenName=Skip Levels Screen}"), flurry());
		assertEquals(Arrays.asList("view Skip Levels Screen"), google());

		// Skipping reports the skip; the next level's load shows an ad (a clear and a half since the last).
		game.tap(game.shown(common.SkipLevelButton));
		game.waitFor(() -> game.scene() instanceof GameScene && game.scene().hasChildScene(), 10);
		List<String> flurry = flurry(), google = google();
		// The skipped level's index is captured rather than fixed; Google's label must carry the
		// same index as two digits, e.g. Level=3 becomes World00_Level03.
		Matcher skipped = Pattern.compile("LevelSkipped\\{Level=(\\d+), World=0\\}").matcher(flurry.get(0));
		assertTrue(flurry.get(0), skipped.matches());
		assertEquals(String.format("Levels/LevelSkipped/World00_Level%02d", Integer.parseInt(skipped.group(1))), google.get(0));
		// The ad's event name ends in ShowFullScreenAd with a varying prefix; if none was logged
		// the fallback text cannot be in Google's hits, so the assertion below fails and prints
		// them.
		String ad = flurry.stream().filter(e -> e.matches("\\w+ShowFullScreenAd\\{\\}")).findFirst().orElse("no ad shown: " + flurry);
		assertTrue(google.toString(), google.contains("Ads/AdAction/" + ad.replace("{}", "")));
	}

	/** Flurry events since the last call, with their parameters in key order. */
	private static List<String> flurry() {
		// A TreeMap orders the parameters by key, so a string such as LevelCompletedStars{Level=0,
		// Stars=3, World=0} does not depend on map order.
		List<String> events = FlurryAgent.LoggedEvents.stream().map(e -> e.name + new TreeMap<>(e.parameters)).collect(Collectors.toList());
		FlurryAgent.LoggedEvents.clear();
		return events;
	}

	/** Google hits since the last call: events as category/action/label, screen views as "view" and the screen. */
	private static List<String> google() {
		// describe returns null for hits to drop, and the filter removes them.
		List<String> hits = Tracker.SentHits.stream().map(AnalyticsTest::describe).filter(h -> h != null).collect(Collectors.toList());
		Tracker.SentHits.clear();
		return hits;
	}

	/**
	 * Turns one hit map into a string; an event with category Levels, action LevelFailed and label
	 * World00_Level02 becomes Levels/LevelFailed/World00_Level02.
	 */
	private static String describe(Map<String, String> hit) {
		if ("event".equals(hit.get("type")))
			return hit.get("category") + "/" + hit.get("action") + "/" + hit.get("label");
		// A non-event hit that carries customDimension1 gives null and is left out; any other is
		// written as a screen view.
		return hit.containsKey("customDimension1") ? null : "view " + hit.get("screenName");
	}
}
