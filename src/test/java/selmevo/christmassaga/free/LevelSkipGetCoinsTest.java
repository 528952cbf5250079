/*
 * Checks that the get-coins button on the level skip screen leads to the main menu with the coin
 * purchase screen as its child, shown at full size with the unchanged balance. Four plays of world
 * 0's level index 2 are seeded before the start, so the failing run brings the plain failed
 * screen, not the skip request, and its skip button opens the skip screen. Nothing is spent and
 * the highest unlocked level stays at 2.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.CoinPurchaseScreen;
import selmevo.christmassaga.free.Input.LevelFailedScreen;
import selmevo.christmassaga.free.Input.LevelSkipScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

/** On the 5th failed play, skip from the failed screen, then "Get coins": the menu opens with the coin purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class LevelSkipGetCoinsTest {
	@Test
	public void getCoinsOpensTheMenuWithTheCoinPurchaseScreen() {
		GameDriver game = GameDriver.startToMenu();
		// Unlocks level index 2 so it can be started; the last assertion compares against this
		// same value to show nothing was unlocked.
		UserDataManager.SetHighestUnlockedLevel(0, 2);
		for (int i = 0; i < 4; i++)
			UserDataManager.IncrementWorldLevelPlayCount(0, 2);
		WorldCommonResources res = WorldCommonResources.Get();
		game.startLevel(0, 2);

		assertTrue(game.playUntilStatusScreen(15) instanceof LevelFailedScreen);
		game.tap(game.shown(res.SkipLevelButton));
		assertTrue(game.topScene() instanceof LevelSkipScreen);
		// Read after the failed run has added its coins, so the later checks see only what the
		// get-coins path changes.
		int coins = UserDataManager.GetTotalCoins();

		game.tap(game.shown(res.GetCoinsButton));
		game.waitFor(() -> game.scene() instanceof MainMenuScene && game.scene().getChildScene() instanceof CoinPurchaseScreen, 10);
		// One more second runs before the scale is read; the assertion expects the full size of 1
		// within 0.01.
		game.run(1);
		Scene shop = game.scene().getChildScene();
		assertEquals(1f, shop.getScaleX(), 0.01f);
		// Exactly one Text on the coin screen shows the balance read above.
		assertEquals(1, GameDriver.find(shop, Text.class, t -> t.getText().toString().equals(Integer.toString(coins))).size());
		assertEquals(coins, UserDataManager.GetTotalCoins());
		assertEquals(2, UserDataManager.GetHighestUnlockedLevel(0));
	}
}
