/*
 * Follows a level start from the world's selector: a press and release on the button for level
 * index 1, the loading scene with its text, then the game scene with its startup screen as child.
 * It checks the level as built before the run (two parallax layers, the road's first sprite, both
 * characters in the main layer, the flag, the HUD score board). Santa stays still and the level
 * music stays silent until a tap on the camera centre sets the state to Running, removes the
 * startup screen and counts one play.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Input.LevelSelectorButton;
import selmevo.christmassaga.free.Input.LevelStartupScreen;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

@RunWith(RobolectricTestRunner.class)
public class LevelStartTest {
	@Test
	public void tappingAnUnlockedLevelLoadsItsSceneAndATapStartsTheRun() {
		GameDriver game = GameDriver.startToMenu();
		UserDataManager.SetTotalCoins(42);
		UserDataManager.SetHighestUnlockedLevel(0, 1);
		game.openWorld(0);
		LevelSelectorButton button = GameDriver.find(game.scene(), LevelSelectorButton.class,
				b -> b.worldIndex == 0 && b.levelIndex == 1).get(0);
		// The press, a short run and the release are separate steps, so the button gets a down and
		// an up touch with time between them.
		game.press(button);
		game.run(0.1f);
		game.release(button);
		// The loading scene must appear within one second of the release.
		game.waitFor(() -> game.scene() instanceof LoadingScene, 1);
		game.text("Loading...");
		game.waitFor(() -> game.scene() instanceof GameScene, 5);
		game.run(0.5f);

		GameScene level = (GameScene) game.scene();
		assertTrue(level.getChildScene() instanceof LevelStartupScreen);
		game.text("Level 2");
		game.text("tap to start..");
		// the world's parallax layers, the road, Santa, the Grinch and the flag at the level end
		ParallaxBackground background = (ParallaxBackground) level.getBackground();
		assertEquals(2, background.getParallaxEntities().size());
		assertTrue(((Sprite) level.roadLayer.getChildByIndex(0)).getTextureRegion() == selmevo.christmassaga.free.Levels.LevelItemType.GetTextureRegion(selmevo.christmassaga.free.Levels.LevelItemType.World0RunningPlatform));
		assertTrue(level.santa.getParent() == level.mainCharactorLayer && level.grinch.getParent() == level.mainCharactorLayer);
		Sprite flag = GameDriver.find(level, Sprite.class, s -> s.getTextureRegion() == WorldCommonResources.Get().Flag).get(0);
		// The flag's left edge, its x minus half its width, must be at 3600 within 1.
		assertEquals(3600, flag.getX() - flag.getWidth() / 2, 1);
		// the score board: score, the saved coins and three unlit stars
		game.text("0");
		// The 42 coins seeded above appear on the score board.
		game.text("42");
		assertEquals(3, GameDriver.find(game.camera().getHUD(), TiledSprite.class,
				s -> s.getTiledTextureRegion() == WorldCommonResources.Get().LevelStars && s.getCurrentTileIndex() == 1).size());
		game.run(1);
		// After a full second Santa is still at x 0 within 1, so nothing moves before the tap.
		assertEquals(0, level.santa.getX(), 1);
		assertFalse(GameDriver.sfx("GameSceneBackgroundMusic").isPlaying());

		game.tapScene(game.camera().getCenterX(), game.camera().getCenterY());
		assertEquals(GameScene.GameState.Running, level.gameState);
		assertFalse(level.hasChildScene());
		// Past 100 on x right after the tap, so the run has begun moving him.
		assertTrue(level.santa.getX() > 100);
		assertTrue(GameDriver.sfx("GameSceneBackgroundMusic").isPlaying());
		// One play is counted for world 0, level index 1 by the time the run has started.
		assertEquals(1, UserDataManager.GetWorldLevelPlayCount(0, 1));
	}
}
