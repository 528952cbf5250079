/*
 * Checks that back on the start screen does nothing, while back during play opens the paused
 * screen, pauses the music and freezes Santa. Resume restarts both. An activity pause from the
 * Robolectric controller also pauses, and the game stays paused after the activity resumes. The
 * levels button then returns to the menu's level selector with the menu music playing.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.BaseAudioEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelPausedScreen;
import selmevo.christmassaga.free.Input.LevelSelectorScreen;
import selmevo.christmassaga.free.Input.LevelStartupScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

@RunWith(RobolectricTestRunner.class)
public class LevelPauseTest {
	@Test
	public void backOrAnActivityPauseWhileRunningPausesUntilResumeOrTheLevelsButton() {
		GameDriver game = GameDriver.startToMenu();
		BaseAudioEntity music = GameDriver.sfx("GameSceneBackgroundMusic");
		GameScene level = game.startLevel(0, 0);
		// back on the start screen does nothing
		game.back();
		assertTrue(level.getChildScene() instanceof LevelStartupScreen);

		game.runTo(500);
		game.back();
		assertTrue(level.getChildScene() instanceof LevelPausedScreen);
		game.text("Paused");
		assertTrue(music.isPaused());
		float x = level.santa.getX();
		game.run(1);
		// Santa moves less than 0.1 units in a second of pause.
		assertEquals(x, level.santa.getX(), 0.1);

		game.tap(game.shown(WorldCommonResources.Get().ResumeLevelButton));
		assertEquals(GameScene.GameState.Running, level.gameState);
		assertFalse(level.hasChildScene());
		assertTrue(music.isPlaying());
		// After the resume tap Santa is more than 100 units past where he was paused.
		assertTrue(level.santa.getX() > x + 100);

		game.controller.pause();
		assertTrue(level.getChildScene() instanceof LevelPausedScreen);
		assertTrue(music.isPaused());
		game.controller.resume();
		game.run(1);
		// A second after the activity resumes, the paused screen is still up; only a button leaves
		// it.
		assertTrue(level.getChildScene() instanceof LevelPausedScreen);
		game.tap(game.shown(WorldCommonResources.Get().GotoLevelSelectorButton));
		game.waitFor(() -> game.scene() instanceof MainMenuScene, 5);
		game.run(2);
		assertTrue(game.scene().getChildScene() instanceof LevelSelectorScreen);
		assertTrue(GameDriver.sfx("MenuSceneBackgroundMusic").isPlaying());
	}
}
