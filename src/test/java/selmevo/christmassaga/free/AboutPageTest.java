/*
 * Checks the main menu's About button under Robolectric. It opens an Android AlertDialog over the
 * game, showing the game's name, the launcher icon and a WebView that loads a bundled HTML asset.
 * The dialog's positive button closes it and returns to the bare main menu.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.selmevo.christmassaga.free2.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Resources.MenuResources;

@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {
	@Test
	public void aboutShowsNameIconAndBundledPageAndBackClosesIt() throws Exception {
		GameDriver game = GameDriver.startToMenu();

		game.tap(game.shown(MenuResources.Get().AboutButton));

		AlertDialog about = game.dialog();
		assertEquals("Santa Vs Grinch", shadowOf(about).getTitle().toString());
		assertEquals(R.drawable.ic_launcher, shadowOf(about).getIconId());
		WebView page = shadowOf(about).getView().findViewById(R.id.webViewHost);
		// The android_asset URL points into the app's assets, so the next lines open the same
		// index.html through the AssetManager to prove it is bundled and is HTML.
		assertEquals("file:///android_asset/index.html", shadowOf(page).getLastLoadedUrl());
		try (InputStream html = game.activity.getAssets().open("index.html")) {
			assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
		}

		assertEquals("Back", about.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// pressDialog clicks the button and then lets half a second pass, so the dismissal has run
		// before the checks below.
		game.pressDialog(DialogInterface.BUTTON_POSITIVE);
		assertFalse(about.isShowing());
		// Closing the Android dialog must also leave the game's menu without a child scene on top.
		assertTrue(game.scene() instanceof MainMenuScene && !game.scene().hasChildScene());
	}
}
