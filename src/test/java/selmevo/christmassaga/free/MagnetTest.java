/*
 * Compares the coins from two runs of world 0's level index 1, one before and one after the magnet
 * is marked bought, to show that a restarted level gives the new Santa a magnet and that it
 * collects two coins he cannot reach without jumping. runThrough drives each run and returns the
 * coin difference.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Elements.Magnet;
import selmevo.christmassaga.free.Shop.ShopItemType;

@RunWith(RobolectricTestRunner.class)
public class MagnetTest {
	/**
	 * Kept as a field so runThrough drives the same game as the test.
	 */
	GameDriver game;

	@Test
	public void boughtMagnetRunsWithSantaAndPullsTheCoinsAboveHim() {
		game = GameDriver.startToMenu();
		UserDataManager.SetHighestUnlockedLevel(0, 1);
		GameScene level = game.startLevel(0, 1);
		int without = runThrough(level);
		assertTrue(GameDriver.find(level, Magnet.class, m -> true).isEmpty());

		// Bought between two runs of the same level, the magnet comes with the new Santa.
		UserDataManager.SetIsItemPurchased(ShopItemType.Magnet);
		level = game.restartLevel();
		int with = runThrough(level);
		assertEquals(1, GameDriver.find(level, Magnet.class, m -> true).size());
		// Level 1's coins above Santa's head (y 440, x 1760 and 2620) come to him only by the magnet.
		assertEquals(without + 2, with);
	}

	/** Starts the shown level, lets Santa run to its end without a jump and returns the coins taken. */
	int runThrough(GameScene level) {
		int before = UserDataManager.GetTotalCoins();
		// One tap starts the run and no more input follows, so coins above Santa's head are taken
		// only if something pulls them.
		game.tapScene(game.camera().getCenterX(), 900);
		// Waits up to 30 seconds for the clear, then 3 more seconds; the difference of saved
		// totals counts every coin credited by then.
		game.waitFor(() -> level.gameState == GameScene.GameState.LevelCleared, 30);
		game.run(3);
		return UserDataManager.GetTotalCoins() - before;
	}
}
