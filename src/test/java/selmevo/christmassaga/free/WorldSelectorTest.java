/*
 * Walks through the world selector opened by Play: the title slides out, four cards sit half a
 * screen apart, drags snap to the nearest card, Back and the device back both return to the title,
 * and taps choose which world's levels open. The helpers read the scene through the shared game
 * field, so it must be set first. World 1's saved high score is what the Congo card's total shows.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelSelectorButton;
import selmevo.christmassaga.free.Input.SelectorPageIndicatior;
import selmevo.christmassaga.free.Input.WorldSelector;
import selmevo.christmassaga.free.Resources.MenuResources;

@RunWith(RobolectricTestRunner.class)
public class WorldSelectorTest {
	GameDriver game;

	@Test
	public void playSlidesInFourWorldCardsThatDragSnapsAndBackReturnsToTitle() {
		game = GameDriver.startToMenu();
		UserDataManager.TryToSetLevelHighScore(1, 0, 1234);
		MenuResources menu = MenuResources.Get();
		float w = game.camera().getWidth(), h = game.camera().getHeight();

		game.tap(game.shown(menu.PlayButton));
		game.run(1);
		assertTrue(game.shown(menu.GameTitle).getSceneCenterCoordinates()[0] < 0);
		// The strip sits at x 0 with cards at w/2·(i+1), so card 0 starts centred; on an 800-wide
		// camera the cards sit at 400, 800, 1200 and 1600.
		assertEquals(0, selectorX(), 1);
		IEntity[] cards = { game.shown(menu.WorldParisBackground), game.shown(menu.WorldCongoBackground),
				game.shown(menu.WorldSpaceBackground), game.shown(menu.PeraliyanAd) };
		for (int i = 0; i < 4; i++)
			assertEquals(w / 2 * (i + 1), cards[i].getSceneCenterCoordinates()[0], 1);
		assertCentred("Paris", "Total: 0", 0);

		// a drag of 0.6 card steps moves the strip, and the strip snaps on to the next card
		game.dragScene(w / 2, h / 2, -0.6f * w / 2, 0);
		// One step is w/2: a 0.6-step drag to the left, followed by the snap, brings card 1 from w
		// to w/2.
		assertEquals(w / 2, cards[1].getSceneCenterCoordinates()[0], 1);
		assertCentred("Congo", "Total: 1234", 1);
		// a drag of 0.4 steps snaps back
		game.dragScene(w / 2, h / 2, 0.4f * w / 2, 0);
		assertCentred("Congo", "Total: 1234", 1);

		game.tap(game.shown(menu.BackButton));
		assertTitle(w);
		game.tap(game.shown(menu.PlayButton));
		game.run(1);
		game.back();
		assertTitle(w);

		// a tap left of the centred card goes to the centred card
		game.tap(game.shown(menu.PlayButton));
		game.run(1);
		// Congo was centred before Back and world 1 opens here, so reopening the selector keeps
		// the last card centred.
		game.tapScene(w / 10, h / 2);
		game.run(1);
		assertTrue(game.scene().hasChildScene());
		assertTrue(GameDriver.find(game.topScene(), LevelSelectorButton.class, b -> b.worldIndex == 1).size() == 30);

		// a tap while the strip eases back from a drag past the first card goes to the first card
		game.back();
		game.dragThenTap(w / 2, h / 2, 2 * w, 0);
		game.run(1);
		assertTrue(GameDriver.find(game.topScene(), LevelSelectorButton.class, b -> b.worldIndex == 0).size() == 30);
	}

	private float selectorX() {
		return GameDriver.find(game.scene(), WorldSelector.class, s -> true).get(0).getSceneCenterCoordinates()[0];
	}

	private void assertCentred(String name, String total, int card) {
		assertTrue(game.text(name).getY() > 0.8f * game.camera().getHeight());
		game.text(total);
		SelectorPageIndicatior indicator = GameDriver.find(game.scene(), SelectorPageIndicatior.class, s -> true).get(0);
		for (int i = 0; i < 4; i++)
			assertEquals("indicator " + i, i == card ? 1.5f : 1f, indicator.getChildByIndex(i).getScaleX(), 0);
	}

	/**
	 * On the title the selector moves to x = w, one width right of the 0 it holds while shown.
	 */
	private void assertTitle(float w) {
		game.run(1);
		assertEquals(MainMenuScene.MainMenuScreens.Title, MainMenuScene.mCurrentScreen);
		assertEquals(w / 2, game.shown(MenuResources.Get().GameTitle).getSceneCenterCoordinates()[0], 1);
		assertEquals(w, selectorX(), 1);
	}
}
