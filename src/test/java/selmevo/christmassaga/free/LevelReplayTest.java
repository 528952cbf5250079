/*
 * Seeds a level 1 high score of 99999 and clears the level. Stars are still saved as 3, but the
 * world score stays 99999 and no new-record sprite appears. The levels button then returns to the
 * menu with the level selector open.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelCompletedScreen;
import selmevo.christmassaga.free.Input.LevelSelectorScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

@RunWith(RobolectricTestRunner.class)
public class LevelReplayTest {
	@Test
	public void clearingBelowTheHighScoreKeepsItShowsNoNewRecordAndTheLevelsButtonLeaves() {
		GameDriver game = GameDriver.startToMenu();
		// The seeded score is set above what the run reaches, so the clear cannot replace it.
		UserDataManager.TryToSetLevelHighScore(0, 0, 99999);
		WorldCommonResources common = WorldCommonResources.Get();
		GameScene level = game.startLevel(0, 0);
		game.play();
		game.waitFor(() -> level.getChildScene() instanceof LevelCompletedScreen, 3);
		game.run(2);

		assertEquals(3, UserDataManager.GetLevelStars(0, 0));
		assertEquals(99999, UserDataManager.GetWorldScore(0));
		// The whole level scene is searched, child screen included, so no new-record sprite exists
		// anywhere.
		assertTrue(GameDriver.find(level, Sprite.class, s -> s.getTextureRegion() == common.NewHighScore).isEmpty());

		game.tap(game.shown(common.GotoLevelSelectorButton));
		game.waitFor(() -> game.scene() instanceof MainMenuScene, 5);
		game.run(2);
		assertTrue(game.scene().getChildScene() instanceof LevelSelectorScreen);
	}
}
