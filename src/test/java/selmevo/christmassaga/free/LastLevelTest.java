/*
 * Runs the shared WorldEndTest helper for world index 2 and level argument 2.
 */
package selmevo.christmassaga.free;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LastLevelTest {
	@Test
	public void nextLevelAfterTheLastWorldsLastLevelGoesBackToTheMenuOnThatWorld() {
		WorldEndTest.clearLastLevelAndGoNext(2, 2);
	}
}
