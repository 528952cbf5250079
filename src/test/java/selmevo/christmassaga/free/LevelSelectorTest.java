/*
 * Opens world index 2 with level index 16 unlocked and stars saved on levels 0, 1 and 16, then
 * checks the level selector screen. It shows two pages of 15 buttons with lock, star and number
 * state, and opens on the page of the highest unlocked level. A drag changes the page and the
 * indicator follows. The close button and back both close it after shrinking and tilting the
 * background.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelPage;
import selmevo.christmassaga.free.Input.LevelSelector;
import selmevo.christmassaga.free.Input.LevelSelectorButton;
import selmevo.christmassaga.free.Input.LevelSelectorScreen;
import selmevo.christmassaga.free.Input.SelectorPageIndicatior;
import selmevo.christmassaga.free.Resources.MenuResources;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectorTest {
	GameDriver game;

	@Test
	public void centredWorldOpensTwoPagesOfButtonsWithLocksAndStarsAndClosesByButtonOrBackKey() {
		game = GameDriver.startToMenu();
		// Index 16 falls on page 1 (16 / 15 = 1), so the selector must open on the second page.
		UserDataManager.SetHighestUnlockedLevel(2, 16);
		UserDataManager.SetLevelStars(2, 0, 3);
		UserDataManager.SetLevelStars(2, 1, 2);
		UserDataManager.SetLevelStars(2, 16, 1);
		float w = game.camera().getWidth(), h = game.camera().getHeight();

		game.openWorld(2);
		Scene screen = game.topScene();
		assertTrue(screen instanceof LevelSelectorScreen);
		Sprite background = background(screen);
		assertEquals(1, background.getScaleX(), 0);
		assertEquals(0, background.getRotation(), 0);
		assertTrue(GameDriver.find(screen, LevelSelector.class, s -> true).get(0).isVisible());

		List<LevelPage> pages = GameDriver.find(screen, LevelPage.class, p -> true);
		assertEquals(2, pages.size());
		for (int page = 0; page < 2; page++) {
			List<LevelSelectorButton> buttons = GameDriver.find(pages.get(page), LevelSelectorButton.class, b -> true);
			assertEquals(15, buttons.size());
			for (int i = 0; i < 15; i++) {
				LevelSelectorButton button = buttons.get(i);
				// level = page * 15 + i; e.g. page 1, i = 1 gives level 16, expected with 1 star.
				int level = page * 15 + i, stars = level == 0 ? 3 : level == 1 ? 2 : level == 16 ? 1 : 0;
				Text number = (Text) button.getChildByIndex(0);
				assertEquals(2, button.worldIndex);
				assertEquals(level, button.levelIndex);
				// Unlocked levels use tile 3 - stars (3 stars gives tile 0, none gives tile 3);
				// levels above 16 are locked, use tile 4 and hide their number.
				assertEquals("level " + level, level > 16 ? 4 : 3 - stars, button.getCurrentTileIndex());
				assertEquals("level " + level, level <= 16, number.isVisible());
				assertEquals(String.valueOf(level + 1), number.getText().toString());
			}
		}
		// opens on the page of the highest unlocked level; a drag changes the page
		assertEquals(w / 2, pages.get(1).getSceneCenterCoordinates()[0], 1);
		assertSelected(screen, 1);
		// A rightward drag of 0.6 * w / 2 is enough to move back to page 0.
		game.dragScene(w / 2, h / 2, 0.6f * w / 2, 0);
		assertEquals(w / 2, pages.get(0).getSceneCenterCoordinates()[0], 1);
		assertSelected(screen, 0);
		// a tap while the strip eases back from a drag past the first page
		game.dragThenTap(w / 2, h / 20, 2 * w, 0);
		// The tap after a drag 2 * w past page 0 leaves page 0 selected.
		assertSelected(screen, 0);

		game.tap(game.shown(MenuResources.Get().LevelSelectorCloseButton));
		assertClosedAfterShrink(background);

		// Tapping the centre of the menu reopens the centred world's selector for the back-key
		// check.
		game.tapScene(w / 2, h / 2);
		game.run(1);
		screen = game.topScene();
		assertTrue(screen instanceof LevelSelectorScreen);
		game.back();
		assertClosedAfterShrink(background(screen));
	}

	/**
	 * Takes the first sprite drawn with the world background region.
	 */
	private static Sprite background(Scene screen) {
		return GameDriver.find(screen, Sprite.class, s -> s.getTextureRegion() == MenuResources.Get().WorldSpaceBackground).get(0);
	}

	private static void assertSelected(Scene screen, int page) {
		SelectorPageIndicatior indicator = GameDriver.find(screen, SelectorPageIndicatior.class, s -> true).get(0);
		for (int i = 0; i < 2; i++)
			assertEquals(i == page ? 1.5f : 1f, indicator.getChildByIndex(i).getScaleX(), 0);
	}

	private void assertClosedAfterShrink(Sprite background) {
		// After 0.5 s the screen must be gone, leaving the background at scale 0.5 and rotation
		// 10.
		game.run(0.5f);
		assertFalse(game.scene().hasChildScene());
		assertEquals(0.5f, background.getScaleX(), 0);
		assertEquals(10, background.getRotation(), 0);
	}
}
