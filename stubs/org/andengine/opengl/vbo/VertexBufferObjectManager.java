// Stand-in for AndEngine's VertexBufferObjectManager (no rendering): a token passed to entity constructors.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
	public VertexBufferObjectManager() {
	}
}
