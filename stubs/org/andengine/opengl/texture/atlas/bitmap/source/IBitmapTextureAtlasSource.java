// Stand-in for AndEngine's IBitmapTextureAtlasSource (no rendering): an image source's size.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();
}
