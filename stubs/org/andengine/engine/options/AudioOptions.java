// Stand-in for AndEngine's AudioOptions: the sound options; whether music and sound are wanted is not kept (both always work).
package org.andengine.engine.options;

public class AudioOptions {
	private final SoundOptions mSoundOptions = new SoundOptions();

	public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
		return this;
	}

	public AudioOptions setNeedsSound(boolean pNeedsSound) {
		return this;
	}

	public SoundOptions getSoundOptions() {
		return mSoundOptions;
	}
}
