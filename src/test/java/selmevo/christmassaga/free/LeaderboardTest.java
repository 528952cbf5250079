/*
 * Checks the high-score flow from the menu's High Scores dialog and the scores sent to the
 * Scoreloop singleton. With no scores the dialog says so. Clearing level 1 submits the saved world
 * score once, in mode 0, and an equal replay submits nothing. The dialog then lists that score,
 * and the last Flurry event logged is the leaderboard action.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.flurry.android.FlurryAgent;
import com.scoreloop.client.android.ui.ScoreloopManager.SubmittedScore;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelCompletedScreen;
import selmevo.christmassaga.free.Resources.MenuResources;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
	@Test
	public void beatenHighScoreSubmitsWorldScoreShownOnLeaderboard() {
		GameDriver game = GameDriver.startToMenu();
		game.tap(game.shown(MenuResources.Get().HighScoresButton));
		// The dialog text is read through its Robolectric shadow; it must be dismissed before the
		// level can be started.
		assertEquals("No scores yet.", shadowOf(game.dialog()).getMessage().toString());
		game.dialog().dismiss();

		game.startLevel(0, 0);
		assertTrue(game.playUntilStatusScreen(60) instanceof LevelCompletedScreen);
		game.run(0.5f);
		// Exactly one submission is expected, carrying mode 0 and the same score that
		// UserDataManager saved for world 0.
		List<SubmittedScore> submitted = ScoreloopManagerSingleton.get().getSubmittedScores();
		assertEquals(1, submitted.size());
		int score = UserDataManager.GetWorldScore(0);
		assertTrue(score > 0);
		assertEquals(0, submitted.get(0).mode);
		assertEquals(score, submitted.get(0).score);

		// The same run again does not beat the high score: nothing is submitted.
		game.tap(game.shown(WorldCommonResources.Get().RestartLevelButton));
		// A GameScene that has a child scene means the restarted level is showing its start
		// screen.
		game.waitFor(() -> game.scene() instanceof GameScene && game.scene().hasChildScene(), 10);
		game.run(0.5f);
		assertTrue(game.playUntilStatusScreen(60) instanceof LevelCompletedScreen);
		game.run(0.5f);
		// Still one submission: the replay did not beat the stored score.
		assertEquals(1, ScoreloopManagerSingleton.get().getSubmittedScores().size());

		game.tap(game.shown(WorldCommonResources.Get().GotoLevelSelectorButton));
		game.waitFor(() -> game.scene() instanceof MainMenuScene, 10);
		game.run(1);
		// The level selector may be open over the menu on return; it is closed before back is
		// pressed and High Scores is tapped.
		if (game.scene().hasChildScene())
			game.tap(game.shown(MenuResources.Get().LevelSelectorCloseButton));
		game.back();
		game.run(1);
		game.tap(game.shown(MenuResources.Get().HighScoresButton));
		assertEquals("1. Player - World 1: " + score, shadowOf(game.dialog()).getMessage().toString());
		assertEquals("ScoreloopActionShowLeaderboard", FlurryAgent.LoggedEvents.get(FlurryAgent.LoggedEvents.size() - 1).name);
	}
}
