// Stand-in for AndEngine's SoundFactory (no decoding): checks the asset is there and creates a Sound.
package org.andengine.audio.sound;

import android.content.Context;

import org.andengine.audio.BaseAudioEntity;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		// The manager is ignored; AndEngine's factory adds the new Sound to it.
		BaseAudioEntity.checkAsset(pContext, sAssetBasePath + pAssetPath);
		return new Sound();
	}
}
