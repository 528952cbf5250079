/*
 * Owns the World1 texture pack and the regions built from it: two tiled sheets and a background
 * tile grid, with other images looked up by name. Load must run before GetTextureRegion or the
 * region fields are used; Unload releases the pack and does nothing if called again.
 */
package selmevo.christmassaga.free.Resources;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class World1Resources extends ResourcesBase
{
	TextureResourcePack textureResourcePack;

	public ITiledTextureRegion Butterfly;
	public ITiledTextureRegion Fire;
	public ITextureRegion[][] World1BackgroundLayer0;
	
	static World1Resources instance;
	public static World1Resources Get()
	{
		if(instance == null)
			instance  = new World1Resources();
		return instance;
	}
	
	private World1Resources()
	{	
	}
	
	public ITextureRegion GetTextureRegion(String name)
	{
		return textureResourcePack.GetTextureRegion(name);
	}
	
	public void Load()
	{
		textureResourcePack = new TextureResourcePack(GetBaseImagesFolder() + "World1");

		// The two counts set the tile split: Butterfly's 3 by 4 yields twelve frames, Fire's 3 by
		// 3 yields nine.
		Butterfly = textureResourcePack.GetTiledTextureRegion(World1Ids.World1_Butterfly, 3, 4);
		Fire = textureResourcePack.GetTiledTextureRegion(World1Ids.World1_Fire, 3, 3);
		
		World1BackgroundLayer0 = GetTiledRegions(World1Ids.World1_World1BackgroundLayer0, textureResourcePack);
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
