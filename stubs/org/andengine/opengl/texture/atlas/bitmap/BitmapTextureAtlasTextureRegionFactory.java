// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (no rendering): holds the asset base path for images.
package org.andengine.opengl.texture.atlas.bitmap;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		// Unchecked here; AndEngine requires a trailing '/' or "".
		sAssetBasePath = pAssetBasePath == null ? "" : pAssetBasePath;
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}
}
