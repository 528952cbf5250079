package selmevo.christmassaga.free.Levels;

import selmevo.christmassaga.free.Elements.GameElementType;
import selmevo.christmassaga.free.Resources.World0Resources;
import selmevo.christmassaga.free.Resources.World1Resources;
import selmevo.christmassaga.free.Resources.World2Resources;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

import java.security.InvalidParameterException;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Kinds of item a level can place. Level data refers to these by ordinal through FromInt, so
 * inserting, removing or reordering constants changes what stored numbers mean.
 */
public enum LevelItemType 
{
	Empty,
	Coin,
	Star,
	SnowMan,
	
	WoodenCrate,
	WrappedGiftRed,
	BombAction,
	Dustbin,
	PostBox,
	WoodenBench,
	BaloonRed,
	IronBar,
	MetalBridge,
	
	Pumpkin,
	TextAction,
	
	WoodenLog,
	WildBerry,
	PineApple,
	Butterfly,
	WoodenBarVertrical,
	WoodenBarHorizontal,
	WoodenBarEnd,
	StoneBlock,
	Fire,
	CandyStick,
	
	CrossBridgeHorizontalLeft,
	CrossBridgeHorizontalRight,
	CrossBridgeRightHorizontalLeft,
	CrossBridgeRightHorizontalRight,
	
	CrossBridgeMiddle,
	CrossBridgeSupporter,
	CrossBridgeSupporterBottom,
	Alian,
	AmmoBoxOne,
	ElectricDoor,
	FuelCellOne,
	Robot,
	SingleAlianShip,
	SpaceBadge,

	
	// World Backgrounds
	World0BackgroundLayer0,
	World0BackgroundLayer1,
	World1BackgroundLayer0,
	World2BackgroundLayer0,
	
	World0RunningPlatform,
	World1RunningPlatform, 
	World2RunningPlatform, 
	;
	
	/**
	 * values() is called once and cached here so FromInt does not build a new array on each call.
	 */
	public static LevelItemType[] enumValues = values();
	/**
	 * Maps an ordinal back to its constant, e.g. 0 gives Empty and 1 gives Coin. A value below 0
	 * or at or above the constant count throws ArrayIndexOutOfBoundsException.
	 */
	public static LevelItemType FromInt(int ivalue)
	{
		return enumValues[ivalue];
	}
	
	/**
	 * Gives the gameplay category for a placeable item. Many constants share a category: Coin,
	 * SpaceBadge and WildBerry all behave as Coin, and every solid piece becomes Obstacle. A null
	 * argument throws NullPointerException from the switch.
	 */
	public static GameElementType GetGameElementType(LevelItemType levelitemtype)
	{
		GameElementType gameelementtype;
		switch (levelitemtype)
		{
			case Coin:
			case SpaceBadge:
			case WildBerry: 
				gameelementtype = GameElementType.Coin;
				break;
			case Star:
				gameelementtype = GameElementType.Star;
				break;
			case WoodenCrate:
			case Dustbin:
			case PostBox:
			case WoodenBench:
			case IronBar:
			case MetalBridge:
			case WoodenLog:
			case WoodenBarVertrical:
			case WoodenBarHorizontal:
			case WoodenBarEnd:
			case StoneBlock:
			case CrossBridgeHorizontalLeft:
			case CrossBridgeHorizontalRight:
			case CrossBridgeRightHorizontalLeft:
			case CrossBridgeRightHorizontalRight:			
			case CrossBridgeMiddle:
			case CrossBridgeSupporter:
			case CrossBridgeSupporterBottom:
			case AmmoBoxOne:
			case FuelCellOne:
				gameelementtype = GameElementType.Obstacle;
				break;
			case WrappedGiftRed:
				gameelementtype = GameElementType.WrappedGiftRed;
				break;
			case BombAction:
				gameelementtype = GameElementType.BombAction;			
				break;
			case BaloonRed:
				gameelementtype = GameElementType.Baloon;
				break;
			case Pumpkin:
				gameelementtype = GameElementType.Pumpkin;
				break;
			case TextAction:
				gameelementtype = GameElementType.TextAction;
				break;
			case PineApple:
				gameelementtype = GameElementType.Pineapple;
				break;
			case Butterfly:
				gameelementtype = GameElementType.Butterfly;
				break;
			case Fire:
				gameelementtype = GameElementType.Fire;
				break;
			case CandyStick:
				gameelementtype = GameElementType.CandyStick;
				break;
			case Alian:
				gameelementtype = GameElementType.Alian;
				break;
			case ElectricDoor:
				gameelementtype = GameElementType.ElectricDoor;
				break;
			case Robot:
				gameelementtype = GameElementType.Robot;
				break;
			case SingleAlianShip:
				gameelementtype = GameElementType.SingleAlianShip;
				break;
				
			// Empty, SnowMan, the background layers and the running platforms have no game
			// element, so asking for one throws instead of returning null.
			default:
				throw new InvalidParameterException("The LevelItemType is not added to the list");	
		}	
		return gameelementtype;
	}
	
