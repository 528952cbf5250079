// Stand-in for AndEngine's IFont (no rendering): the Paint that measures text and the line height.
package org.andengine.opengl.font;

import android.graphics.Paint;

public interface IFont {
	Paint getPaint();

	float getLineHeight();
}
