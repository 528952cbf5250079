/*
 * Plays space levels 25 and 26 with the jump for each level's moving enemy left out, reaching the
 * second with Next. watchPenalty runs around every frame and compares score, coins and stars with
 * the values from the previous call. Any drop in score counts as a hit and must be exactly 10,
 * leave coins and stars unchanged and show a red -10 indicator near Santa. Both levels must still
 * be cleared with 3 stars, one hit each.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.text.Text;
import org.andengine.util.adt.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Effects.PointsIndicator;
import selmevo.christmassaga.free.Input.LevelCompletedScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

/**
 * Space levels 25 and 26 (world 2, levels 24 and 25), the second reached with Next: running into
 * the pumpkin rolling at Santa, then into the walking alien, each takes 10 points (and no coin or
 * star), shown as a red -10 where it hit him, and Santa runs on to clear the level with 3 stars.
 */
@RunWith(RobolectricTestRunner.class)
public class ElementPenaltiesTest {
	GameDriver game;
	GameScene scene;
	/**
	 * Counted over both levels: 1 after the first, 2 after the second.
	 */
	int hits;

	@Test
	public void pumpkinAndAlienTakeTenPointsAndSantaRunsOn() {
		game = GameDriver.startToMenu();
		UserDataManager.SetHighestUnlockedLevel(2, 24);
		scene = game.startLevel(2, 24);
		// the pumpkin starts at 4462 and rolls at Santa; the jump meant for it (at 3275) is left out
		game.playLevel(scene, new int[] { 1275, 2275, 4275, 5275, 6275 }, this::watchPenalty);
		assertEquals(1, hits);
		assertEquals(GameScene.GameState.LevelCleared, scene.gameState);
		assertEquals(3, scene.stars);

		game.waitFor(() -> scene.getChildScene() instanceof LevelCompletedScreen, 3);
		game.run(2);
		// Next reloads the level scene, so scene is replaced with the new GameScene.
		scene = game.tapAndAwaitLevelStart(WorldCommonResources.Get().NextLevelButton);
		assertEquals(25, SceneManager.getInstance().getLevelIndex());
		// the alien starts at 7462 and walks at Santa; no jump at 6275
		game.playLevel(scene, new int[] { 1275, 2275, 3275, 4275, 5275 }, this::watchPenalty);
		assertEquals(2, hits);
		assertEquals(GameScene.GameState.LevelCleared, scene.gameState);
		assertEquals(3, scene.stars);
	}

	/**
	 * The previous frame's values, compared with the current ones on every call.
	 */
	int score, coins, stars;
	/**
	 * The GameScene those values came from; when the scene changes they are taken afresh, so the
	 * new level's starting totals are not mistaken for a change.
	 */
	GameScene watched;

	private void watchPenalty() {
		if (watched != scene) {
			watched = scene;
			score = scene.score;
			coins = scene.coins;
			stars = scene.stars;
		}
		// Pickups only raise the score, so any drop is a hit.
		if (scene.score < score) {
			hits++;
			assertEquals(-10, scene.score - score);
			assertEquals(coins, scene.coins);
			assertEquals(stars, scene.stars);
			assertTrue(scene.santa.getX() > 3000);
			float santaX = scene.santa.getX();
			// Looks for a visible PointsIndicator attached to the scene, with red text reading -10
			// within 150 units of Santa's x.
			assertTrue("a red -10 shows where Santa was hit", !GameDriver.find(scene, PointsIndicator.class, p -> {
				Text t = GameDriver.field(p, "pointsText");
				return p.isVisible() && p.hasParent() && t.getText().toString().equals("-10") && t.getColor().equals(Color.RED)
						&& Math.abs(t.getX() - santaX) < 150;
			}).isEmpty());
		}
		// Updated on every call, so each hit is counted once.
		score = scene.score;
		coins = scene.coins;
		stars = scene.stars;
	}
}
