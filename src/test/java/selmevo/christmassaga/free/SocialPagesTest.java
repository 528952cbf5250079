/*
 * Taps the Facebook and Twitter menu buttons and checks that each opens a view intent with the
 * expected address and is reported to both analytics stubs. Both event lists are static, so they
 * are cleared first to drop anything logged by startToMenu or by earlier tests.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Resources.MenuResources;

@RunWith(RobolectricTestRunner.class)
public class SocialPagesTest {
	@Test
	public void facebookOpensAppOrWebPageTwitterOpensWebPageEachReported() {
		GameDriver game = GameDriver.startToMenu();
		MenuResources menu = MenuResources.Get();
		FlurryAgent.LoggedEvents.clear();
		Tracker.SentHits.clear();

		game.tap(game.shown(menu.FacebookButton));
		assertEquals("https://www.facebook.com/ExampleGamePage", opened(game));

		// Once com.facebook.katana is installed in Robolectric's package manager, the same button
		// opens the app page link instead, so the game must check for the app on each tap.
		PackageInfo facebookApp = new PackageInfo();
		facebookApp.packageName = "com.facebook.katana";
		shadowOf(game.activity.getPackageManager()).installPackage(facebookApp);
		game.tap(game.shown(menu.FacebookButton));
		assertEquals("fb://page/YOUR_FACEBOOK_PAGE_ID", opened(game));

		game.tap(game.shown(menu.TwitterButton));
		assertEquals("https://www.twitter.com/ExampleGamePage", opened(game));

		List<String> visits = Arrays.asList("VisitFacebookPage", "VisitFacebookPage", "VisitTwitterPage");
		assertEquals(visits, FlurryAgent.LoggedEvents.stream().map(e -> e.name).collect(Collectors.toList()));
		assertEquals(visits, Tracker.SentHits.stream().filter(h -> "Social".equals(h.get("category")) && "Visit".equals(h.get("action")))
				.map(h -> h.get("label")).collect(Collectors.toList()));
	}

	/**
	 * Pops the next started activity, so one call must follow each tap; if a tap started nothing,
	 * the call fails at getAction on null.
	 */
	private static String opened(GameDriver game) {
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}
}
