/*
 * Lists every kind of item a level can contain, and its static methods turn a kind into what the
 * game needs: its element category, its coin and score rewards, and the texture to draw. FromInt
 * maps a stored integer to a kind by its position in declaration order, so the order of the
 * constants is part of any integer-encoded level data. The methods handle kinds they do not list
 * in different ways: GetGameElementType throws, the reward methods return zero, and
 * GetTextureRegion returns null, so callers must allow for each. Textures are looked up from the
 * world or shared resource singletons on every call.
 */
package selmevo.christmassaga.free.Levels;

import selmevo.christmassaga.free.Elements.GameElementType;
import selmevo.christmassaga.free.Resources.World0Resources;
import selmevo.christmassaga.free.Resources.World1Resources;
import selmevo.christmassaga.free.Resources.World2Resources;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

import java.security.InvalidParameterException;

import org.andengine.opengl.texture.region.ITextureRegion;

public enum LevelItemType 
{
	/**
	 * Empty has no case in any switch, so GetGameElementType throws for it, both reward methods
	 * give 0, and GetTextureRegion gives null.
	 */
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
	/**
	 * Of the background constants, only World0BackgroundLayer1 maps to a texture; the three Layer0
	 * constants fall through to null in GetTextureRegion and throw in GetGameElementType.
	 */
	World0BackgroundLayer1,
	World1BackgroundLayer0,
	World2BackgroundLayer0,
	
	/**
	 * Each running platform kind asks for the same file name, "RunningPlatform.png", but from its
	 * own world's resource holder, so the three kinds can resolve to different regions.
	 */
	World0RunningPlatform,
	World1RunningPlatform, 
	World2RunningPlatform, 
	;
	
	/**
	 * Cached once because values() builds a new array on each call; index i holds the constant
	 * with ordinal i.
	 */
	public static LevelItemType[] enumValues = values();
	/**
	 * The integer is the constant's ordinal: 0 gives Empty, 1 Coin, 4 WoodenCrate. A negative or
	 * too-large value throws ArrayIndexOutOfBoundsException, and inserting or reordering constants
	 * above the end shifts every later mapping.
	 */
	public static LevelItemType FromInt(int ivalue)
	{
		return enumValues[ivalue];
	}
	
	/**
	 * Several kinds collapse into one category, while most others map to a category of their own.
	 * Kinds with no case, such as Empty, SnowMan, the backgrounds and the platforms, throw; a null
	 * argument throws NullPointerException from the enum switch.
	 */
	public static GameElementType GetGameElementType(LevelItemType levelItemType)
	{
		GameElementType gameElementType;
		switch (levelItemType)
		{
			// The three collectibles from different worlds share the Coin category, in step with
			// GetCoinValue and GetScoreValue, which give each of them 1.
			case Coin:
			case SpaceBadge:
			case WildBerry: 
				gameElementType = GameElementType.Coin;
				break;
			case Star:
				gameElementType = GameElementType.Star;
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
				gameElementType = GameElementType.Obstacle;
				break;
			case WrappedGiftRed:
				gameElementType = GameElementType.WrappedGiftRed;
				break;
			case BombAction:
				gameElementType = GameElementType.BombAction;			
				break;
			case BaloonRed:
				gameElementType = GameElementType.Baloon;
				break;
			case Pumpkin:
				gameElementType = GameElementType.Pumpkin;
				break;
			case TextAction:
				gameElementType = GameElementType.TextAction;
				break;
			case PineApple:
				gameElementType = GameElementType.Pineapple;
				break;
			case Butterfly:
				gameElementType = GameElementType.Butterfly;
				break;
			case Fire:
				gameElementType = GameElementType.Fire;
				break;
			case CandyStick:
				gameElementType = GameElementType.CandyStick;
				break;
			case Alian:
				gameElementType = GameElementType.Alian;
				break;
			case ElectricDoor:
				gameElementType = GameElementType.ElectricDoor;
				break;
			case Robot:
				gameElementType = GameElementType.Robot;
				break;
			case SingleAlianShip:
				gameElementType = GameElementType.SingleAlianShip;
				break;
				
			// There is no fallback here, so any new constant that callers pass in needs its own
			// case above.
			default:
				throw new InvalidParameterException("The LevelItemType is not added to the list");	
		}	
		return gameElementType;
	}
	
