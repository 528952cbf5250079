// Stand-in for AndEngine's ITiledTextureRegion (no rendering): a region split into tiles; getWidth/getHeight are one tile's size.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	ITextureRegion getTextureRegion(int pTileIndex);
}
