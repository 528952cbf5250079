/*
 * Clears a world's last level and checks that Next leads back to the main menu with the next
 * world's level selector open, the menu music playing and the cleared world unlocked up to 30. The
 * static helper takes the world to clear and the world the menu should show.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelCompletedScreen;
import selmevo.christmassaga.free.Input.LevelSelectorButton;
import selmevo.christmassaga.free.Input.LevelSelectorScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

@RunWith(RobolectricTestRunner.class)
public class WorldEndTest {
	@Test
	public void nextLevelAfterAWorldsLastLevelOpensTheMenuOnTheNextWorld() {
		clearLastLevelAndGoNext(0, 1);
	}

	/** Clears the world's level 30, taps Next and expects the menu on menuWorld's level selector. */
	static void clearLastLevelAndGoNext(int world, int menuWorld) {
		GameDriver game = GameDriver.startToMenu();
		// Index 29 is level 30, unlocked here so it can be started; clearing it must lift the
		// count to 30.
		UserDataManager.SetHighestUnlockedLevel(world, 29);
		GameScene level = game.startLevel(world, 29);
		game.play(1275, 2275, 3275, 4575, 5575, 6575);
		game.waitFor(() -> level.getChildScene() instanceof LevelCompletedScreen, 3);
		game.run(1);

		game.tap(game.shown(WorldCommonResources.Get().NextLevelButton));
		game.waitFor(() -> game.scene() instanceof MainMenuScene, 5);
		game.run(2);
		assertTrue(game.scene().getChildScene() instanceof LevelSelectorScreen);
		List<LevelSelectorButton> buttons = GameDriver.find(game.scene(), LevelSelectorButton.class, b -> true);
		// The non-empty check matters, because allMatch is true on an empty list.
		assertTrue(!buttons.isEmpty() && buttons.stream().allMatch(b -> b.worldIndex == menuWorld));
		assertTrue(GameDriver.sfx("MenuSceneBackgroundMusic").isPlaying());
		assertEquals(30, UserDataManager.GetHighestUnlockedLevel(world));
	}
}
