// Stand-in for AndEngine's TextureRegion (no rendering): position and size on a texture, with UVs kept in mU/mV/mU2/mV2.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	protected final ITexture mTexture;
	protected float mTextureX;
	protected float mTextureY;
	protected float mTextureWidth;
	protected float mTextureHeight;

	protected float mU;
	protected float mV;
	protected float mU2;
	protected float mV2;

	/**
	 * pRotated is ignored in this stub; AndEngine keeps it and swaps width and height for a
	 * rotated region.
	 */
	public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pTextureWidth, float pTextureHeight,
			boolean pRotated) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
		updateUV();
	}

	/** Recomputes the UVs from the region's position and size on the texture. */
	public void updateUV() {
		float textureWidth = mTexture.getWidth();
		float textureHeight = mTexture.getHeight();
		mU = mTextureX / textureWidth;
		mV = mTextureY / textureHeight;
		mU2 = (mTextureX + mTextureWidth) / textureWidth;
		mV2 = (mTextureY + mTextureHeight) / textureHeight;
	}

	/** Sets the region's size, which getWidth/getHeight report, and updates the UVs. */
	public void setTextureSize(float pTextureWidth, float pTextureHeight) {
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
		updateUV();
	}

	@Override
	public float getWidth() {
		return mTextureWidth;
	}

	@Override
	public float getHeight() {
		return mTextureHeight;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}
}
