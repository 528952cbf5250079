// Stand-in for AndEngine's Text (no rendering): sized from the font (widest line via IFont.getPaint().measureText, IFont.getLineHeight() per line).
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Shape {
	private final IFont mFont;
	private CharSequence mText = "";

	public Text(float pX, float pY, IFont pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	/** pCharactersMaximum is the capacity the engine would reserve; it is not kept, and longer texts are accepted. */
	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	/** Replaces the text and re-measures width and height (the scale is kept). */
	public void setText(CharSequence pText) {
		mText = pText == null ? "" : pText;
		String[] lines = mText.toString().split("\n", -1);
		float width = 0;
		for (String line : lines) width = Math.max(width, mFont.getPaint().measureText(line));
		setSize(width, lines.length * mFont.getLineHeight());
	}

	/**
	 * This stub drops the alignment, so line layout and size stay as they are, while AndEngine's
	 * Text keeps it and aligns its lines by it.
	 */
	public void setHorizontalAlign(HorizontalAlign pHorizontalAlign) {
	}
}
