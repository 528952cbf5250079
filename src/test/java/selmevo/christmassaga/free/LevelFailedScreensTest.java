/*
 * The saved play count and whether the level is the highest unlocked together choose the screen.
 * seedPlays raises the count without playing, to reach the 4th, 5th and 8th plays quickly.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelFailedScreen;
import selmevo.christmassaga.free.Input.LevelSkipRequestScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

/** Failing level 3 (index 2) again and again: which failed screen each play brings. */
@RunWith(RobolectricTestRunner.class)
public class LevelFailedScreensTest {
	@Test
	public void failedScreenOffersSkippingByPlayCountOnTheHighestUnlockedLevel() {
		GameDriver game = GameDriver.startToMenu();
		UserDataManager.SetHighestUnlockedLevel(0, 2);
		WorldCommonResources res = WorldCommonResources.Get();
		game.startLevel(0, 2);

		// 1st play: the plain failed screen, levels and restart only
		Scene screen = game.playUntilStatusScreen(15);
		assertEquals(GameScene.GameState.LevelFailed, ((GameScene) game.scene()).gameState);
		assertTrue(screen instanceof LevelFailedScreen);
		assertEquals("Level Failed", game.text("Level Failed").getText().toString());
		assertButtons(screen, 1, 1, 0);

		// 4th play: "too hard" with levels, restart and skip
		seedPlays(2);
		game.tapAndAwaitLevelStart(res.RestartLevelButton);
		screen = game.playUntilStatusScreen(15);
		assertEquals(4, UserDataManager.GetWorldLevelPlayCount(0, 2));
		assertTrue(screen instanceof LevelSkipRequestScreen);
		game.text("Is this level\ntoo hard..?");
		assertButtons(screen, 1, 1, 1);

		// 5th play: the failed screen with a skip button
		game.tapAndAwaitLevelStart(res.RestartLevelButton);
		screen = game.playUntilStatusScreen(15);
		assertTrue(screen instanceof LevelFailedScreen);
		assertButtons(screen, 1, 1, 1);

		// 8th play, but level 3 is no longer the highest unlocked: the plain failed screen
		seedPlays(2);
		// Unlocking index 3 means index 2 is no longer the highest, so no skip button appears even
		// at 8 plays.
		UserDataManager.SetHighestUnlockedLevel(0, 3);
		game.tapAndAwaitLevelStart(res.RestartLevelButton);
		screen = game.playUntilStatusScreen(15);
		assertEquals(8, UserDataManager.GetWorldLevelPlayCount(0, 2));
		assertTrue(screen instanceof LevelFailedScreen);
		assertButtons(screen, 1, 1, 0);
	}

	/**
	 * Adds plays to world 0, level index 2 straight in UserDataManager, with no level run.
	 */
	private static void seedPlays(int plays) {
		for (int i = 0; i < plays; i++)
			UserDataManager.IncrementWorldLevelPlayCount(0, 2);
	}

	/**
	 * Each argument is how many sprites of that button's texture the screen must hold: 1 for
	 * present, 0 for absent.
	 */
	private static void assertButtons(Scene screen, int levels, int restart, int skip) {
		WorldCommonResources res = WorldCommonResources.Get();
		assertEquals(levels, count(screen, res.GotoLevelSelectorButton));
		assertEquals(restart, count(screen, res.RestartLevelButton));
		assertEquals(skip, count(screen, res.SkipLevelButton));
	}

	/**
	 * Regions are compared by identity, so only sprites drawn from that exact region count.
	 */
	private static int count(Scene screen, ITextureRegion region) {
		return GameDriver.find(screen, Sprite.class, s -> s.getTextureRegion() == region).size();
	}
}
