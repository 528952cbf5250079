/*
 * Turns a grid of texture regions into one resizable entity. The constructor measures column left
 * edges and row bottoms once, creates a sprite per tile and then sets the natural size. Every
 * later resize reruns LayoutTiles, which stretches all tiles and moves them in proportion. Tiles
 * are placed by their centres.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.ResourceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * One picture made of a grid of tiles, indexed [row][column] with row 0 at the top. Each tile is
 * a Sprite child. The entity's size is the stitched size as soon as it is built; setWidth and
 * setHeight stretch every tile so the grid keeps filling the entity.
 */
public class StitchedEntity extends Entity {

	final Sprite[][] tileSprites;
	/** Left edge of each column and bottom edge of each row at the natural size. */
	final float[] columnLefts;
	final float[] rowBottoms;
	final float naturalWidth;
	final float naturalHeight;

	public StitchedEntity(ITextureRegion[][] tiles) {
		int rows = tiles.length;
		// Every row must have at least as many columns as the top row, or the tile loop below
		// indexes past that row's end; an empty array gives zero rows and columns.
		int columns = rows > 0 ? tiles[0].length : 0;

		// Column widths come from the top row and row heights from the first column, so the tiles
		// form one grid even if an edge tile is narrower or shorter.
		columnLefts = new float[columns];
		float width = 0;
		for (int c = 0; c < columns; c++) {
			columnLefts[c] = width;
			width += tiles[0][c].getWidth();
		}
		float height = 0;
		for (int r = 0; r < rows; r++)
			height += tiles[r][0].getHeight();

		// Row 0 is the top, and y points up, so row r sits below the rows before it.
		rowBottoms = new float[rows];
		float top = height;
		for (int r = 0; r < rows; r++) {
			top -= tiles[r][0].getHeight();
			// For two rows 64 (top) and 32 high, height is 96, so rowBottoms is {32, 0}.
			rowBottoms[r] = top;
		}

		naturalWidth = width;
		naturalHeight = height;

		tileSprites = new Sprite[rows][columns];
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				ITextureRegion region = tiles[r][c];
				Sprite sprite = new Sprite(0, 0, region.getWidth(), region.getHeight(), region,
						ResourceManager.getInstance().vertexBufferObjectManager);
				tileSprites[r][c] = sprite;
				attachChild(sprite);
			}
		}

		// Calling super skips the overrides, so layout runs once, after both sizes are set, and
		// places the tiles at stretch 1.
		super.setWidth(naturalWidth);
		super.setHeight(naturalHeight);
		LayoutTiles();
	}

	@Override
	public void setWidth(float pWidth) {
		super.setWidth(pWidth);
		LayoutTiles();
	}

	@Override
	public void setHeight(float pHeight) {
		super.setHeight(pHeight);
		LayoutTiles();
	}

	/**
	 * Places and sizes every tile for the current size: each one keeps its share of the grid,
	 * stretched by current / natural size along each axis.
	 */
	void LayoutTiles() {
		// Nothing to lay out until the constructor has built the tiles.
		if (tileSprites == null)
			return;
		// A zero natural size (no tiles, or zero-size regions) keeps a stretch of 1 instead of
		// dividing by zero.
		float stretchX = naturalWidth > 0 ? getWidth() / naturalWidth : 1;
		float stretchY = naturalHeight > 0 ? getHeight() / naturalHeight : 1;
		for (int r = 0; r < tileSprites.length; r++) {
			for (int c = 0; c < tileSprites[r].length; c++) {
				Sprite sprite = tileSprites[r][c];
				ITextureRegion region = sprite.getTextureRegion();
				float w = region.getWidth() * stretchX;
				float h = region.getHeight() * stretchY;
				sprite.setSize(w, h);
				// A centre is its edge plus half its size: a column with its left edge at 64 and a
				// width of 32, stretched by 2, gets w 64 and x = 128 + 32 = 160.
				sprite.setPosition(columnLefts[c] * stretchX + w / 2, rowBottoms[r] * stretchY + h / 2);
			}
		}
	}
}
