// Stand-in for AndEngine's FontManager (no rendering): fonts are loaded with it; nothing reads them back, so none are kept.
package org.andengine.opengl.font;

public class FontManager {
	public FontManager() {
	}

	/**
	 * Does nothing here, so a null font is accepted; AndEngine throws IllegalArgumentException for
	 * null and keeps the font.
	 */
	public synchronized void loadFont(Font pFont) {
	}
}
