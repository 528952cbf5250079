/*
 * Drives level 1 three times, with zero, one and two extra jumps bought, and checks that each tap
 * raises Santa only while he still has a jump left. Between rounds it plays the level out to the
 * completed screen. It then records the next shop purchase and restarts, so the rebuilt Santa gets
 * the new jump.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelCompletedScreen;
import selmevo.christmassaga.free.Input.LevelStartupScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.Shop.ShopItemType;

@RunWith(RobolectricTestRunner.class)
public class JumpTest {
	@Test
	public void aTapJumpsAndTapsInTheAirJumpAgainOnlyWithDoubleAndTripleJumpBought() {
		GameDriver game = GameDriver.startToMenu();
		game.startLevel(0, 0);
		ShopItemType[] purchases = { ShopItemType.DoubleJump, ShopItemType.TripleJump };
		// bought counts the extra jumps owned; purchases[bought] is the one added for the next
		// round, and the break at 2 keeps the index inside the two-item array.
		for (int bought = 0; bought <= 2; bought++) {
			GameScene level = game.runTo(600);
			// each tap that jumps lifts Santa higher; the first one that doesn't lets him fall
			for (int tap = 0; tap <= bought + 1; tap++) {
				float y = level.santa.getY();
				game.tapScene(game.camera().getCenterX(), game.camera().getCenterY());
				// Taps 0 to bought must lift Santa and tap bought + 1 must not; e.g. bought = 1:
				// taps 0 and 1 rise, tap 2 does not.
				assertTrue("jumps bought " + bought + ", tap " + tap, (level.santa.getY() > y) == (tap <= bought));
			}
			if (bought == 2)
				break;
			// then the level's Restart button rebuilds Santa with the next jump bought
			game.play();
			game.waitFor(() -> level.getChildScene() instanceof LevelCompletedScreen, 3);
			game.run(1);
			// The purchase is recorded before Restart is tapped, so it is already saved when the
			// level is rebuilt.
			UserDataManager.SetIsItemPurchased(purchases[bought]);
			game.tap(game.shown(WorldCommonResources.Get().RestartLevelButton));
			// The scene() != level check proves a new GameScene was built rather than the old one
			// reused.
			game.waitFor(() -> game.scene() != level && game.scene().getChildScene() instanceof LevelStartupScreen, 5);
			game.text("Level 1");
		}
	}
}
