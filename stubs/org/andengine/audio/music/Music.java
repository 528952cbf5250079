// Stand-in for AndEngine's Music (no decoding): keeps the player state (playing, paused, volume, looping, position, released).
package org.andengine.audio.music;

public class Music {
	private final MusicManager mMusicManager;
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private boolean mReleased;
	private float mVolume = 1.0f;
	private int mPosition;

	Music(MusicManager pMusicManager, String pAssetPath) {
		mMusicManager = pMusicManager;
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	/** Starts, or continues from the current position. */
	public void play() {
		assertNotReleased();
		mPlaying = true;
		mPaused = false;
	}

	public void pause() {
		assertNotReleased();
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	/** Continues from the current position, like play(). */
	public void resume() {
		assertNotReleased();
		mPlaying = true;
		mPaused = false;
	}

	public void stop() {
		assertNotReleased();
		mPlaying = false;
		mPaused = false;
		mPosition = 0;
	}

	public void seekTo(int pMilliseconds) {
		assertNotReleased();
		mPosition = Math.max(0, pMilliseconds);
	}

	public int getPosition() {
		return mPosition;
	}

	public void release() {
		if (!mReleased) {
			mReleased = true;
			mPlaying = false;
			mPaused = false;
			if (mMusicManager != null) {
				mMusicManager.remove(this);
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

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public boolean isLooping() {
		return mLooping;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public float getVolume() {
		return mVolume;
	}

	private void assertNotReleased() {
		if (mReleased) {
			throw new IllegalStateException("Music " + mAssetPath + " was already released");
		}
	}
}
