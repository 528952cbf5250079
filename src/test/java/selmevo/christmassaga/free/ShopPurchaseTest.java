/*
 * Runs the shop's magnet chain with 3000 coins: both upgrades are refused before their base item,
 * the magnet leaves 2500, so it costs 500, and the super magnet takes those 2500 exactly. The
 * ultra-fast magnet, then unaffordable, brings a question whose yes closes the shop and opens the
 * coin purchase screen. Helpers find an item's row by its name, tap the price button kept as the
 * row's user data, and check a refusal or a purchase.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import selmevo.christmassaga.free.Input.CoinPurchaseScreen;
import selmevo.christmassaga.free.Resources.MenuResources;
import selmevo.christmassaga.free.Shop.ShopItemType;

@RunWith(RobolectricTestRunner.class)
public class ShopPurchaseTest {
	/**
	 * A field so the helpers drive the same game.
	 */
	GameDriver game;

	@Test
	public void buyingTakesThePriceFollowsTheMagnetChainAndOffersCoinsWhenShort() {
		game = GameDriver.startToMenu();
		UserDataManager.SetTotalCoins(3000);
		game.tap(game.shown(MenuResources.Get().ShopButton));

		// Upgrades before their base item are refused, and nothing is taken.
		assertRefused(ShopItemType.SuperMagnet, "You should buy the Magnet first");
		assertRefused(ShopItemType.UltraFastMagnet, "You should buy the Magnet and upgrade it to Super Magnet first");

		// The price button is kept before buying, because buying replaces it; its last position is
		// dragged on below.
		IEntity sold = (IEntity) row(ShopItemType.Magnet).getUserData();
		buy(ShopItemType.Magnet);
		assertBought(ShopItemType.Magnet, 2500);
		// the replaced price button takes no more touches: a drag on the list where it last was scrolls the list
		float[] gone = sold.getSceneCenterCoordinates();
		float magnetY = row(ShopItemType.Magnet).getSceneCenterCoordinates()[1];
		// The drag starts 100 left of and 60 below where the old button was and moves 300 in y;
		// the row must then move more than 100, so the list took the drag.
		game.dragScene(gone[0] - 100, gone[1] + 60, 0, 300);
		assertTrue(row(ShopItemType.Magnet).getSceneCenterCoordinates()[1] > magnetY + 100);
		buy(ShopItemType.SuperMagnet); // the exact balance is enough
		// 2500 minus the 2500 price leaves 0.
		assertBought(ShopItemType.SuperMagnet, 0);

		// Too few coins: a question offers more; yes closes the shop and opens the coin purchase screen.
		buy(ShopItemType.UltraFastMagnet);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(question).getMessage().toString().startsWith("You do not have enough coins"));
		assertFalse(UserDataManager.GetIsItemPurchased(ShopItemType.UltraFastMagnet));
		// The refused purchase takes nothing, so the balance stays 0.
		assertEquals(0, UserDataManager.GetTotalCoins());
		question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.run(1);
		assertTrue(game.scene().getChildScene() instanceof CoinPurchaseScreen);
	}

	IEntity row(ShopItemType item) {
		// A row is the parent of the Text showing the item's name, so that text must be shown.
		return game.text(ShopItemType.GetName(item)).getParent();
	}

	void buy(ShopItemType item) {
		// The row keeps its price button as user data; tapping it is the purchase attempt.
		game.tap((IEntity) row(item).getUserData());
	}

	void assertRefused(ShopItemType item, String message) {
		buy(item);
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(info).getMessage().toString());
		info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertFalse(UserDataManager.GetIsItemPurchased(item));
		assertEquals(3000, UserDataManager.GetTotalCoins());
		// No toast has been shown at all yet, which holds because both refusals come before any
		// purchase.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	void assertBought(ShopItemType item, int balance) {
		assertTrue(UserDataManager.GetIsItemPurchased(item));
		assertEquals(balance, UserDataManager.GetTotalCoins());
		// The balance text is the one whose parent is the shop frame sprite; it must match the
		// saved total.
		assertEquals(Integer.toString(balance), GameDriver.find(game.scene(), org.andengine.entity.text.Text.class,
				t -> t.getParent() instanceof Sprite && ((Sprite) t.getParent()).getTextureRegion() == MenuResources.Get().ShopFrame).get(0).getText().toString());
		assertEquals("Bought " + ShopItemType.GetName(item), ShadowToast.getTextOfLatestToast());
		// A bought row gains exactly one purchase-done sprite.
		assertEquals(1, GameDriver.find(row(item), Sprite.class,
				s -> s.getTextureRegion() == MenuResources.Get().ShopItemPurchaseDone).size());
	}
}
