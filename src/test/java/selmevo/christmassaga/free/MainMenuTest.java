/*
 * Checks the title page right after start: the main menu scene shows six buttons, each visible
 * with its centre inside the camera, the menu music plays and the app start count is 1. Muting and
 * unmuting the music, directly and by two toggles, must leave the menu track playing and the level
 * track silent.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Resources.MenuResources;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@Test
	public void startShowsTitlePageWithSixButtonsAndMenuMusic() {
		GameDriver game = GameDriver.startToMenu();

		assertTrue(game.scene() instanceof MainMenuScene);
		MenuResources menu = MenuResources.Get();
		for (ITextureRegion button : new ITextureRegion[] { menu.PlayButton, menu.AboutButton, menu.FacebookButton,
				menu.TwitterButton, menu.HighScoresButton, menu.ShopButton }) {
			IEntity shown = game.shown(button);
			float[] centre = shown.getSceneCenterCoordinates();
			assertTrue(shown.isVisible());
			// The centre must lie strictly inside 0 to width and 0 to height; the message prints
			// the centre of a button that falls outside.
			assertTrue("on screen: " + centre[0] + "," + centre[1], centre[0] > 0 && centre[0] < game.camera().getWidth()
					&& centre[1] > 0 && centre[1] < game.camera().getHeight());
		}
		assertTrue(GameDriver.sfx("MenuSceneBackgroundMusic").isPlaying());
		// 1 because startToMenu is the only start in this test.
		assertEquals(1, UserDataManager.GetAppStartedTimes());

		// music muted and on again, either way: the menu track plays, the level's does not
		SFXManager.setMusicMuted(true);
		SFXManager.setMusicMuted(false);
		assertFalse(GameDriver.sfx("GameSceneBackgroundMusic").isPlaying());
		SFXManager.toggleMusicMuted();
		SFXManager.toggleMusicMuted();
		assertFalse(GameDriver.sfx("GameSceneBackgroundMusic").isPlaying());
		assertTrue(GameDriver.sfx("MenuSceneBackgroundMusic").isPlaying());
	}
}
