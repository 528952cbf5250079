// Stand-in for AndEngine's Music (no decoding): the player state; looping and position are not kept (nothing is played).
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	public void seekTo(int pMilliseconds) {
	}

	public void setLooping(boolean pLooping) {
	}
}
