// Stand-in for AndEngine's ITextureRegion (no rendering): a rectangle of a texture with its size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
