/*
 * Loads and holds every texture region the menus draw, taken from two texture packs: one for
 * buttons, icons and shop images, one for backgrounds. Load builds both packs from folders under
 * the base images path and fills the public region fields; Unload releases both packs. Callers
 * reach the single instance through Get.
 */
package selmevo.christmassaga.free.Resources;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class MenuResources extends ResourcesBase
{
	/**
	 * Source of all button, icon and shop regions; null before Load and after Unload.
	 */
	TextureResourcePack menuTextureResourcePack;
		
    public ITextureRegion AboutButton;
    public ITextureRegion PlayButton;
    public ITextureRegion ShopButton;
	public ITextureRegion OptionsButton;
	public ITextureRegion FacebookButton;
	public ITextureRegion TwitterButton;
	public ITextureRegion AchievementButton;
	public ITextureRegion HighScoresButton;
	public ITextureRegion GameTitle;
	public ITextureRegion BackButton;
	public ITiledTextureRegion LevelSelectorButton;
	public ITextureRegion LevelSelectorCloseButton;
	public ITextureRegion SelectorIndicator;
	public ITiledTextureRegion LevelStar;
	public ITextureRegion Coin;
	public ITextureRegion CoinPurchaseScreenBackground;
	public ITextureRegion CoinPurchaseButtonBackground;
	public ITextureRegion RatingScreenBackground;
	public ITextureRegion ShopFrame;
	public ITextureRegion ShopItemBackground;
	public ITextureRegion ShopItemPurchaseButton;
	public ITextureRegion ShopItemPurchaseDone;
	public ITextureRegion ShopCoinPurchaseButton;
	public ITextureRegion Magnet;
	public ITextureRegion SuperMagnet;
	public ITextureRegion UltraFastMagnet;
	public ITextureRegion DoubleJump;
	public ITextureRegion TripleJump;

    //Menu Backgrounds
	TextureResourcePack menuBackgroundsTextureResourcePack;
	/**
	 * Built from the MenuBackgrounds_MainMenu name grid by GetTiledRegions in Load.
	 */
	public ITextureRegion[][] MenuBackground;
	public ITextureRegion WorldParisBackground;
	public ITextureRegion WorldCongoBackground;
	public ITextureRegion WorldSpaceBackground;
	public ITextureRegion PeraliyanAd;
	
	/**
	 * Created lazily on the first call to Get and reused afterwards.
	 */
	static MenuResources instance;
	public static MenuResources Get()
	{
		if(instance == null)
			instance  = new MenuResources();
		return instance;
	}
	
	/**
	 * Private so that Get is the only way to obtain the instance.
	 */
	private MenuResources()
	{	
	}
	
	public void Load()
	{
		// Both packs must exist before any lookup below; each is rooted in its own subfolder of
		// the base images folder.
		menuBackgroundsTextureResourcePack = new TextureResourcePack(GetBaseImagesFolder() + "MenuBackgrounds");
		menuTextureResourcePack = new TextureResourcePack(GetBaseImagesFolder() + "Menu");

		// Each plain region is looked up in the Menu pack by its file name from MenuIds.
		AboutButton = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_AboutButton);
		PlayButton = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_PlayButton);
		ShopButton = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_ShopButton);
		OptionsButton = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_OptionsButton);
		FacebookButton = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_FacebookButton);
		TwitterButton = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_TwitterButton);
		AchievementButton = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_AchievementsButton);
		HighScoresButton = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_HighscoresButton);
		GameTitle = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_GameTitle);
		BackButton = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_BackButton);
		LevelSelectorCloseButton = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_LevelSelectorCloseButton);
		SelectorIndicator = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_SelectorIndicatorBackground);
		Coin = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_Coin);
		CoinPurchaseScreenBackground = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_CoinPurchaseScreenBackground);
		CoinPurchaseButtonBackground = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_CoinPurchaseButtonBackground);
		RatingScreenBackground = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_RatingScreen);
		
		ShopFrame = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_ShopFrame);
		ShopItemBackground = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_ShopItemBackground);
		ShopItemPurchaseButton = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_ShopPurchaseButton);
		ShopItemPurchaseDone = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_ShopPurchaseDone);
		ShopCoinPurchaseButton = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_ShopCoinPurchaseButton);
		
		Magnet = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_Magnet);
		SuperMagnet = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_SuperMagnet);
		UltraFastMagnet = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_UltraFastMagnet);
		
		DoubleJump = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_ShopDoubleJump);
		TripleJump = menuTextureResourcePack.GetTextureRegion(MenuIds.Menu_ShopTripleJump);
		
		// Tiled regions are split by the counts given: five frames for the selector button, two
		// for the star.
		LevelSelectorButton = menuTextureResourcePack.GetTiledTextureRegion(MenuIds.Menu_LevelSelectorButton, 5, 1);
		LevelStar = menuTextureResourcePack.GetTiledTextureRegion(MenuIds.Menu_LevelStar, 2, 1);

		// Backgrounds come from the separate MenuBackgrounds pack, the main menu as a grid of
		// tiles and the world selectors and ad as single regions.
		MenuBackground = GetTiledRegions(MenuBackgroundsIds.MenuBackgrounds_MainMenu, menuBackgroundsTextureResourcePack);
		WorldParisBackground = menuBackgroundsTextureResourcePack.GetTextureRegion(MenuBackgroundsIds.MenuBackgrounds_WorldParisLevelSelectorBackGround);
		WorldCongoBackground = menuBackgroundsTextureResourcePack.GetTextureRegion(MenuBackgroundsIds.MenuBackgrounds_WorldCongoLevelSelectorBackground);
		WorldSpaceBackground = menuBackgroundsTextureResourcePack.GetTextureRegion(MenuBackgroundsIds.MenuBackgrounds_WorldSpaceLevelSelectorBackground);
		PeraliyanAd = menuBackgroundsTextureResourcePack.GetTextureRegion(MenuBackgroundsIds.MenuBackgrounds_PeraliyanAd);
	}
	
	public void Unload()
	{
		// Only the Menu pack is checked for null, which holds because Load creates both packs
		// together; a call before Load or a second Unload does nothing.
		if(menuTextureResourcePack != null)
		{	
			menuTextureResourcePack.Unload();
			menuBackgroundsTextureResourcePack.Unload();
			
			// Clearing both references makes further Unload calls no-ops until Load runs again.
			menuTextureResourcePack = null;
			menuBackgroundsTextureResourcePack = null;
		}
	}
}
