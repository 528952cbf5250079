/*
 * Owns the World0 texture pack: Load opens it and builds the background tile grid,
 * GetTextureRegion looks up other images by name, and Unload releases it. Lookups work only
 * between Load and Unload, while the pack is set.
 */
package selmevo.christmassaga.free.Resources;

import org.andengine.opengl.texture.region.ITextureRegion;

public class World0Resources extends ResourcesBase
{
	TextureResourcePack textureResourcePack;
	
	public ITextureRegion[][] World0BackgroundLayer0;
	
	static World0Resources instance;
	public static World0Resources Get()
	{
		if(instance == null)
			instance  = new World0Resources();
		return instance;
	}
	
	private World0Resources()
	{	
	}
	
	public ITextureRegion GetTextureRegion(String name)
	{
		return textureResourcePack.GetTextureRegion(name);
	}
	
	public void Load()
	{
		textureResourcePack = new TextureResourcePack(GetBaseImagesFolder() + "World0");

		World0BackgroundLayer0 = GetTiledRegions(World0Ids.World0_WorldParisBackgroundLayer0, textureResourcePack);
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
