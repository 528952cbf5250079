// Stand-in for AndEngine's TextureManager (no rendering): keeps the set of loaded textures; nothing is uploaded.
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
	private final List<ITexture> mLoadedTextures = new ArrayList<ITexture>();

	public TextureManager() {
	}

	/** Returns false when the texture was already loaded. */
	public synchronized boolean loadTexture(ITexture pTexture) {
		if (mLoadedTextures.contains(pTexture)) {
			return false;
		}
		mLoadedTextures.add(pTexture);
		return true;
	}

	/** Returns false when the texture was not loaded. */
	public synchronized boolean unloadTexture(ITexture pTexture) {
		return mLoadedTextures.remove(pTexture);
	}
}
