/*
 * Gives a bomb action its own element type. It passes position, size, camera and physics arguments
 * unchanged to GameAction and only overrides GetType.
 */
package selmevo.christmassaga.free.Elements;

import org.andengine.engine.camera.Camera;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BombAction extends GameAction {


	public BombAction(float pX, float pY, float width, float height,
			VertexBufferObjectManager vbo, Camera cam, PhysicsWorld physicsWorld) 
	{	
		super(pX, pY, width, height, vbo, cam, physicsWorld);
	}

	
	@Override
	public GameElementType GetType() 
	{
		return GameElementType.BombAction;		
	}
	
}
