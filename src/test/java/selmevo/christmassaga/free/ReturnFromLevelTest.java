/*
 * Starts world 1's first level, begins the run, presses back and leaves through the levels button,
 * then checks that the menu reopens on the world selector at x 0 showing "Congo", with a visible
 * level selector on top holding thirty buttons of world 1.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelSelector;
import selmevo.christmassaga.free.Input.LevelSelectorButton;
import selmevo.christmassaga.free.Input.LevelSelectorScreen;
import selmevo.christmassaga.free.Input.WorldSelector;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

@RunWith(RobolectricTestRunner.class)
public class ReturnFromLevelTest {
	@Test
	public void leavingALevelReopensTheWorldSelectorWithThatWorldsLevelSelector() {
		GameDriver game = GameDriver.startToMenu();
		game.startLevel(1, 0);
		game.tap(game.text("tap to start"));
		game.run(1);
		// Back during the run brings a screen whose levels button is tapped next.
		game.back();
		game.tap(game.shown(WorldCommonResources.Get().GotoLevelSelectorButton));
		game.waitFor(() -> game.scene() instanceof MainMenuScene, 10);
		game.run(2);

		assertEquals(MainMenuScene.MainMenuScreens.WorldSelector, MainMenuScene.mCurrentScreen);
		// The world selector's centre is at x 0 within 1 after the return.
		assertEquals(0, GameDriver.find(game.scene(), WorldSelector.class, s -> true).get(0).getSceneCenterCoordinates()[0], 1);
		game.text("Congo");
		assertTrue(game.topScene() instanceof LevelSelectorScreen);
		assertTrue(GameDriver.find(game.topScene(), LevelSelector.class, s -> true).get(0).isVisible());
		// All 30 buttons of world 1 are in the selector on top.
		assertEquals(30, GameDriver.find(game.topScene(), LevelSelectorButton.class, b -> b.worldIndex == 1).size());
	}
}
