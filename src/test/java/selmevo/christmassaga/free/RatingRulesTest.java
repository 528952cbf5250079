/*
 * Checks when the rating prompt shows and what middle answers do. Two app starts and five plays
 * are seeded, and each playLevel0AndReturn adds one play: the sixth gives no prompt, the seventh
 * does, and a new prompt then waits until the fourteenth. Three stars get a thank-you and open
 * nothing; four stars followed by the negative answer set no request and start nothing, while the
 * star count is still logged.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.flurry.android.FlurryAgent;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.GrowButton;
import selmevo.christmassaga.free.Input.LevelSelectorButton;
import selmevo.christmassaga.free.Input.RatingScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

@RunWith(RobolectricTestRunner.class)
public class RatingRulesTest {
	@Test
	public void promptNeedsSevenPlaysSinceLastOneLowStarsThankAndMaybeLaterRecordsNothing() {
		GameDriver game = GameDriver.startToMenu();
		UserDataManager.IncrementAppStartedCount();
		UserDataManager.IncrementAppStartedCount();
		for (int i = 0; i < 5; i++)
			UserDataManager.IncrementWorldLevelPlayCount(0, 0);

		// 6 plays in all: not more than 6 since the last prompt.
		assertFalse(playLevel0AndReturn(game) instanceof RatingScreen);

		// 7 plays: prompt; 3 stars thank the player and close without asking for the market.
		tapStar(game, playLevel0AndReturn(game), 3);
		// Three stars give only the thank-you message, with no market question.
		assertEquals("Great! Thanks.", shadowOf(game.dialog()).getMessage().toString());
		game.pressDialog(DialogInterface.BUTTON_POSITIVE);
		game.run(0.5f);
		assertFalse(game.scene().hasChildScene());
		assertFalse(UserDataManager.GetIsRateRequested());
		assertNull(shadowOf(game.activity).getNextStartedActivity());

		// 13 plays, 6 since the prompt at 7: no prompt; 14: prompt again.
		for (int i = 0; i < 5; i++)
			UserDataManager.IncrementWorldLevelPlayCount(0, 0);
		assertFalse(playLevel0AndReturn(game) instanceof RatingScreen);
		tapStar(game, playLevel0AndReturn(game), 4);
		// The negative answer to the market question leaves the request flag off and starts no
		// activity.
		game.pressDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(UserDataManager.GetIsRateRequested());
		assertNull(shadowOf(game.activity).getNextStartedActivity());
		assertEquals("Rating{Stars=4}", FlurryAgent.LoggedEvents.get(FlurryAgent.LoggedEvents.size() - 1).toString());
	}

	/** Plays level 0 of world 0 (world 0 counts as unlocked past level 15) and goes back to the menu; returns what shows on top. */
	private static Scene playLevel0AndReturn(GameDriver game) {
		// Below 15 the level is started directly; the first call always takes this branch, and
		// from then on the unlock set below sends every call through the selector.
		if (UserDataManager.GetHighestUnlockedLevel(0) < 15) {
			game.startLevel(0, 0);
		} else { // the level selector opens on the page of levels 16-30
			game.openWorld(0);
			// A drag of half the width to the right brings the first page, with level index 0,
			// into view.
			game.dragScene(game.camera().getWidth() / 2, game.camera().getHeight() / 2, game.camera().getWidth() / 2, 0);
			game.tap(GameDriver.find(game.scene(), LevelSelectorButton.class, b -> b.worldIndex == 0 && b.levelIndex == 0).get(0));
			// Waits for the game scene with its child screen, so the level is loaded before the
			// run is played.
			game.waitFor(() -> game.scene() instanceof GameScene && game.scene().hasChildScene(), 10);
		}
		// Set after every start, so each later call goes through the level selector.
		UserDataManager.SetHighestUnlockedLevel(0, 16);
		game.playUntilStatusScreen(60);
		game.tap(game.shown(WorldCommonResources.Get().GotoLevelSelectorButton));
		game.waitFor(() -> game.scene() instanceof MainMenuScene, 10);
		// Two seconds of frames run before the top scene is read, so a rating screen has time to
		// show.
		game.run(2);
		Scene top = game.topScene();
		if (!(top instanceof RatingScreen)) // the level selector reopened: back to the title page
			game.back();
		// The top scene is the one read before back, so the caller can tell whether the prompt
		// showed.
		return top;
	}

	private static void tapStar(GameDriver game, Scene rating, int stars) {
		assertTrue(rating instanceof RatingScreen);
		// Tags are zero based: three stars tap tag 2.
		game.tap(GameDriver.find(rating, GrowButton.class, star -> star.getTag() == stars - 1).get(0));
		game.run(1.5f);
	}
}
