// Stand-in for AndEngine's FontFactory (no rendering): the font asset base path, never set by the game, is "".
package org.andengine.opengl.font;

public class FontFactory {
	/**
	 * A fixed value in this stub; AndEngine's base path can be set with setAssetBasePath.
	 */
	public static String getAssetBasePath() {
		return "";
	}
}
