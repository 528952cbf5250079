// Stand-in for AndEngine's AssetBitmapTextureAtlasSource (no rendering): reads an asset PNG's width and height from its header.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;
	private static final int IHDR = 0x49484452;

	private final int mWidth;
	private final int mHeight;

	AssetBitmapTextureAtlasSource(int pWidth, int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/**
	 * Opens the asset and reads the size from the PNG header. Callers do not declare IOException, so
	 * a missing or unreadable asset throws an UncheckedIOException naming the path, and an asset
	 * that is not a PNG throws an IllegalArgumentException.
	 */
	public static AssetBitmapTextureAtlasSource create(AssetManager pAssetManager, String pAssetPath) {
		// Only a PNG header is read here, and a failed read throws; AndEngine decodes the bounds
		// with BitmapFactory, so other image formats work, and it only logs a failed read.
		InputStream in = null;
		try {
			in = pAssetManager.open(pAssetPath);
			DataInputStream data = new DataInputStream(in);
			long signature = data.readLong();
			data.readInt(); // chunk length
			int chunkType = data.readInt();
			if (signature != PNG_SIGNATURE || chunkType != IHDR) {
				throw new IllegalArgumentException("Not a PNG image asset: " + pAssetPath);
			}
			int width = data.readInt();
			int height = data.readInt();
			return new AssetBitmapTextureAtlasSource(width, height);
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot read image asset: " + pAssetPath, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	@Override
	public int getTextureWidth() {
		return mWidth;
	}

	@Override
	public int getTextureHeight() {
		return mHeight;
	}
}
