// Stand-in for AndEngine's Sound (no decoding): the player state; rate and loop count are not kept (nothing is played).
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	public void setRate(float pRate) {
	}

	/** Extra repeats after the first play (0 plays once). */
	public void setLoopCount(int pLoopCount) {
	}
}
