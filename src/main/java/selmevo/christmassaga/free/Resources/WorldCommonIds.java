/*
 * Lists the file names of the WorldCommon assets as public static final constants: pickup symbols,
 * level-screen buttons and panels, and the animated character and effect sheets. It also lists two
 * pack files. WorldCommonResources uses these strings, unchanged, as keys into a texture pack
 * opened on the WorldCommon image folder.
 */
package selmevo.christmassaga.free.Resources;

public interface WorldCommonIds 
{
	/* --- Symbols --- */

	public String WorldCommon_Flag = "Flag.png";
	public String WorldCommon_Bomb = "Bomb.png";

	public String WorldCommon_CandyStick = "CandyStick.png";
	public String WorldCommon_Pumpkin = "Pumpkin.png";
	public String WorldCommon_WhiteGift = "WhiteGift.png";
	public String WorldCommon_RedSparkle = "RedSparkle.png";
	public String WorldCommon_StarSparkle = "StarSparkle.png";
	public String WorldCommon_WhiteStar = "WhiteStar.png";
	public String WorldCommon_Star = "Star.png";
	public String WorldCommon_Coin = "Coin.png";
	
	/* GUI elements */
	public String WorldCommon_LevelLayerBackground = "LevelLayerBackground.png";
	public String WorldCommon_GoToLevelSelectorButton = "GoToLevelSelectorButton.png";
	public String WorldCommon_RestartLevelButton = "RestartLevelButton.png";
	public String WorldCommon_ResumeLevelButton = "ResumeLevelButton.png";
	public String WorldCommon_SkipLevelButton = "SkipLevelButton.png";
	public String WorldCommon_SkipLevelButton2 = "SkipLevelButton2.png";
	public String WorldCommon_NextLevelButton = "NextLevelButton.png";
	public String WorldCommon_GetCoinsButtons = "GetCoinsButtons.png";
	public String WorldCommon_WatchingAdReward = "WatchingAdReward.png";
	public String WorldCommon_NewHighScore = "NewHighScore.png";
	
	/* Sprites */
	public String WorldCommon_Santa = "Santa.png";
	public String WorldCommon_Grinch = "Grinch.png";
	public String WorldCommon_Explosion = "Explosion.png";
	public String WorldCommon_LevelStar = "LevelStar.png";
	
	/**
	 * World2Ids declares a field with this same name, so a class implementing both interfaces must
	 * qualify it with the interface name, or the reference will not compile. The array's elements
	 * stay writable despite final.
	 */
	public static final String[] PackXmlFiles = new String[] { "pack.xml", "pack2.xml" };

}
