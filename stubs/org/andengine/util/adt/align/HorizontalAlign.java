// Stand-in for AndEngine's HorizontalAlign (text line alignment; stored only, nothing is rendered).
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
