/*
 * Names the image files for menu buttons, the title, shop items and power-up icons, which
 * MenuResources.Load looks up one by one in its Menu texture pack.
 */
package selmevo.christmassaga.free.Resources;

public interface MenuIds 
{
	/**
	 * Two pack files here, against three in MenuBackgroundsIds and World0Ids.
	 */
	String[] PackXmlFiles = new String[] {
			"pack.xml",
			"pack2.xml",
	};
	
	String Menu_PlayButton = "PlayButton.png";
	String Menu_AboutButton = "AboutButton.png";
	String Menu_ShopButton = "ShopButton.png";
	String Menu_OptionsButton = "OptionsButton.png";
	String Menu_FacebookButton = "FacebookButton.png";
	String Menu_TwitterButton = "TwitterButton.png";
	String Menu_AchievementsButton = "AchievementsButton.png";
	String Menu_HighscoresButton = "HighscoresButton.png";
	String Menu_GameTitle = "GameTitle.png";
	String Menu_BackButton = "BackButton.png";
	/**
	 * Loaded as a tiled region split into five frames, unlike the single-region entries around it.
	 */
	String Menu_LevelSelectorButton = "LevelSelectorButton.png";
	String Menu_LevelSelectorCloseButton = "LevelSelectorCloseButton.png";
	String Menu_SelectorIndicatorBackground = "SelectorIndicatorBackground.png";
	/**
	 * Also loaded as a tiled region, split into two frames.
	 */
	String Menu_LevelStar = "LevelStar.png";
	String Menu_Coin = "Coin.png";
	String Menu_CoinPurchaseScreenBackground = "CoinPurchaseScreenBackground.png";
	String Menu_CoinPurchaseButtonBackground = "CoinPurchaseButtonBackground.png";
	String Menu_RatingScreen = "RatingScreen.png";
	String Menu_ShopFrame = "ShopFrame.png";
	String Menu_ShopItemBackground = "ShopItemBackground.png";
	String Menu_ShopPurchaseButton = "ShopPurchaseButton.png";
	String Menu_ShopPurchaseDone = "ShopPurchaseDone.png";
	String Menu_ShopCoinPurchaseButton = "ShopCoinPurchaseButton.png";
	
	String Menu_Magnet = "Magnet.png";
	String Menu_SuperMagnet = "SuperMagnet.png";
	String Menu_UltraFastMagnet = "UltraFastMagnet.png";
	
	String Menu_ShopDoubleJump = "ShopDoubleJump.png";
	String Menu_ShopTripleJump = "ShopTripleJump.png";
}