	/**
	 * Gives 1 for the three coin-like kinds and 0 for everything else, so summing this over the
	 * collected items counts coins.
	 */
	public static int GetCoinValue(LevelItemType levelItemType)
	{
		int value;
		switch (levelItemType)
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
	 * Rewards can be negative: Pumpkin and Alian subtract 10. For example, collecting a Coin, a
	 * Star and a Pumpkin scores 1 + 30 - 10 = 21. Kinds not listed, including every obstacle,
	 * score 0.
	 */
	public static int GetScoreValue(LevelItemType levelItemType)
	{
		int value;
		switch (levelItemType)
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
	 * Uses two lookup styles: a named field on a resource singleton, or a region fetched by file
	 * name through GetTextureRegion(String). The resource holder chosen by each case decides which
	 * world's assets are searched.
	 */
	public static ITextureRegion GetTextureRegion(LevelItemType levelItemType)
	{
		ITextureRegion textureRegion;
		switch (levelItemType)
		{
			case Coin:
				textureRegion = WorldCommonResources.Get().Coin;
				break;
			case Star:
				textureRegion = WorldCommonResources.Get().Star;
				break;
			case WoodenCrate:
				textureRegion = World0Resources.Get().GetTextureRegion("WoodenCrate.png");
				break;
			case WrappedGiftRed:
				textureRegion = World0Resources.Get().GetTextureRegion("WrappedGiftRed.png");
				break;
			case BombAction:
				textureRegion = WorldCommonResources.Get().Bomb;
				break;
			case Dustbin:
				textureRegion = World0Resources.Get().GetTextureRegion("Dustbin.png");
				break;
			case PostBox:
				textureRegion = World0Resources.Get().GetTextureRegion("PostBox.png");
				break;
			case WoodenBench:
				textureRegion = World0Resources.Get().GetTextureRegion("Bench.png");
				break;
			case BaloonRed:
				textureRegion = World0Resources.Get().GetTextureRegion("BaloonRed.png");
				break;
			case IronBar:
				// The lookup key is the literal string, not the constant's name. IronBar asks for
				// "IornBar.png" and PineApple for "Pinapple.png", so renaming a constant leaves
				// its texture key unchanged.
				textureRegion = World0Resources.Get().GetTextureRegion("IornBar.png");
				break;
			case MetalBridge:
				textureRegion = World0Resources.Get().GetTextureRegion("MetalBridge.png");
				break;
			case Pumpkin:
				textureRegion = WorldCommonResources.Get().Pumpkin;
				break;
			case WoodenLog:
				textureRegion = World1Resources.Get().GetTextureRegion("WoodenLog.png");
				break;
			case WildBerry:
				textureRegion = World1Resources.Get().GetTextureRegion("WildBerry.png");
				break;
			case PineApple:
				textureRegion = World1Resources.Get().GetTextureRegion("Pinapple.png");
				break;
			case Butterfly:
				textureRegion = World1Resources.Get().Butterfly;
				break;
			case WoodenBarVertrical:
				textureRegion = World1Resources.Get().GetTextureRegion("WoodenBarVertical.png");
				break;
			case WoodenBarHorizontal:
				textureRegion = World1Resources.Get().GetTextureRegion("WoodenBarHorizontal.png");
				break;
			case WoodenBarEnd:
				textureRegion = World1Resources.Get().GetTextureRegion("WoodenBarEnd.png");
				break;
			case StoneBlock:
				textureRegion = World1Resources.Get().GetTextureRegion("StoneBlock.png");			
				break;	
			case Fire:
				textureRegion = World1Resources.Get().Fire;
				break;
			case CandyStick:
				textureRegion = WorldCommonResources.Get().CandyStick;
				break;
			case CrossBridgeHorizontalLeft:
				textureRegion = World2Resources.Get().GetTextureRegion("CrossBridgeHorizontalLeft.png");
				break;
			case CrossBridgeHorizontalRight:
				textureRegion = World2Resources.Get().GetTextureRegion("CrossBridgeHorizontalRight.png");
				break;
			case CrossBridgeRightHorizontalLeft:
				textureRegion = World2Resources.Get().GetTextureRegion("CrossBridgeRightHorizontalLeft.png");
				break;				
			case CrossBridgeRightHorizontalRight:
				textureRegion = World2Resources.Get().GetTextureRegion("CrossBridgeRightHorizontalRight.png");
				break;			
			case CrossBridgeMiddle:
				textureRegion = World2Resources.Get().GetTextureRegion("CrossBridgeMiddle.png");
				break;
			case CrossBridgeSupporter:
				textureRegion = World2Resources.Get().GetTextureRegion("CrossBridgeSupporter.png");
				break;
			case CrossBridgeSupporterBottom:
				textureRegion = World2Resources.Get().GetTextureRegion("CrossBridgeSupporterBottom.png");
				break;
			case Alian:
				textureRegion = World2Resources.Get().Alian;
				break;
			case AmmoBoxOne:
				textureRegion = World2Resources.Get().GetTextureRegion("AmmoBoxOne.png");
				break;
			case ElectricDoor:
				textureRegion = World2Resources.Get().ElectricDoor;
				break;
			case FuelCellOne:
				textureRegion = World2Resources.Get().GetTextureRegion("FuelCellOne.png");
				break;
			case Robot:
				textureRegion = World2Resources.Get().Robot;
				break;
			case SingleAlianShip:
				textureRegion = World2Resources.Get().GetTextureRegion("SingleAlianShip.png");
				break;
			case SpaceBadge:
				textureRegion = World2Resources.Get().GetTextureRegion("SpaceBadge.png");
				break;
			
			case World0BackgroundLayer1:
				// This is the only background kind with a case; its key is
				// "WorldParisBackgroundLayer1.png" from the World0 holder.
				textureRegion = World0Resources.Get().GetTextureRegion("WorldParisBackgroundLayer1.png");
				break;
			case World0RunningPlatform:
				textureRegion = World0Resources.Get().GetTextureRegion("RunningPlatform.png");
				break;
			case World1RunningPlatform:
				textureRegion = World1Resources.Get().GetTextureRegion("RunningPlatform.png");
				break;
			case World2RunningPlatform:
				textureRegion = World2Resources.Get().GetTextureRegion("RunningPlatform.png");
				break;
			// Empty, SnowMan, TextAction and the three Layer0 backgrounds reach this branch, so
			// callers must check for a null region before using it.
			default:
				textureRegion = null;
				break;
		}
		return textureRegion;
	}
}
