// Stand-in for AndEngine's Sound (no decoding): the player state, rate and loop count.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	private float mRate = 1.0f;
	private int mLoopCount;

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
}
