/*
 * Plays space level 27 three times through Restart, each run jumping further. A per-frame callback
 * watches positions inside the scene. The first run checks the Grinch's height over the obstacle
 * while Santa stays on the ground. The other runs record the first bomb and where the Grinch stood
 * when it appeared, and measure the first burner's physics strip against its sprite. The fields
 * carry what the callbacks see across frames and runs, and restart() replaces the scene between
 * runs. FireStripTest reuses watchStrip by setting game and scene itself.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.physics.box2d.Body;

import selmevo.christmassaga.free.Elements.Bomb;
import selmevo.christmassaga.free.Elements.ElectricDoor;
import selmevo.christmassaga.free.Elements.IGameElement;
import selmevo.christmassaga.free.Input.LevelFailedScreen;

/**
 * Space level 27 (world 2, level 26: obstacles at 1500 and 2500, a bomb action at 4031, an
 * electric door at 6800), played three times through Restart: not jumping the first obstacle,
 * it stops Santa and ends the run while the Grinch has jumped it; jumping the obstacles but not
 * the bomb the Grinch throws at the bomb action, the bomb burns Santa; jumping the bomb too, the
 * electric door burns him. A burner's strip (a tenth of its height) shows along its bottom edge.
 */
@RunWith(RobolectricTestRunner.class)
public class ElementHazardsTest {
	GameDriver game;
	GameScene scene;
	/**
	 * The Grinch's x on the frame the bomb first appears; -1 until then.
	 */
	float grinchXAtThrow = -1;
	/**
	 * The first bomb seen; it stays set so later frames leave grinchXAtThrow alone.
	 */
	Bomb bomb;
	/**
	 * NaN until the first burner is measured; the find predicate in watchStrip tests it, so only
	 * that first frame is measured.
	 */
	float stripGap = Float.NaN;

	@Test
	public void obstacleStopsSantaGrinchJumpsAndThrowsBombBurnersBurnSanta() {
		game = GameDriver.startToMenu();
		UserDataManager.SetHighestUnlockedLevel(2, 26);
		scene = game.startLevel(2, 26);

		// 1: no jump; the Grinch, 1000 ahead, clears the obstacle at 1500 while over it
		float[] obstacle = new float[4];
		game.playLevel(scene, new int[0], () -> {
			for (IGameElement e : GameDriver.<List<IGameElement>>field(scene, "currentGameElementArray"))
				if (e.GetX() == 1500 && e.GetType() == selmevo.christmassaga.free.Elements.GameElementType.Obstacle) {
					obstacle[0] = e.GetX() - e.GetWidth() / 2;
					obstacle[1] = e.GetX() + e.GetWidth() / 2;
					obstacle[2] = e.GetY() + e.GetHeight() / 2;
				}
			float gx = scene.grinch.getX(), half = scene.grinch.getWidth() / 2;
			// While any part of the Grinch is over the obstacle, his bottom edge must be at or
			// above its top, with 2 units of slack.
			if (obstacle[1] > 0 && gx + half > obstacle[0] && gx - half < obstacle[1])
				assertTrue("Grinch over the obstacle", scene.grinch.getY() - scene.grinch.getHeight() / 2 >= obstacle[2] - 2);
			if (obstacle[1] > 0 && gx - half > obstacle[1])
				obstacle[3] = 1;
		});
		assertEquals(GameScene.GameState.LevelFailed, scene.gameState);
		assertEquals("Stopped", GameDriver.field(scene.santa, "state").toString());
		// Santa's right edge stops within 3 units of the obstacle's left edge: he ran into it.
		assertEquals(obstacle[0], scene.santa.getX() + scene.santa.getWidth() / 2, 3);
		assertEquals("Grinch got past the obstacle", 1, obstacle[3], 0);
		restart();

		// 2: jumps over both obstacles; the Grinch throws a bomb at the bomb action and it burns Santa
		game.playLevel(scene, new int[] { 1275, 2275 }, this::watchBomb);
		// The bomb first appears with the Grinch within 25 units of the bomb action's x.
		assertEquals(4031, grinchXAtThrow, 25);
		assertEquals(GameScene.GameState.LevelFailed, scene.gameState);
		assertEquals("Burned", GameDriver.field(scene.santa, "state").toString());
		assertTrue(bomb.IsUtilized());
		assertFalse(bomb.isVisible());
		// The bomb reached Santa before he got to 4031.
		assertTrue(scene.santa.getX() > 3000 && scene.santa.getX() < 4031);
		restart();

		// 3: jumps over the bomb as well; the electric door at 6800 burns him
		bomb = null;
		game.playLevel(scene, new int[] { 1275, 2275, 3275, 4575, 5575 }, () -> {
			watchBomb();
			watchStrip(ElectricDoor.class);
		});
		assertEquals(0, stripGap, 1);
		assertFalse(bomb.IsUtilized());
		assertEquals("Burned", GameDriver.field(scene.santa, "state").toString());
		assertEquals(GameScene.GameState.LevelFailed, scene.gameState);
		// 150 * 0.4 / 2 = 30, so this is x 6770.
		float doorLeft = 6800 - 150 * 0.4f / 2;
		// Santa's right edge stops within 10 units of that point.
		assertEquals(doorLeft, scene.santa.getX() + scene.santa.getWidth() / 2, 10);
	}

	/** On the burner's first frame: its strip's centre less that of a strip along its bottom edge. */
	void watchStrip(Class<? extends AnimatedSprite> burner) {
		// The predicate is true only while stripGap is NaN, so the loop measures only on the first
		// frame a burner is found.
		for (AnimatedSprite b : GameDriver.find(scene, burner, x -> Float.isNaN(stripGap))) {
			Body body = GameDriver.field(b, "body");
			// The body's Box2D position times 32 gives scene units; a strip a tenth of the height
			// has its centre a twentieth above the bottom edge. For a sprite at y 100 that is 80
			// high, the edge is at 60 and the centre at 64, so a body at y 2.0 gives a gap of 0.
			stripGap = body.getPosition().y * 32 - (b.getY() - b.getHeight() / 2 + b.getHeight() / 20);
		}
	}

	private void watchBomb() {
		List<Bomb> bombs = GameDriver.find(scene, Bomb.class, b -> true);
		if (bomb == null && !bombs.isEmpty()) {
			bomb = bombs.get(0);
			grinchXAtThrow = scene.grinch.getX();
			// On the throw frame the Grinch is in his throwing state.
			assertEquals("ThrowingBomb", GameDriver.field(scene.grinch, "state").toString());
			// The bomb starts within 20 units of the Grinch's x.
			assertEquals(grinchXAtThrow, bomb.getX(), 20);
		}
	}

	/** Taps Restart on the failed screen and waits for the level's start screen. */
	private void restart() {
		// The failed screen must come within 3 s; the second after lets it settle before Restart
		// is tapped.
		game.waitFor(() -> scene.getChildScene() instanceof LevelFailedScreen, 3);
		game.run(1);
		scene = game.restartLevel();
	}
}
