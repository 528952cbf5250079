// Stand-in for AndEngine's MusicFactory (no decoding): checks the asset is there and creates a Music.
package org.andengine.audio.music;

import android.content.Context;

import org.andengine.audio.BaseAudioEntity;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		// The manager is ignored; AndEngine's factory adds the new Music to it.
		BaseAudioEntity.checkAsset(pContext, sAssetBasePath + pAssetPath);
		return new Music();
	}
}
