// Stand-in for AndEngine's GLState (no rendering): every GL state call does nothing.
package org.andengine.opengl.util;

public class GLState {
	public void pushProjectionGLMatrix() {
	}

	public void popProjectionGLMatrix() {
	}

	public void enableScissorTest() {
	}

	public void disableScissorTest() {
	}
}
