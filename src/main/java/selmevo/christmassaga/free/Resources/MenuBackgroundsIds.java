/*
 * Holds the asset file names for menu background images, including a four by six grid of main-menu
 * tiles and a list of three pack XML files.
 */
package selmevo.christmassaga.free.Resources;

public interface MenuBackgroundsIds 
{
	String MenuBackgrounds_WorldSpaceLevelSelectorBackground = "WorldSpaceLevelSelectorBackground.png";
	String MenuBackgrounds_WorldParisLevelSelectorBackGround = "WorldParisLevelSelectorBackGround.png";
	String MenuBackgrounds_WorldCongoLevelSelectorBackground = "WorldCongoLevelSelectorBackground.png";
	String MenuBackgrounds_PeraliyanAd = "PeraliyanAd.png";
	
	String[] PackXmlFiles = new String[] {
			"pack.xml",
			"pack2.xml",
			"pack3.xml"
	};
	
	/**
	 * Indexed row first, then column, as each name's bracketed suffix shows; MenuResources.Load
	 * hands this grid to GetTiledRegions to build its MenuBackground array.
	 */
	String[][] MenuBackgrounds_MainMenu = new String[][] { 
	{ 	"MainMenu[0,0].png",
		"MainMenu[0,1].png",
		"MainMenu[0,2].png",
		"MainMenu[0,3].png",
		"MainMenu[0,4].png",
		"MainMenu[0,5].png" },
	{ 	"MainMenu[1,0].png",
		"MainMenu[1,1].png",
		"MainMenu[1,2].png",
		"MainMenu[1,3].png",
		"MainMenu[1,4].png",
		"MainMenu[1,5].png" },
	{ 	"MainMenu[2,0].png",
		"MainMenu[2,1].png",
		"MainMenu[2,2].png",
		"MainMenu[2,3].png",
		"MainMenu[2,4].png",
		"MainMenu[2,5].png" },
	{ 	"MainMenu[3,0].png",
		"MainMenu[3,1].png",
		"MainMenu[3,2].png",
		"MainMenu[3,3].png",
		"MainMenu[3,4].png",
		"MainMenu[3,5].png" }
	};	
}
