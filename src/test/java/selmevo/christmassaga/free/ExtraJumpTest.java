/*
 * Measures how high Santa rises after a given number of jump taps, to check the bought extra
 * jumps. highestOfTaps samples Santa's y on every engine update while the taps are made and he
 * lands, then returns the peak above where he started. With Double Jump bought, three taps rise
 * about 243 units above one tap. After Triple Jump is added and the level restarted, three taps
 * rise about 243 more.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Shop.ShopItemType;

@RunWith(RobolectricTestRunner.class)
public class ExtraJumpTest {
	GameDriver game;

	@Test
	public void boughtJumpsAddTheSecondAndThirdJumpInTheAir() {
		game = GameDriver.startToMenu();
		UserDataManager.SetIsItemPurchased(ShopItemType.DoubleJump);
		GameScene level = game.startLevel(0, 0);
		// The first tap starts the level from its start screen; the second of time after it lets
		// the run begin before measuring.
		game.tapScene(game.camera().getCenterX(), 900);
		game.run(1);
		// Each tap in the loop takes 0.6 s (0.1 s held, 0.5 s after), which is the 0.6 s spacing
		// between taps.
		float single = highestOfTaps(level, 1), twice = highestOfTaps(level, 3);
		// Double Jump alone: the second tap in the air (0.6 s into the rise, about 243 up) starts a
		// full jump again; the third does nothing.
		assertEquals(single + 243, twice, 30);
		// Waits for the level to be cleared, so that a screen with Restart shows.
		game.waitFor(() -> level.gameState == GameScene.GameState.LevelCleared, 30);
		game.run(3);

		// Triple Jump is added on top of Double Jump, which stays bought.
		UserDataManager.SetIsItemPurchased(ShopItemType.TripleJump);
		GameScene again = game.restartLevel();
		game.tapScene(game.camera().getCenterX(), 900);
		game.run(1);
		float thrice = highestOfTaps(again, 3);
		// The third tap now adds about 243 units more, within 30.
		assertEquals(twice + 243, thrice, 30);
	}

	/** Taps the given times, 0.6 s apart, and returns how high above the ground Santa got before landing. */
	float highestOfTaps(GameScene level, int taps) {
		// Taken as ground level; Santa is assumed to be running on the ground when this is called.
		float ground = level.santa.getY();
		float[] highest = { ground };
		org.andengine.engine.handler.IUpdateHandler watch = new org.andengine.engine.handler.IUpdateHandler() {
			public void onUpdate(float seconds) {
				highest[0] = Math.max(highest[0], level.santa.getY());
			}

			public void reset() {}
		};
		// Registered on the level, so it samples Santa's y on every engine update while the taps
		// play out.
		level.registerUpdateHandler(watch);
		for (int i = 0; i < taps; i++)
			game.tapScene(game.camera().getCenterX(), 900);
		// Three seconds is enough for him to land before the watch is removed.
		game.run(3);
		level.unregisterUpdateHandler(watch);
		return highest[0] - ground;
	}
}