	/**
	 * Only the three coin-like items add to the coin count, one each. Keep this list in step with
	 * the Coin cases in GetGameElementType and GetScoreValue.
	 */
	public static int GetCoinValue(LevelItemType levelitemtype)
	{
		int value;
		switch (levelitemtype)
		{
			case SpaceBadge:
			case Coin :
			case WildBerry:
				value = 1;
				break;
			default:
				value = 0;
				break;
		}
		
		return value;
	}
	
	/**
	 * Score change when an item is collected. Items not listed give 0.
	 */
	public static int GetScoreValue(LevelItemType levelitemtype)
	{
		int value;
		switch (levelitemtype)
		{
			case Coin :
			case SpaceBadge:
			case WildBerry:
				value = 1;
				break;
			case Star:
				value = 30;
				break;
			case WrappedGiftRed:
			case PineApple:
			case SingleAlianShip:
				value = 5;
				break;
			case BaloonRed:
			case Butterfly:
			case Robot:
				value = 10;
				break;
			// These are the only negative entries, so collecting them lowers the score by 10.
			case Pumpkin:
			case Alian:
				value = -10 ;
				break;
			case CandyStick:
				value = 20;
				break;
			default:
				value = 0;
				break;
		}
		return value;
	}
	
	/**
	 * Returns null for any constant without a case here, among them Empty, SnowMan, TextAction and
	 * the Layer0 backgrounds, so callers must allow for null.
	 */
	public static ITextureRegion GetTextureRegion(LevelItemType levelitemtype)
	{
		ITextureRegion textureregion;
		switch (levelitemtype)
		{
			case Coin:
				textureregion = WorldCommonResources.Get().Coin;
				break;
			case Star:
				textureregion = WorldCommonResources.Get().Star;
				break;
			case WoodenCrate:
				// Lookups use the asset file names, which do not always match the constant names,
				// e.g. WoodenBench loads "Bench.png". Keep each string equal to the asset file
				// name.
				textureregion = World0Resources.Get().GetTextureRegion("WoodenCrate.png");
				break;
			case WrappedGiftRed:
				textureregion = World0Resources.Get().GetTextureRegion("WrappedGiftRed.png");
				break;
			case BombAction:
				textureregion = WorldCommonResources.Get().Bomb;
				break;
			case Dustbin:
				textureregion = World0Resources.Get().GetTextureRegion("Dustbin.png");
				break;
			case PostBox:
				textureregion = World0Resources.Get().GetTextureRegion("PostBox.png");
				break;
			case WoodenBench:
				textureregion = World0Resources.Get().GetTextureRegion("Bench.png");
				break;
			case BaloonRed:
				textureregion = World0Resources.Get().GetTextureRegion("BaloonRed.png");
				break;
			case IronBar:
				textureregion = World0Resources.Get().GetTextureRegion("IornBar.png");
				break;
			case MetalBridge:
				textureregion = World0Resources.Get().GetTextureRegion("MetalBridge.png");
				break;
			case Pumpkin:
				textureregion = WorldCommonResources.Get().Pumpkin;
				break;
			case WoodenLog:
				textureregion = World1Resources.Get().GetTextureRegion("WoodenLog.png");
				break;
			case WildBerry:
				textureregion = World1Resources.Get().GetTextureRegion("WildBerry.png");
				break;
			case PineApple:
				textureregion = World1Resources.Get().GetTextureRegion("Pinapple.png");
				break;
			case Butterfly:
				textureregion = World1Resources.Get().Butterfly;
				break;
			case WoodenBarVertrical:
				textureregion = World1Resources.Get().GetTextureRegion("WoodenBarVertical.png");
				break;
			case WoodenBarHorizontal:
				textureregion = World1Resources.Get().GetTextureRegion("WoodenBarHorizontal.png");
				break;
			case WoodenBarEnd:
				textureregion = World1Resources.Get().GetTextureRegion("WoodenBarEnd.png");
				break;
			case StoneBlock:
				textureregion = World1Resources.Get().GetTextureRegion("StoneBlock.png");			
				break;	
			case Fire:
				textureregion = World1Resources.Get().Fire;
				break;
			case CandyStick:
				textureregion = WorldCommonResources.Get().CandyStick;
				break;
			case CrossBridgeHorizontalLeft:
				textureregion = World2Resources.Get().GetTextureRegion("CrossBridgeHorizontalLeft.png");
				break;
			case CrossBridgeHorizontalRight:
				textureregion = World2Resources.Get().GetTextureRegion("CrossBridgeHorizontalRight.png");
				break;
			case CrossBridgeRightHorizontalLeft:
				textureregion = World2Resources.Get().GetTextureRegion("CrossBridgeRightHorizontalLeft.png");
				break;				
			case CrossBridgeRightHorizontalRight:
				textureregion = World2Resources.Get().GetTextureRegion("CrossBridgeRightHorizontalRight.png");
				break;			
			case CrossBridgeMiddle:
				textureregion = World2Resources.Get().GetTextureRegion("CrossBridgeMiddle.png");
				break;
			case CrossBridgeSupporter:
				textureregion = World2Resources.Get().GetTextureRegion("CrossBridgeSupporter.png");
				break;
			case CrossBridgeSupporterBottom:
				textureregion = World2Resources.Get().GetTextureRegion("CrossBridgeSupporterBottom.png");
				break;
			case Alian:
				textureregion = World2Resources.Get().Alian;
				break;
			case AmmoBoxOne:
				textureregion = World2Resources.Get().GetTextureRegion("AmmoBoxOne.png");
				break;
			case ElectricDoor:
				textureregion = World2Resources.Get().ElectricDoor;
				break;
			case FuelCellOne:
				textureregion = World2Resources.Get().GetTextureRegion("FuelCellOne.png");
				break;
			case Robot:
				textureregion = World2Resources.Get().Robot;
				break;
			case SingleAlianShip:
				textureregion = World2Resources.Get().GetTextureRegion("SingleAlianShip.png");
				break;
			case SpaceBadge:
				textureregion = World2Resources.Get().GetTextureRegion("SpaceBadge.png");
				break;
			
			case World0BackgroundLayer1:
				textureregion = World0Resources.Get().GetTextureRegion("WorldParisBackgroundLayer1.png");
				break;
			// The same file name is looked up in three world resource sets. The set it is looked
			// up in decides which platform image comes back.
			case World0RunningPlatform:
				textureregion = World0Resources.Get().GetTextureRegion("RunningPlatform.png");
				break;
			case World1RunningPlatform:
				textureregion = World1Resources.Get().GetTextureRegion("RunningPlatform.png");
				break;
			case World2RunningPlatform:
				textureregion = World2Resources.Get().GetTextureRegion("RunningPlatform.png");
				break;
			default:
				textureregion = null;
				break;
		}
		return textureregion;
	}
}
