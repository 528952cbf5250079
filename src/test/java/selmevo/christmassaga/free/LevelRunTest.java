/*
 * Starts level index 1 and checks that Santa runs right at about 312 units a second at a height of
 * 250. The camera centre stays a third of a screen width ahead of him. Elements are made only
 * within 1.5 screens ahead and are dropped once behind the camera's left edge.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Elements.IGameElement;

@RunWith(RobolectricTestRunner.class)
public class LevelRunTest {
	GameDriver game;
	GameScene level;

	@Test
	public void santaRunsRightTheCameraFollowsAndElementsComeAndGoWithIt() {
		game = GameDriver.startToMenu();
		UserDataManager.SetHighestUnlockedLevel(0, 1);
		level = game.startLevel(0, 1);
		game.runTo(1);
		float width = game.camera().getWidth();

		// on the first frames only the elements up to one and a half screens ahead are made
		assertTrue(elements().stream().allMatch(e -> e.GetX() - e.GetWidth() / 2 <= game.camera().getCenterX() + width * 1.5f));
		// The element at x 3380, the last coin, is still more than 1.5 screens ahead and not yet
		// made.
		assertTrue(elements().stream().noneMatch(e -> e.GetX() == 3380));

		game.runTo(1000);
		float x = level.santa.getX();
		game.run(1);
		assertEquals(312, level.santa.getX() - x, 10);
		assertEquals(250, level.santa.getY(), 2);
		// Camera centre = Santa's x + width / 3, within 1 unit.
		assertEquals(level.santa.getX() + width / 3, game.camera().getCenterX(), 1);

		// the camera's left edge has passed the first coins: they are gone; the last coin has come in
		float left = game.camera().getXMin();
		assertTrue(left > 700);
		assertTrue(elements().stream().allMatch(e -> e.GetX() + e.GetWidth() / 2 >= left));
		assertTrue(elements().stream().anyMatch(e -> e.GetX() == 3380));
	}

	/**
	 * Keeps only elements whose entity is a direct child of the layer.
	 */
	List<IGameElement> elements() {
		return GameDriver.find(level.gameElementLayer, IGameElement.class, e -> e.GetEntity().getParent() == level.gameElementLayer);
	}
}
