// Stand-in for AndEngine's SoundOptions: how many sounds may play at once.
package org.andengine.engine.options;

public class SoundOptions {
	private int mMaxSimultaneousStreams = 5;

	public int getMaxSimultaneousStreams() {
		return mMaxSimultaneousStreams;
	}

	public SoundOptions setMaxSimultaneousStreams(int pMaxSimultaneousStreams) {
		mMaxSimultaneousStreams = pMaxSimultaneousStreams;
		return this;
	}
}
