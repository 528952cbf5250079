/*
 * Holds the file names for the second world's assets as interface constants, which Java makes
 * public, static and final. World2Resources passes three of the sprite names unchanged as lookup
 * keys to a TextureResourcePack opened on the World2 image folder. It hands the background table
 * to GetTiledRegions to get a grid of regions. The table names 6 rows of 8 image tiles. Six pack
 * file names are listed as well.
 */
package selmevo.christmassaga.free.Resources;

public interface World2Ids 
{
	/* Sprites */
	//Enemies
	public String World2_Alian = "Alian.png";
	public String World2_Robot = "Robot.png";
	public String World2_SingleAlianShip = "SingleAlianShip.png";
	
	//Other
	public String World2_AmmoBoxOne = "AmmoBoxOne.png";
	public String World2_CrossBridgeHorizontalLeft = "CrossBridgeHorizontalLeft.png";
	public String World2_CrossBridgeHorizontalRight = "CrossBridgeHorizontalRight.png";
	public String World2_CrossBridgeMiddle = "CrossBridgeMiddle.png";
	public String World2_CrossBridgeRightHorizontalLeft = "CrossBridgeRightHorizontalLeft.png";
	public String World2_CrossBridgeRightHorizontalRight = "CrossBridgeRightHorizontalRight.png";
	public String World2_CrossBridgeSupporter = "CrossBridgeSupporter.png";
	public String World2_CrossBridgeSupporterBottom = "CrossBridgeSupporterBottom.png";
	public String World2_ElectricDoor = "ElectricDoor.png";
	public String World2_FuelCellOne = "FuelCellOne.png";
	public String World2_RunningPlatform = "RunningPlatform.png";
	public String World2_SpaceBadge = "SpaceBadge.png";
	
	
	/* Pack files */
	public String[] PackXmlFiles = new String[] { "pack.xml", "pack2.xml", "pack3.xml", "pack4.xml", "pack5.xml", "pack6.xml" };
	
	
	/* Background */
	public static final String [][] World2_World2BackgroundLayer0 =
		{  
		   { "World2BackgroundLayer0[0,0].png", "World2BackgroundLayer0[0,1].png", "World2BackgroundLayer0[0,2].png", "World2BackgroundLayer0[0,3].png", "World2BackgroundLayer0[0,4].png", "World2BackgroundLayer0[0,5].png", "World2BackgroundLayer0[0,6].png", "World2BackgroundLayer0[0,7].png" },
		   { "World2BackgroundLayer0[1,0].png", "World2BackgroundLayer0[1,1].png", "World2BackgroundLayer0[1,2].png", "World2BackgroundLayer0[1,3].png", "World2BackgroundLayer0[1,4].png", "World2BackgroundLayer0[1,5].png", "World2BackgroundLayer0[1,6].png", "World2BackgroundLayer0[1,7].png" },
		   { "World2BackgroundLayer0[2,0].png", "World2BackgroundLayer0[2,1].png", "World2BackgroundLayer0[2,2].png", "World2BackgroundLayer0[2,3].png", "World2BackgroundLayer0[2,4].png", "World2BackgroundLayer0[2,5].png", "World2BackgroundLayer0[2,6].png", "World2BackgroundLayer0[2,7].png" },
		   { "World2BackgroundLayer0[3,0].png", "World2BackgroundLayer0[3,1].png", "World2BackgroundLayer0[3,2].png", "World2BackgroundLayer0[3,3].png", "World2BackgroundLayer0[3,4].png", "World2BackgroundLayer0[3,5].png", "World2BackgroundLayer0[3,6].png", "World2BackgroundLayer0[3,7].png" },
		   { "World2BackgroundLayer0[4,0].png", "World2BackgroundLayer0[4,1].png", "World2BackgroundLayer0[4,2].png", "World2BackgroundLayer0[4,3].png", "World2BackgroundLayer0[4,4].png", "World2BackgroundLayer0[4,5].png", "World2BackgroundLayer0[4,6].png", "World2BackgroundLayer0[4,7].png" },
		   { "World2BackgroundLayer0[5,0].png", "World2BackgroundLayer0[5,1].png", "World2BackgroundLayer0[5,2].png", "World2BackgroundLayer0[5,3].png", "World2BackgroundLayer0[5,4].png", "World2BackgroundLayer0[5,5].png", "World2BackgroundLayer0[5,6].png", "World2BackgroundLayer0[5,7].png" },
         };
}
