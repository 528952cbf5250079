// Stand-in for AndEngine's Vector2Pool (Box2D extension): reuses libGDX Vector2 objects.
package org.andengine.extension.physics.box2d.util;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;

public class Vector2Pool {
	private static final ArrayList<Vector2> sFree = new ArrayList<Vector2>();

	public static synchronized Vector2 obtain() {
		int last = sFree.size() - 1;
		return last >= 0 ? sFree.remove(last) : new Vector2();
	}

	public static Vector2 obtain(float pX, float pY) {
		return obtain().set(pX, pY);
	}

	public static synchronized void recycle(Vector2 pVector2) {
		// This stub ignores null, while AndEngine's pool throws IllegalArgumentException on null.
		if (pVector2 != null) {
			sFree.add(pVector2);
		}
	}
}
