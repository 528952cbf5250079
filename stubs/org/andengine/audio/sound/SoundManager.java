// Stand-in for AndEngine's SoundManager: only handed to SoundFactory here.
package org.andengine.audio.sound;

public class SoundManager {
}
