// Stand-in for AndEngine's MusicManager: only handed to MusicFactory here.
package org.andengine.audio.music;

public class MusicManager {
}
