// Stand-in for AndEngine's SoundManager (no decoding): keeps the created, unreleased Sound objects.
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
	private final List<Sound> mSounds = new ArrayList<Sound>();

	public SoundManager() {
	}

	public synchronized void add(Sound pSound) {
		mSounds.add(pSound);
	}

	public synchronized boolean remove(Sound pSound) {
		return mSounds.remove(pSound);
	}

	public synchronized List<Sound> getSounds() {
		return new ArrayList<Sound>(mSounds);
	}

	public synchronized void releaseAll() {
		for (Sound sound : new ArrayList<Sound>(mSounds)) {
			sound.release();
		}
	}
}
