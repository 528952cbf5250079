/*
 * Plays level 1 to its end and checks the cleared state, one laugh sound, three stars, and the
 * score and coins shown on the HUD. Saved stars, high score, unlocked level and coin total must
 * stay unchanged until the completed screen appears, about 1.7 s later. The screen's score then
 * counts up, three stars and the new-record sprite appear, and Next Level opens level 2.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelCompletedScreen;
import selmevo.christmassaga.free.Input.LevelStartupScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

@RunWith(RobolectricTestRunner.class)
public class LevelClearTest {
	@Test
	public void reachingTheLevelEndSavesTheResultAndTheCompletedScreenLeadsToTheNextLevel() {
		GameDriver game = GameDriver.startToMenu();
		// Starting from 5 coins shows when saving happens: the total stays 5 until the results,
		// then equals level.coins, which must be above 5.
		UserDataManager.SetTotalCoins(5);
		WorldCommonResources common = WorldCommonResources.Get();
		GameScene level = game.startLevel(0, 0);

		game.play();
		assertEquals(GameScene.GameState.LevelCleared, level.gameState);
		assertEquals(1, GameDriver.sfx("SantaLaughingSound").getPlayCount());
		assertEquals(3, level.stars);
		assertTrue(level.coins > 5 && level.score > 0);
		game.text(Integer.toString(level.score));
		game.text(Integer.toString(level.coins));
		assertEquals(3, GameDriver.find(game.camera().getHUD(), TiledSprite.class,
				s -> s.getTiledTextureRegion() == common.LevelStars && s.getCurrentTileIndex() == 0).size());

		// the results wait 1.7 s
		game.run(1.5f);
		assertFalse(level.hasChildScene());
		assertEquals(0, UserDataManager.GetLevelStars(0, 0));
		assertEquals(5, UserDataManager.GetTotalCoins());
		game.run(0.3f);
		LevelCompletedScreen screen = (LevelCompletedScreen) level.getChildScene();
		assertEquals(3, UserDataManager.GetLevelStars(0, 0));
		// Offering the same score again is refused, which shows it is already stored as the high
		// score.
		assertFalse(UserDataManager.TryToSetLevelHighScore(0, 0, level.score));
		assertEquals(level.score, UserDataManager.GetWorldScore(0));
		// World 0's highest unlocked level index becomes 1, the next level.
		assertEquals(1, UserDataManager.GetHighestUnlockedLevel(0));
		assertEquals(level.coins, UserDataManager.GetTotalCoins());

		// the score counts up, three stars glow, the new-record tag pops in
		Text score = GameDriver.find(screen, Text.class, t -> t.getY() == -120f).get(0);
		assertTrue(Integer.parseInt(score.getText().toString()) < level.score);
		Sprite newRecord = GameDriver.find(screen, Sprite.class, s -> s.getTextureRegion() == common.NewHighScore).get(0);
		assertFalse(newRecord.isVisible());
		game.run(2);
		assertEquals(Integer.toString(level.score), score.getText().toString());
		assertEquals(3, GameDriver.find(screen, Sprite.class, s -> s.getTextureRegion() == common.LevelStars.getTextureRegion(0)).size());
		assertTrue(newRecord.isVisible());

		game.tap(game.shown(common.NextLevelButton));
		game.waitFor(() -> game.scene() instanceof GameScene && game.scene().getChildScene() instanceof LevelStartupScreen, 5);
		game.text("Level 2");
		// Level index 1 is the one labelled "Level 2".
		assertEquals(1, SceneManager.getInstance().getLevelIndex());
	}
}
