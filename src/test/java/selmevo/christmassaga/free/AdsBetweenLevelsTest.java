/*
 * Plays world 0 from level 0 with Next twice, to check when an ad runs between levels. The helper
 * clears a level, taps Next and steps the main looper one task at a time until the next GameScene
 * is current. It checks on every step that the loading scene stays current while an ad shows.
 * Coins gained during the switch measure the ad's reward. The test then checks the reward banner
 * that slides in on the following level.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelCompletedScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.Util.Ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsBetweenLevelsTest {
	/**
	 * Set by the test before the helper is called; the helper reads it.
	 */
	GameDriver game;

	/** Runs the started level to its end, taps Next and returns the coins earned until the next level shows. */
	int clearAndGoToNextLevel() {
		// Kept so the wait below can tell the next level's new GameScene from this one.
		final GameScene level = (GameScene) game.scene();
		// The tap on the middle of the screen starts the level from its start screen; with no
		// further input Santa runs it to its end.
		game.tapScene(game.camera().getWidth() / 2, game.camera().getHeight() / 2);
		game.waitFor(() -> level.getChildScene() instanceof LevelCompletedScreen, 60);
		// Lets the completed screen settle, so the coins counted next already include this
		// level's.
		game.run(1);
		int coins = UserDataManager.GetTotalCoins();
		// No time passes after the release, so the loop below sees every step of the switch.
		game.tapAndRelease(game.shown(WorldCommonResources.Get().NextLevelButton));
		// one main-looper task at a time: while an ad shows, the loading scene stays
		while (!(game.scene() instanceof GameScene && game.scene() != level)) {
			// One task per step: idling in larger steps could run past an ad before the scene type
			// is checked.
			shadowOf(Looper.getMainLooper()).runOneTask();
			if (AdManager.GetIsAdShown())
				assertEquals(SceneManager.SceneType.SCENE_LOADING, SceneManager.getInstance().getCurrentSceneType());
		}
		// The next level's start screen shows as a child scene of the new GameScene.
		game.waitFor(() -> game.scene().hasChildScene(), 5);
		// Coins earned during the switch; only a shown ad adds them here, 50 per ad.
		return UserDataManager.GetTotalCoins() - coins;
	}

	@Test
	public void anAdShowsBeforeTheLevelAfterTheCounterPassesItsLimitAndTheNextLevelShowsTheReward() {
		game = GameDriver.startToMenu();
		UserDataManager.SetHighestUnlockedLevel(0, 3);
		game.startLevel(0, 0);
		// counter 2 + 1 = 3: not above 3 yet
		assertEquals(0, clearAndGoToNextLevel());
		// 4 > 3, and world 0 progress 3 > 2: the ad's 50 coins
		assertEquals(50, clearAndGoToNextLevel());
		// Two Next taps from level 0 lead to level 2.
		assertEquals(2, SceneManager.getInstance().getLevelIndex());
		// Showing the ad also made the next-level ad unavailable again.
		assertFalse(AdManager.CanShowNextLevelAd());

		// Starting level 2 brings the reward banner, which is looked up by its texture region.
		game.tapScene(game.camera().getWidth() / 2, game.camera().getHeight() / 2);
		IEntity banner = game.shown(WorldCommonResources.Get().WatchingAdReward);
		// AndEngine's y grows upward, so a bottom edge at or above the camera height means the
		// banner starts wholly off-screen above.
		assertTrue(banner.getY() - banner.getHeight() / 2 >= game.camera().getHeight());
		game.run(2.6f);
		// After 2.6 s its top edge sits at the camera's top, within 1 unit: it has slid down into
		// view.
		assertEquals(game.camera().getHeight() - banner.getHeight() / 2, banner.getY(), 1);
	}
}
