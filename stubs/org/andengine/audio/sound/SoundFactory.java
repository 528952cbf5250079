// Stand-in for AndEngine's SoundFactory (no decoding): checks the asset exists and creates a stateful Sound.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath == null ? "" : pAssetBasePath;
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}

	/** Throws IOException when the asset base path + name cannot be opened. */
	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
			throws IOException {
		String path = sAssetBasePath + pAssetPath;
		// Opened only to check the asset exists (a missing one throws FileNotFoundException); no decoding.
		InputStream in = pContext.getAssets().open(path);
		in.close();
		Sound sound = new Sound(pSoundManager, path);
		if (pSoundManager != null) {
			pSoundManager.add(sound);
		}
		return sound;
	}
}
