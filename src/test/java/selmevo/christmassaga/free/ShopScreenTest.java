/*
 * Opens the shop from the main menu and checks four things: the coin balance, an owned mark on the
 * bought item and a price on every other row, drag scrolling that clamps at both ends, and closing
 * by button and by back. Coins and the Magnet purchase are saved before the shop button is tapped,
 * so the shop must already show them the first time it opens.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Resources.MenuResources;
import selmevo.christmassaga.free.Shop.ShopItemType;
import selmevo.christmassaga.free.Shop.ShopScreen;

@RunWith(RobolectricTestRunner.class)
public class ShopScreenTest {
	@Test
	public void shopShowsBalanceAndItemsScrollsWithinBoundsAndCloses() {
		GameDriver game = GameDriver.startToMenu();
		UserDataManager.SetTotalCoins(1234);
		UserDataManager.SetIsItemPurchased(ShopItemType.Magnet);
		MenuResources menu = MenuResources.Get();

		game.tap(game.shown(menu.ShopButton));
		assertTrue(game.scene().getChildScene() instanceof ShopScreen);
		assertEquals("1234", game.text("1234").getText().toString());
		// The bought Magnet shows the owned mark, the others their price.
		assertEquals(1, GameDriver.find(game.text("Magnet").getParent(), Sprite.class,
				s -> s.getTextureRegion() == menu.ShopItemPurchaseDone).size());
		// Read by ordinal, so there must be one entry per ShopItemType value, in declaration
		// order. The null slot is the bought item, whose row must show no price, and slot 1 needs
		// exactly one 2500 text in its row.
		String[] prices = { null, "2500", "5000", "5000", "10000" };
		for (ShopItemType item : ShopItemType.values()) {
			IEntity row = game.text(ShopItemType.GetName(item)).getParent();
			assertEquals(item.name(), prices[item.ordinal()] == null ? 0 : 1, GameDriver.find(row, org.andengine.entity.text.Text.class,
					t -> t.getText().toString().equals(prices[item.ordinal()])).size());
		}

		// Drags scroll the list, up to its bottom bound, then back down to its top bound.
		IEntity magnet = game.text("Magnet"), triple = game.text("Triple Jump");
		float top = magnet.getSceneCenterCoordinates()[1], tripleY = triple.getSceneCenterCoordinates()[1];
		assertTrue("Triple Jump starts below the frame", tripleY < 150);
		game.drag(magnet, 0, 300);
		game.run(2);
		float up = magnet.getSceneCenterCoordinates()[1];
		assertTrue("scrolled up: " + up, up > top + 150);
		// Another 600 would pass the end, so the list clamps: Magnet stops 432.5 above where it
		// began, within 1.
		game.drag(game.text("Super Magnet"), 0, 600);
		game.run(2);
		float bottom = magnet.getSceneCenterCoordinates()[1];
		assertEquals("stops at the bottom bound", top + 432.5f, bottom, 1);
		assertTrue("Triple Jump shown", triple.getSceneCenterCoordinates()[1] > 150);
		// -900 exceeds the 432.5 range, so the list must clamp back at its start.
		game.drag(game.text("Double Jump"), 0, -900);
		game.run(2);
		assertEquals("stops at the top bound", top, magnet.getSceneCenterCoordinates()[1], 1);

		game.tap(game.shown(menu.LevelSelectorCloseButton));
		assertFalse(game.scene().hasChildScene());
		game.tap(game.shown(menu.ShopButton));
		assertTrue(game.scene().getChildScene() instanceof ShopScreen);
		game.back();
		assertFalse(game.scene().hasChildScene());
	}
}
