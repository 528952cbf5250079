/*
 * Checks the fire's burning strip on congo level 6 by reusing ElementHazardsTest's watchStrip. It
 * fills that test's game and scene fields itself, since watchStrip reads them, and jumps the two
 * obstacles. The strip's centre must lie within 1 unit of where a strip along the fire's bottom
 * edge would be.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Elements.Fire;

/**
 * Congo level 6 (world 1, level 5), jumping the obstacles at 1500 and 2500: the fire at 3500
 * shows with its burning strip along its bottom edge, as the electric door does in ElementHazardsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class FireStripTest {
	@Test
	public void fireStripShowsAlongItsBottomEdge() {
		ElementHazardsTest hazards = new ElementHazardsTest();
		hazards.game = GameDriver.startToMenu();
		UserDataManager.SetHighestUnlockedLevel(1, 5);
		hazards.scene = hazards.game.startLevel(1, 5);
		hazards.game.playLevel(hazards.scene, new int[] { 1275, 2275 }, () -> hazards.watchStrip(Fire.class));
		assertEquals(0, hazards.stripGap, 1);
	}
}
