// Stand-in for AndEngine's MusicManager (no decoding): keeps the created, unreleased Music objects.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
	private final List<Music> mMusics = new ArrayList<Music>();

	public MusicManager() {
	}

	public synchronized void add(Music pMusic) {
		mMusics.add(pMusic);
	}

	public synchronized boolean remove(Music pMusic) {
		return mMusics.remove(pMusic);
	}

	public synchronized List<Music> getMusics() {
		return new ArrayList<Music>(mMusics);
	}

	public synchronized void releaseAll() {
		for (Music music : new ArrayList<Music>(mMusics)) {
			music.release();
		}
	}
}
