// Stand-in for AndEngine's FontManager (no rendering): keeps the loaded fonts.
package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

public class FontManager {
	private final List<Font> mFonts = new ArrayList<Font>();

	public FontManager() {
	}

	public synchronized void loadFont(Font pFont) {
		if (!mFonts.contains(pFont)) {
			mFonts.add(pFont);
		}
	}

	public synchronized void unloadFont(Font pFont) {
		mFonts.remove(pFont);
	}

	public synchronized boolean hasLoadedFont(Font pFont) {
		return mFonts.contains(pFont);
	}
}
