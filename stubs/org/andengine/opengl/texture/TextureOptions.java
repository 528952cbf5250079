// Stand-in for AndEngine's TextureOptions (no rendering): named filter/alpha settings, kept as values only.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions("NEAREST", false);
	public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR", false);
	public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions("NEAREST_PREMULTIPLYALPHA", true);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA", true);
	public static final TextureOptions DEFAULT = NEAREST;

	private final String mName;
	private final boolean mPreMultiplyAlpha;

	private TextureOptions(String pName, boolean pPreMultiplyAlpha) {
		mName = pName;
		mPreMultiplyAlpha = pPreMultiplyAlpha;
	}

	public boolean isPreMultiplyAlpha() {
		return mPreMultiplyAlpha;
	}

	@Override
	public String toString() {
		return mName;
	}
}
