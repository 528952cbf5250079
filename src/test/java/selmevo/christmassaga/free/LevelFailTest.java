/*
 * Starts level index 2 with 5 coins and lets Santa run with no jump until he stops. It checks the
 * failed state, the Grinch standing still on tile 7 or later, and that coins are saved only when
 * the failed screen appears. No skip button is offered, Restart rebuilds the level, and the levels
 * button returns to the menu's level selector.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelFailedScreen;
import selmevo.christmassaga.free.Input.LevelSelectorScreen;
import selmevo.christmassaga.free.Input.LevelStartupScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

@RunWith(RobolectricTestRunner.class)
public class LevelFailTest {
	@Test
	public void aStoppedSantaSavesTheCoinsAndTheFailedScreenOffersRestartAndTheLevels() {
		GameDriver game = GameDriver.startToMenu();
		UserDataManager.SetTotalCoins(5);
		// Unlocking up to index 2 makes the third level startable.
		UserDataManager.SetHighestUnlockedLevel(0, 2);
		WorldCommonResources common = WorldCommonResources.Get();
		GameScene level = game.startLevel(0, 2);

		// no jump: Santa runs into the crate and stops
		game.play();
		assertEquals(GameScene.GameState.LevelFailed, level.gameState);
		// Santa must stop before x 1500.
		assertTrue(level.santa.getX() < 1500);
		assertTrue(level.coins > 5);
		// the Grinch stops and mocks
		game.run(1);
		// Measured after 1 s; 0.8 s later the Grinch must be within 1 unit of this spot.
		float grinchX = level.grinch.getX();
		game.run(0.8f);
		assertEquals(grinchX, level.grinch.getX(), 1);
		assertTrue(level.grinch.getCurrentTileIndex() >= 7);
		assertFalse(level.hasChildScene());
		assertEquals(5, UserDataManager.GetTotalCoins());
		game.run(0.3f);
		assertTrue(level.getChildScene() instanceof LevelFailedScreen);
		game.text("Level Failed");
		assertEquals(level.coins, UserDataManager.GetTotalCoins());
		// Skip is not offered on this first failure.
		assertTrue(GameDriver.find(level, Sprite.class, s -> s.getTextureRegion() == common.SkipLevelButton).isEmpty());

		game.tap(game.shown(common.RestartLevelButton));
		game.waitFor(() -> game.scene() != level && game.scene().getChildScene() instanceof LevelStartupScreen, 5);
		game.text("Level 3");
		// play() returns the new scene, since level still refers to the one that was replaced.
		GameScene again = game.play();
		game.waitFor(() -> again.getChildScene() instanceof LevelFailedScreen, 3);
		game.tap(game.shown(common.GotoLevelSelectorButton));
		game.waitFor(() -> game.scene() instanceof MainMenuScene, 5);
		game.run(2);
		assertTrue(game.scene().getChildScene() instanceof LevelSelectorScreen);
	}
}
