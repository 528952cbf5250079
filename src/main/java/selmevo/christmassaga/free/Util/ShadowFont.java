/*
 * Builds an AndEngine font whose every glyph is drawn with a translucent black shadow, sized from
 * the font size and set on the font's paint.
 */
package selmevo.christmassaga.free.Util;

import android.graphics.Color;
import android.graphics.Typeface;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;

/**
 * A white, anti-aliased font whose glyphs carry a dark drop shadow below and to the right. The
 * shadow's blur and offset grow with the font size.
 */
public class ShadowFont extends Font
{
	/**
	 * Black at alpha 160 of 255, so the background shows through the shadow.
	 */
	static final int ShadowColor = Color.argb(160, 0, 0, 0);

	public ShadowFont(FontManager fontManager, ITexture texture, Typeface typeface, float size)
	{
		super(fontManager, texture, typeface, size, true, Color.WHITE);
		// The blur radius is 5% of the size and the offset 4% on both axes; for a size of 50 that
		// is a radius of 2.5 and a 2-unit shift.
		getPaint().setShadowLayer(size * 0.05f, size * 0.04f, size * 0.04f, ShadowColor);
	}
}
