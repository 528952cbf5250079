/*
 * Loads the WorldCommon textures into public fields that other code reads directly. Get hands out
 * a single lazily created instance. Load opens a TextureResourcePack on the WorldCommon image
 * folder and assigns every plain region and the four tiled sheets from it, and Unload releases
 * that pack. Unlike World2Resources, this class has no key lookup method, so only the regions
 * stored in these fields are available through it.
 */
package selmevo.christmassaga.free.Resources;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class WorldCommonResources extends ResourcesBase
{
	TextureResourcePack textureResourcePack;

	static WorldCommonResources instance;

	/**
	 * All region fields stay null until Load runs. Unload clears only the pack reference and
	 * leaves these fields as they were, and the next Load reassigns them.
	 */
	public ITextureRegion StarSparkle;
	public ITextureRegion WhiteStar;
	public ITextureRegion Star;
	public ITextureRegion RedSparkle;
	public ITextureRegion Flag;
	public ITextureRegion Bomb;
	public ITextureRegion CandyStick;
	public ITextureRegion Pumpkin;
	public ITextureRegion WhiteGift;
	public ITextureRegion Coin;

	public ITextureRegion LevelLayerBackground;
	/**
	 * A few field names differ from their keys: this one is filled from GoToLevelSelectorButton,
	 * LevelSkipButton2 from SkipLevelButton2 and GetCoinsButton from GetCoinsButtons. When tracing
	 * an asset, search by its key.
	 */
	public ITextureRegion GotoLevelSelectorButton;
	public ITextureRegion RestartLevelButton;
	public ITextureRegion ResumeLevelButton;
	public ITextureRegion SkipLevelButton;
	public ITextureRegion LevelSkipButton2;
	public ITextureRegion NextLevelButton;
	public ITextureRegion GetCoinsButton;
	public ITextureRegion WatchingAdReward;
	public ITextureRegion NewHighScore;
	
	/**
	 * Each tiled sheet is built from its file name and two counts, which are passed unchanged to
	 * the pack.
	 */
	public ITiledTextureRegion SantaTextureRegion;
	public ITiledTextureRegion LevelStars;
	public ITiledTextureRegion GrinchTextureRegion;
	public ITiledTextureRegion ExplosionTextureRegion;

	public static WorldCommonResources Get()
	{
		if (instance == null)
			instance = new WorldCommonResources();
		return instance;
	}

	private WorldCommonResources() {}
	
	public void Load()
	{
		// The base folder is joined to "WorldCommon" with no separator added here.
		String assetsFolder = GetBaseImagesFolder() + "WorldCommon";

		// The pack must exist before any region below is requested, since each assignment asks it
		// for a region by key.
		textureResourcePack = new TextureResourcePack(assetsFolder);
		
		StarSparkle = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_StarSparkle);
		WhiteStar = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_WhiteStar);
		RedSparkle = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_RedSparkle);
		WhiteGift = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_WhiteGift);
		Coin = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_Coin);
		
		LevelLayerBackground = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_LevelLayerBackground);
		LevelSkipButton2 = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_SkipLevelButton2);
		RestartLevelButton = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_RestartLevelButton);
		NextLevelButton = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_NextLevelButton);
		ResumeLevelButton = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_ResumeLevelButton);
		SkipLevelButton = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_SkipLevelButton);
		GotoLevelSelectorButton = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_GoToLevelSelectorButton);
		GetCoinsButton = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_GetCoinsButtons);
		WatchingAdReward = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_WatchingAdReward);
		NewHighScore = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_NewHighScore);
		
		Flag = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_Flag);
		Star = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_Star);
		Bomb = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_Bomb);
		CandyStick = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_CandyStick);
		Pumpkin = textureResourcePack.GetTextureRegion(WorldCommonIds.WorldCommon_Pumpkin);
		
		LevelStars = textureResourcePack.GetTiledTextureRegion(WorldCommonIds.WorldCommon_LevelStar, 2,1);
		
		/* Sprites */
		SantaTextureRegion = textureResourcePack.GetTiledTextureRegion(WorldCommonIds.WorldCommon_Santa, 5,3);
		GrinchTextureRegion = textureResourcePack.GetTiledTextureRegion(WorldCommonIds.WorldCommon_Grinch, 6,4);
		ExplosionTextureRegion = textureResourcePack.GetTiledTextureRegion(WorldCommonIds.WorldCommon_Explosion, 4,3);

	}

	public void Unload()
	{
		if(textureResourcePack != null)
		{
			textureResourcePack.Unload();
			textureResourcePack = null;
		}
	}

}
