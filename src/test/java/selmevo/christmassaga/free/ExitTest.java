/*
 * Checks that the back key on the title page shows an exit ad and exits the process once no ad is
 * showing. A security manager turns System.exit into an Exit exception carrying the status and
 * whether an ad was showing at that moment. A second ad is then held open by hand for a second and
 * released, and the exit must only come after the release. The security manager is removed in all
 * cases.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Util.Ads.AdHandler;
import selmevo.christmassaga.free.Util.Ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	/**
	 * Extends SecurityException so it leaves System.exit through checkExit and reaches the catch
	 * below.
	 */
	static class Exit extends SecurityException {
		final int status;
		/**
		 * Read when the exception is built, which is at the moment of exit.
		 */
		final boolean adShown = AdManager.GetIsAdShown();

		Exit(int status) {
			this.status = status;
		}
	}

	@Test
	public void backOnTitlePageShowsExitAdThenExits() {
		GameDriver game = GameDriver.startToMenu();
		// checkPermission does nothing, so every other check passes and only exit is intercepted.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {}

			@Override
			public void checkExit(int status) {
				throw new Exit(status);
			}
		});
		try {
			game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(AdManager.GetIsAdShown());
			// a second ad is held open: no exit while it shows
			AdHandler ad = AdManager.ShowAdWithoutChecks(true);
			// Idling runs the ad's posted setup before it is marked shown.
			shadowOf(Looper.getMainLooper()).idle();
			ad.SetIsAdShown(true);
			game.run(1);
			// Only after this release may the game exit; the second of time that follows gives it
			// the chance.
			ad.SetIsAdShown(false);
			game.run(1);
			// Reached only if no exit happened.
			fail("no exit");
		} catch (Exit exit) {
			assertEquals(0, exit.status);
			// No ad was showing when the exit came.
			assertFalse(exit.adShown);
		} finally {
			System.setSecurityManager(null);
		}
	}
}
