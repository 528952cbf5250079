// Stand-in for AndEngine's Shape (no rendering): an Entity taking a blend function and a VBO manager (neither kept); base of Sprite, Rectangle and Text.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Shape extends Entity {
	public Shape(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}

	/** Not kept; nothing is drawn. */
	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
	}
}
