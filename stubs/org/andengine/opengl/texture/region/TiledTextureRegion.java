// Stand-in for AndEngine's TiledTextureRegion (no rendering): a sheet split into columns x rows tiles, numbered row by row.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITextureRegion[] mTiles;

	public TiledTextureRegion(ITexture pTexture, ITextureRegion... pTiles) {
		if (pTiles.length == 0) {
			throw new IllegalArgumentException("A tiled region needs at least one tile");
		}
		mTiles = pTiles;
	}

	/** Splits the given rectangle of the texture into pTileColumns x pTileRows equal tiles, row-major. */
	public static TiledTextureRegion create(ITexture pTexture, float pTextureX, float pTextureY, float pTextureWidth,
			float pTextureHeight, int pTileColumns, int pTileRows) {
		if (pTileColumns <= 0 || pTileRows <= 0) {
			throw new IllegalArgumentException("Tile grid must be positive: " + pTileColumns + "x" + pTileRows);
		}
		float tileWidth = pTextureWidth / pTileColumns;
		float tileHeight = pTextureHeight / pTileRows;
		ITextureRegion[] tiles = new ITextureRegion[pTileColumns * pTileRows];
		for (int row = 0; row < pTileRows; row++) {
			for (int column = 0; column < pTileColumns; column++) {
				tiles[row * pTileColumns + column] = new TextureRegion(pTexture, pTextureX + column * tileWidth,
						pTextureY + row * tileHeight, tileWidth, tileHeight, false);
			}
		}
		return new TiledTextureRegion(pTexture, tiles);
	}

	@Override
	public int getTileCount() {
		return mTiles.length;
	}

	@Override
	public ITextureRegion getTextureRegion(int pTileIndex) {
		return mTiles[pTileIndex];
	}

	/** One tile's width (all tiles are the same size). */
	@Override
	public float getWidth() {
		// Always tile 0 here; AndEngine reports the size of the current tile, chosen with
		// setCurrentTileIndex.
		return mTiles[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mTiles[0].getHeight();
	}

	@Override
	public ITexture getTexture() {
		return mTiles[0].getTexture();
	}
}
