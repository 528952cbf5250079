/*
 * Shared base of the resource classes: it supplies the assets image root and turns a grid of names
 * into a grid of regions through a TextureResourcePack, which loads each image on first lookup.
 */
package selmevo.christmassaga.free.Resources;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Base of the resource singletons: the images folder under assets, and turning a grid of image
 * names into a grid of regions.
 */
public abstract class ResourcesBase
{
	static final String BaseImagesFolder = "gfx/";

	protected ResourcesBase()
	{
	}

	/**
	 * The assets folder that holds every pack folder, with a trailing slash, e.g. "gfx/" + "Menu".
	 */
	protected String GetBaseImagesFolder()
	{
		return BaseImagesFolder;
	}

	/**
	 * Looks up every name in the pack and keeps the grid's shape: regions[r][c] is the region of
	 * names[r][c] (row, then column).
	 */
	protected ITextureRegion[][] GetTiledRegions(String[][] names, TextureResourcePack pack)
	{
		ITextureRegion[][] regions = new ITextureRegion[names.length][];
		for (int row = 0; row < names.length; row++)
		{
			// Each row is sized from its own row of names, so a ragged grid keeps its shape; a
			// repeated name resolves to the same cached region.
			regions[row] = new ITextureRegion[names[row].length];
			for (int column = 0; column < names[row].length; column++)
			{
				regions[row][column] = pack.GetTextureRegion(names[row][column]);
			}
		}
		return regions;
	}
}
