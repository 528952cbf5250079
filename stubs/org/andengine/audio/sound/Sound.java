// Stand-in for AndEngine's Sound (no decoding): keeps the state (playing, paused, volume, rate, loop count, released) and counts plays.
package org.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mReleased;
	private float mVolume = 1.0f;
	private float mRate = 1.0f;
	private int mLoopCount;
	private int mPlayCount;

	Sound(SoundManager pSoundManager, String pAssetPath) {
		mSoundManager = pSoundManager;
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public void play() {
		assertNotReleased();
		mPlaying = true;
		mPaused = false;
		mPlayCount++;
	}

	public void pause() {
		assertNotReleased();
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		assertNotReleased();
		if (mPaused) {
			mPlaying = true;
			mPaused = false;
		}
	}

	public void stop() {
		assertNotReleased();
		mPlaying = false;
		mPaused = false;
	}

	public void release() {
		if (!mReleased) {
			mReleased = true;
			mPlaying = false;
			mPaused = false;
			if (mSoundManager != null) {
				mSoundManager.remove(this);
			}
		}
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

	public void setRate(float pRate) {
		mRate = pRate;
	}

	public float getRate() {
		return mRate;
	}

	/** Extra repeats after the first play (0 plays once). */
	public void setLoopCount(int pLoopCount) {
		mLoopCount = pLoopCount;
	}

	public int getLoopCount() {
		return mLoopCount;
	}

	private void assertNotReleased() {
		if (mReleased) {
			throw new IllegalStateException("Sound " + mAssetPath + " was already released");
		}
	}
}
