/*
 * Opens the shop's coin purchase screen from the main menu and checks how it earns coins and how
 * it closes. Each View Ad tap runs an ad worth 50 coins, and the open screen's balance text
 * follows the total. View Offers shows an Android dialog saying offers are unavailable; only its
 * positive button shows an ad instead. The screen is closed once with its close button and, after
 * reopening, with the back key.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import selmevo.christmassaga.free.Input.CoinPurchaseScreen;
import selmevo.christmassaga.free.Resources.MenuResources;

@RunWith(RobolectricTestRunner.class)
public class CoinPurchaseScreenTest {
	@Test
	public void viewAdEarnsFiftyOffersFallBackToAnAdAndCloseOrBackCloses() {
		GameDriver game = GameDriver.startToMenu();
		MenuResources menu = MenuResources.Get();
		game.tap(game.shown(menu.ShopButton));
		game.tap(game.shown(menu.ShopCoinPurchaseButton));
		// A second lets the screen finish showing before it is inspected.
		game.run(1);
		assertTrue(game.topScene() instanceof CoinPurchaseScreen);
		// text() finds the visible Text starting with 0, so this reads the shown balance of a
		// fresh game.
		assertEquals("0", game.text("0").getText().toString());

		// each shown ad adds 50, and the open screen's balance follows
		game.tap(game.text("View  Ad"));
		game.run(1);
		assertEquals(50, UserDataManager.GetTotalCoins());
		// text() throws unless a visible text starts with 50, so this asserts that the balance
		// label was updated.
		game.text("50");
		game.tap(game.text("View  Ad"));
		game.run(1);
		assertEquals(100, UserDataManager.GetTotalCoins());

		game.tap(game.text("View  Offers"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("We are sorry. Offers are temporarily unavailable."));
		// While the dialog is open nothing is earned; only its positive button below runs the ad.
		game.run(1);
		assertEquals(100, UserDataManager.GetTotalCoins());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.run(1);
		assertEquals(150, UserDataManager.GetTotalCoins());
		// The exact match 150 is preferred over other texts starting with it.
		assertEquals("150", game.text("150").getText().toString());

		// The level selector's close button region also closes this screen.
		game.tap(game.shown(menu.LevelSelectorCloseButton));
		game.run(0.5f);
		assertFalse(game.scene().hasChildScene());

		// back key closes it too, without leaving the menu
		game.tap(game.shown(menu.ShopButton));
		game.tap(game.shown(menu.ShopCoinPurchaseButton));
		game.run(1);
		assertTrue(game.topScene() instanceof CoinPurchaseScreen);
		// back() sends the back key to the activity and lets half a second pass.
		game.back();
		assertFalse(game.scene().hasChildScene());
		assertTrue(game.scene() instanceof MainMenuScene);
	}
}
