/*
 * Loads images from one assets folder into one texture each, on demand, and caches the regions by
 * key so that repeated lookups share a texture. Unload frees every texture loaded so far and
 * empties the cache, so the next lookup loads the image again.
 */
package selmevo.christmassaga.free.Resources;

import java.util.ArrayList;
import java.util.HashMap;

import selmevo.christmassaga.free.MainActivity;
import selmevo.christmassaga.free.ResourceManager;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The images of one assets folder, e.g. "gfx/Menu". Each region is its own image file in that
 * folder ("PlayButton.png" is "gfx/Menu/PlayButton.png"), loaded into a texture of the image's own
 * size the first time it is asked for; later calls return the same region. A missing image
 * throws. Needs ResourceManager's activity for the assets and the texture manager.
 */
public class TextureResourcePack
{
	final String folder;
	final HashMap<String, ITextureRegion> regions = new HashMap<String, ITextureRegion>();
	/**
	 * Every texture loaded, including a second one for the same file under a different key, so
	 * Unload can free all of them.
	 */
	final ArrayList<BitmapTextureAtlas> textures = new ArrayList<BitmapTextureAtlas>();

	public TextureResourcePack(String folder)
	{
		this.folder = folder;
	}

	public ITextureRegion GetTextureRegion(String name)
	{
		ITextureRegion region = regions.get(name);
		if (region == null)
		{
			BitmapTextureAtlas texture = LoadTexture(name);
			region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight(), false);
			regions.put(name, region);
		}
		return region;
	}

	/**
	 * The image split into columns by rows equal tiles, numbered row by row; e.g. 5, 3 gives 15
	 * tiles, tile 5 being the first of the second row.
	 */
	public ITiledTextureRegion GetTiledTextureRegion(String name, int columns, int rows)
	{
		// The grid shape is part of the key: asking for the same image as 5x3 and then as 4x4
		// loads it twice, once per tiling.
		String key = name + "#" + columns + "x" + rows;
		ITextureRegion region = regions.get(key);
		if (region == null)
		{
			BitmapTextureAtlas texture = LoadTexture(name);
			region = TiledTextureRegion.create(texture, 0, 0, texture.getWidth(), texture.getHeight(), columns, rows);
			regions.put(key, region);
		}
		return (ITiledTextureRegion) region;
	}

	/**
	 * Unloads every texture of this pack. Regions handed out before keep pointing at the unloaded
	 * textures.
	 */
	public void Unload()
	{
		for (BitmapTextureAtlas texture : textures)
		{
			texture.unload();
		}
		textures.clear();
		regions.clear();
	}

	String GetAssetPath(String name)
	{
		// An empty folder means the assets root, and a folder given with or without a trailing
		// slash ends up with exactly one separator.
		if (folder.length() == 0 || folder.endsWith("/"))
			return folder + name;
		return folder + "/" + name;
	}

	BitmapTextureAtlas LoadTexture(String name)
	{
		MainActivity activity = ResourceManager.getInstance().activity;
		AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(activity.getAssets(), GetAssetPath(name));

		// The texture is exactly the image's size and the image sits at its origin, so a region at
		// 0,0 with the texture's size covers the whole picture.
		BitmapTextureAtlas texture = new BitmapTextureAtlas(activity.getTextureManager(),
				source.getTextureWidth(), source.getTextureHeight(), TextureOptions.BILINEAR);
		texture.addTextureAtlasSource(source, 0, 0);
		texture.load();
		textures.add(texture);
		return texture;
	}
}
