/*
 * Walks a paid skip: seeded with 100 coins and three plays, the failing run of level index 2
 * brings the skip request screen, whose skip button opens the skip screen showing the balance and
 * the price. Tapping skip there takes the price, unlocks level index 3 and starts it.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelSkipRequestScreen;
import selmevo.christmassaga.free.Input.LevelSkipScreen;
import selmevo.christmassaga.free.Levels.LevelLoader;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

/** Failing level 3 (index 2) a 4th time, then spending coins to skip it: level 4 starts. */
@RunWith(RobolectricTestRunner.class)
public class LevelSkipTest {
	@Test
	public void skippingSpendsTheCoinsUnlocksAndStartsTheNextLevel() {
		GameDriver game = GameDriver.startToMenu();
		UserDataManager.SetHighestUnlockedLevel(0, 2);
		UserDataManager.SetTotalCoins(100);
		for (int i = 0; i < 3; i++)
			UserDataManager.IncrementWorldLevelPlayCount(0, 2);
		WorldCommonResources res = WorldCommonResources.Get();
		game.startLevel(0, 2);

		assertTrue(game.playUntilStatusScreen(15) instanceof LevelSkipRequestScreen);
		game.tap(game.shown(res.SkipLevelButton));
		assertTrue(game.topScene() instanceof LevelSkipScreen);
		// the balance includes the coins of the failed run
		int balance = UserDataManager.GetTotalCoins();
		// Strictly above 100 because the failed run adds the coins it collected.
		assertTrue(balance > 100);
		assertEquals(1, GameDriver.find(game.topScene(), Text.class, t -> t.getText().toString().equals(Integer.toString(balance))).size());
		// The price comes from the same table the game reads, indexed by the failed level, so the
		// test follows price changes.
		int cost = LevelLoader.LevelSkipCoinCounts[2];
		game.text("Spend " + cost + " coins and \nskip Level 3 !");

		game.tapAndAwaitLevelStart(res.SkipLevelButton);
		// Exactly the listed cost is taken: with a balance of 130 and a cost of 30 the total would
		// be 100.
		assertEquals(balance - cost, UserDataManager.GetTotalCoins());
		assertEquals(3, UserDataManager.GetHighestUnlockedLevel(0));
		// The started level index is 3; the screen shows it as "Level 4", one above the index.
		assertEquals(3, SceneManager.getInstance().getLevelIndex());
		game.text("Level 4");
	}
}
