// Stand-in for AndEngine's SoundOptions: how many sounds may play at once (not kept: no sound is decoded or played).
package org.andengine.engine.options;

public class SoundOptions {
	public SoundOptions setMaxSimultaneousStreams(int pMaxSimultaneousStreams) {
		return this;
	}
}
