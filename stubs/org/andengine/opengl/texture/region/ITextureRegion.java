// Stand-in for AndEngine's ITextureRegion (no rendering): a rectangle of a texture with its size.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITexture getTexture();
}
