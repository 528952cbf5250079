/*
 * Names the World0 image files, its three pack XML files and a four by six grid of first-layer
 * background tiles.
 */
package selmevo.christmassaga.free.Resources;

public interface World0Ids 
{
	/**
	 * World0Resources.Load reads none of these single-image names; its GetTextureRegion resolves
	 * any of them by name in the World0 pack.
	 */
	String World0_WorldParisBackgroundLayer1 = "WorldParisBackgroundLayer1.png";
	String World0_WoodenCrate = "WoodenCrate.png";
	String World0_IornBar = "IornBar.png";
	String World0_PostBox = "PostBox.png";
	String World0_RunningPlatform = "RunningPlatform.png";
	String World0_WrappedGiftRed = "WrappedGiftRed.png";
	String World0_BaloonRed = "BaloonRed.png";
	String World0_Bench = "Bench.png";
	String World0_MetalBridge = "MetalBridge.png";
	String World0_Dustbin = "Dustbin.png";
	String World0_Coin = "Coin.png";
	
	String[] PackXmlFiles = new String[] {
			"pack.xml",
			"pack2.xml",
			"pack3.xml"
	};
	
	/**
	 * Row-major grid of 24 tile names, each embedding its row and column; World0Resources.Load
	 * passes it to GetTiledRegions to build World0BackgroundLayer0.
	 */
	String[][] World0_WorldParisBackgroundLayer0 = new String[][] { 
	{ 	"WorldParisBackgroundLayer0[0,0].png",
		"WorldParisBackgroundLayer0[0,1].png",
		"WorldParisBackgroundLayer0[0,2].png",
		"WorldParisBackgroundLayer0[0,3].png",
		"WorldParisBackgroundLayer0[0,4].png",
		"WorldParisBackgroundLayer0[0,5].png" },
	{ 	"WorldParisBackgroundLayer0[1,0].png",
		"WorldParisBackgroundLayer0[1,1].png",
		"WorldParisBackgroundLayer0[1,2].png",
		"WorldParisBackgroundLayer0[1,3].png",
		"WorldParisBackgroundLayer0[1,4].png",
		"WorldParisBackgroundLayer0[1,5].png" },
	{ 	"WorldParisBackgroundLayer0[2,0].png",
		"WorldParisBackgroundLayer0[2,1].png",
		"WorldParisBackgroundLayer0[2,2].png",
		"WorldParisBackgroundLayer0[2,3].png",
		"WorldParisBackgroundLayer0[2,4].png",
		"WorldParisBackgroundLayer0[2,5].png" },
	{ 	"WorldParisBackgroundLayer0[3,0].png",
		"WorldParisBackgroundLayer0[3,1].png",
		"WorldParisBackgroundLayer0[3,2].png",
		"WorldParisBackgroundLayer0[3,3].png",
		"WorldParisBackgroundLayer0[3,4].png",
		"WorldParisBackgroundLayer0[3,5].png" }
	};
}
