/*
 * Keeps one lazily created loader for the second world's textures. Load opens a
 * TextureResourcePack on the World2 image folder and fills the sprite and background fields from
 * it. Unload releases that pack and drops the reference.
 */
package selmevo.christmassaga.free.Resources;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class World2Resources extends ResourcesBase
{
	
	TextureResourcePack textureResourcePack;
	
	static World2Resources instance;

	/* Sprites */
	public ITiledTextureRegion Alian;
	public ITiledTextureRegion Robot;
	public ITiledTextureRegion ElectricDoor;
	
	/* Background */
	public ITextureRegion [][] World2BackgroundLayer0;
	
	public static World2Resources Get()
	{
		if (instance == null)
			instance = new World2Resources();
		return instance;
	}
	
	private World2Resources(){}
	
	/**
	 * Delegates to the pack that Load creates, so a call before Load or after Unload dereferences
	 * a null pack and throws NullPointerException.
	 */
	public ITextureRegion GetTextureRegion(String key)
	{
		return textureResourcePack.GetTextureRegion(key);
	}

	public void Load()
	{		
		String assetsFolder = GetBaseImagesFolder() + "World2";

		textureResourcePack = new TextureResourcePack(assetsFolder);
		
		/* Sprites */
		Alian =  textureResourcePack.GetTiledTextureRegion(World2Ids.World2_Alian, 3, 3);
		Robot =  textureResourcePack.GetTiledTextureRegion(World2Ids.World2_Robot, 5, 4);
		ElectricDoor = textureResourcePack.GetTiledTextureRegion(World2Ids.World2_ElectricDoor, 4, 2);
		
		/* Background */
		World2BackgroundLayer0 = GetTiledRegions(World2Ids.World2_World2BackgroundLayer0, textureResourcePack);
	}

	public void Unload()
	{
		// The null check makes a second Unload, or one before any Load, do nothing.
		if(textureResourcePack != null)
		{
			textureResourcePack.Unload();
			textureResourcePack = null;
		}
	}
	
}
