// Stand-in for AndEngine's MusicFactory (no decoding): checks the asset exists and creates a stateful Music.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath == null ? "" : pAssetBasePath;
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}

	/** Throws IOException when the asset base path + name cannot be opened. */
	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath)
			throws IOException {
		String path = sAssetBasePath + pAssetPath;
		// Opened only to check the asset exists (a missing one throws FileNotFoundException); no decoding.
		InputStream in = pContext.getAssets().open(path);
		in.close();
		Music music = new Music(pMusicManager, path);
		if (pMusicManager != null) {
			pMusicManager.add(music);
		}
		return music;
	}
}
