// Stand-in for AndEngine's Font (no rendering): an android.graphics.Paint with the typeface and size; glyphs are never drawn.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	protected final FontManager mFontManager;
	protected final ITexture mTexture;
	protected final Paint mPaint;
	protected final float mSize;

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

	public void load() {
		mTexture.load();
		if (mFontManager != null) {
			mFontManager.loadFont(this);
		}
	}

	/** Nothing is rendered, so no glyphs are prepared. */
	public void prepareLetters(char... pCharacters) {
	}
}
