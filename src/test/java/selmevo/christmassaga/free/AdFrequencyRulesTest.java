/*
 * Checks the rules behind interstitial ads by calling AdManager's static methods directly, not
 * through play. The coin balance shows whether an ad ran, since each shown ad pays 50 coins.
 * CanShowNextLevelAd is then read directly to find how many level failures push the counter over
 * its limit.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Util.Ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AdFrequencyRulesTest {
	@Test
	public void failuresCountHalfAndNoLevelAdBeforeWorldZeroPassesTheMinimum() {
		GameDriver game = GameDriver.startToMenu();
		// counter 2 + 2 clears = 4 > 3, but world 0 progress 0, then 2, is not above 2
		AdManager.OnLevelCleared();
		AdManager.OnLevelCleared();
		// Neither this call nor the one after shows an ad; the second of game time that follows
		// lets any ad pay out, so a balance of 0 proves none ran.
		AdManager.ShowAd();
		UserDataManager.SetHighestUnlockedLevel(0, 2);
		AdManager.ShowAd();
		game.run(1);
		assertEquals(0, UserDataManager.GetTotalCoins());

		// Only the world's progress changes here; the counter is still 4, so this call shows the
		// ad.
		UserDataManager.SetHighestUnlockedLevel(0, 3);
		AdManager.ShowAd();
		game.run(1);
		assertEquals(50, UserDataManager.GetTotalCoins());

		// from 0, six failures reach 3.0, not above 3; the seventh passes it
		for (int i = 0; i < 6; i++)
			AdManager.OnLevelFailed();
		// CanShowNextLevelAd reports the rule without showing an ad, so the count can be probed
		// one failure at a time.
		assertFalse(AdManager.CanShowNextLevelAd());
		AdManager.OnLevelFailed();
		assertTrue(AdManager.CanShowNextLevelAd());
	}
}
