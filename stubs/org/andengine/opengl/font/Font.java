// Stand-in for AndEngine's Font (no rendering): an android.graphics.Paint with the typeface and size; glyphs are only recorded, never drawn.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.LinkedHashSet;
import java.util.Set;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	protected final FontManager mFontManager;
	protected final ITexture mTexture;
	protected final Paint mPaint;
	protected final float mSize;
	private final Set<Character> mPreparedLetters = new LinkedHashSet<Character>();
	private boolean mLoaded;

	public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mFontManager = pFontManager;
		mTexture = pTexture;
		mSize = pSize;
		mPaint = new Paint();
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	@Override
	public Paint getPaint() {
		return mPaint;
	}

	/** Ascent to descent from the paint's font metrics; the font size when the metrics are empty. */
	@Override
	public float getLineHeight() {
		Paint.FontMetrics metrics = mPaint.getFontMetrics();
		float height = metrics.descent - metrics.ascent;
		return height > 0 ? height : mSize;
	}

	public float getSize() {
		return mSize;
	}

	public ITexture getTexture() {
		return mTexture;
	}

	public void load() {
		mTexture.load();
		if (mFontManager != null) {
			mFontManager.loadFont(this);
		}
		mLoaded = true;
	}

	public void unload() {
		mTexture.unload();
		if (mFontManager != null) {
			mFontManager.unloadFont(this);
		}
		mLoaded = false;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	/** Records the letters as prepared; nothing is rendered. */
	public void prepareLetters(char... pCharacters) {
		for (char c : pCharacters) {
			mPreparedLetters.add(c);
		}
	}

	public boolean isLetterPrepared(char pCharacter) {
		return mPreparedLetters.contains(pCharacter);
	}
}
