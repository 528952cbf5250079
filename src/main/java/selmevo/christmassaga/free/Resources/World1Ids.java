/*
 * Names the World1 image files, its four pack XML files and a six by eight grid of first-layer
 * background tiles.
 */
package selmevo.christmassaga.free.Resources;

public interface World1Ids 
{
	/**
	 * Four packs here, one more than World0Ids and MenuBackgroundsIds list.
	 */
	String[] PackXmlFiles = new String[] {
			"pack.xml",
			"pack2.xml",
			"pack3.xml",
			"pack4.xml"
	};
	
	/**
	 * World1Resources.Load loads Butterfly and Fire as tiled sheets; the other names are left for
	 * lookup through its GetTextureRegion.
	 */
	String World1_WoodenBarVertical = "WoodenBarVertical.png";
	String World1_WoodenBarHorizontal = "WoodenBarHorizontal.png";
	String World1_WoodenBarEnd = "WoodenBarEnd.png";
	String World1_WoodenLog = "WoodenLog.png";
	String World1_Pinapple = "Pinapple.png";
	String World1_WildBerry = "WildBerry.png";
	String World1_Butterfly = "Butterfly.png";
	String World1_RunningPlatform = "RunningPlatform.png";
	String World1_StoneBlock = "StoneBlock.png";
	String World1_Fire = "Fire.png";
	
	/**
	 * Six rows of eight names, 48 tiles in all, indexed row then column as the bracketed suffix
	 * shows, a wider grid than World0's four by six; World1Resources passes it to GetTiledRegions,
	 * so a new tile needs its name at the matching position.
	 */
	String[][] World1_World1BackgroundLayer0 = new String[][] 
	{ 	
		{ 	"World1BackgroundLayer0[0,0].png", "World1BackgroundLayer0[0,1].png", "World1BackgroundLayer0[0,2].png",
			"World1BackgroundLayer0[0,3].png", "World1BackgroundLayer0[0,4].png", "World1BackgroundLayer0[0,5].png",
			"World1BackgroundLayer0[0,6].png", "World1BackgroundLayer0[0,7].png" },
		{ 	"World1BackgroundLayer0[1,0].png", "World1BackgroundLayer0[1,1].png", "World1BackgroundLayer0[1,2].png",
			"World1BackgroundLayer0[1,3].png", "World1BackgroundLayer0[1,4].png", "World1BackgroundLayer0[1,5].png",
			"World1BackgroundLayer0[1,6].png", "World1BackgroundLayer0[1,7].png" },
		{ 	"World1BackgroundLayer0[2,0].png", "World1BackgroundLayer0[2,1].png", "World1BackgroundLayer0[2,2].png",
			"World1BackgroundLayer0[2,3].png", "World1BackgroundLayer0[2,4].png", "World1BackgroundLayer0[2,5].png",
			"World1BackgroundLayer0[2,6].png", "World1BackgroundLayer0[2,7].png" },
		{ 	"World1BackgroundLayer0[3,0].png", "World1BackgroundLayer0[3,1].png", "World1BackgroundLayer0[3,2].png",
			"World1BackgroundLayer0[3,3].png", "World1BackgroundLayer0[3,4].png", "World1BackgroundLayer0[3,5].png",
			"World1BackgroundLayer0[3,6].png", "World1BackgroundLayer0[3,7].png" },
		{ 	"World1BackgroundLayer0[4,0].png", "World1BackgroundLayer0[4,1].png", "World1BackgroundLayer0[4,2].png",
			"World1BackgroundLayer0[4,3].png", "World1BackgroundLayer0[4,4].png", "World1BackgroundLayer0[4,5].png",
			"World1BackgroundLayer0[4,6].png", "World1BackgroundLayer0[4,7].png" },
		{ 	"World1BackgroundLayer0[5,0].png", "World1BackgroundLayer0[5,1].png", "World1BackgroundLayer0[5,2].png",
			"World1BackgroundLayer0[5,3].png", "World1BackgroundLayer0[5,4].png", "World1BackgroundLayer0[5,5].png",
			"World1BackgroundLayer0[5,6].png", "World1BackgroundLayer0[5,7].png" }
	};
}
