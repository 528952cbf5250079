/*
 * Checks that after world 0's level index 2 fails on its eighth play, the "too hard" request
 * screen offers a skip, and the levels button on the skip screen returns to the main menu with the
 * level selector as its child. Seven plays are seeded, so the failing run is the eighth, which
 * brings the skip request screen rather than the plain failed screen. Coins and the highest
 * unlocked level must stay as they were.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelSelectorButton;
import selmevo.christmassaga.free.Input.LevelSelectorScreen;
import selmevo.christmassaga.free.Input.LevelSkipRequestScreen;
import selmevo.christmassaga.free.Input.LevelSkipScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

/** On the 8th failed play, skip from "too hard", then the levels button: back to the world's level selector, nothing spent. */
@RunWith(RobolectricTestRunner.class)
public class LevelSkipGotoLevelsTest {
	@Test
	public void levelsButtonGoesBackToTheLevelSelector() {
		GameDriver game = GameDriver.startToMenu();
		UserDataManager.SetHighestUnlockedLevel(0, 2);
		for (int i = 0; i < 7; i++)
			UserDataManager.IncrementWorldLevelPlayCount(0, 2);
		WorldCommonResources res = WorldCommonResources.Get();
		game.startLevel(0, 2);

		assertTrue(game.playUntilStatusScreen(15) instanceof LevelSkipRequestScreen);
		game.tap(game.shown(res.SkipLevelButton));
		assertTrue(game.topScene() instanceof LevelSkipScreen);
		int coins = UserDataManager.GetTotalCoins();

		game.tap(game.shown(res.GotoLevelSelectorButton));
		game.waitFor(() -> game.scene() instanceof MainMenuScene && game.scene().getChildScene() instanceof LevelSelectorScreen, 10);
		// The selector holds the button for world 0, level index 2 exactly once, so it reopened on
		// the world that was left.
		assertEquals(1, GameDriver.find(game.scene().getChildScene(), LevelSelectorButton.class, b -> b.worldIndex == 0 && b.levelIndex == 2).size());
		assertEquals(coins, UserDataManager.GetTotalCoins());
		assertEquals(2, UserDataManager.GetHighestUnlockedLevel(0));
	}
}
