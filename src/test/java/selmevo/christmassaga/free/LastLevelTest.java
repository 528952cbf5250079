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
public class LastLevelTest {
	@Test
	public void nextLevelAfterTheLastWorldsLastLevelGoesBackToTheMenu() {
		GameDriver game = GameDriver.startToMenu();
		UserDataManager.SetHighestUnlockedLevel(2, 29);
		GameScene level = game.startLevel(2, 29);
		game.play(1275, 2275, 3275, 4575, 5575, 6575);
		game.waitFor(() -> level.getChildScene() instanceof LevelCompletedScreen, 3);
		game.run(1);

		game.tap(game.shown(WorldCommonResources.Get().NextLevelButton));
		game.waitFor(() -> game.scene() instanceof MainMenuScene, 5);
		game.run(2);
		// the menu opens on the last world's level selector
		assertTrue(game.scene().getChildScene() instanceof LevelSelectorScreen);
		List<LevelSelectorButton> buttons = GameDriver.find(game.scene(), LevelSelectorButton.class, b -> true);
		assertTrue(!buttons.isEmpty() && buttons.stream().allMatch(b -> b.worldIndex == 2));
		assertTrue(GameDriver.sfx("MenuSceneBackgroundMusic").isPlaying());
		assertEquals(30, UserDataManager.GetHighestUnlockedLevel(2));
	}
}
