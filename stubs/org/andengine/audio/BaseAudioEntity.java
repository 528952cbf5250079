// Stand-in for AndEngine's audio base (no decoding): the player state shared by Music and Sound.
package org.andengine.audio;

import android.content.Context;

import java.io.IOException;

public abstract class BaseAudioEntity {
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mReleased;
	private float mVolume = 1.0f;
	private int mPlayCount;

	/** Opens the asset only to check it is there (a missing one throws IOException). */
	public static void checkAsset(Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
	}

	/**
	 * Plays even after release(); AndEngine's audio entities throw AudioEntityReleasedException
	 * once released.
	 */
	public void play() {
		mPlaying = true;
		mPaused = false;
		mPlayCount++;
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		mPlaying = true;
		mPaused = false;
	}

	public void release() {
		mReleased = true;
		mPlaying = false;
	}

	public boolean isReleased() {
		return mReleased;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public boolean isPaused() {
		return mPaused;
	}

	/** How many times play() was called. */
	public int getPlayCount() {
		return mPlayCount;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public float getVolume() {
		return mVolume;
	}
}
