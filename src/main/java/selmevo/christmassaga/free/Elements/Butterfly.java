/*
 * A collectible that rests on frame 0 until a Grinch trigger makes it fly. GrinchTriggered calls
 * Fly, which loops the wing frames and gives the body a random vertical speed and spin.
 * Reinitializing for reuse puts it back at rest. Its mask adds the Grinch bit to Santa and magnet,
 * so the Grinch can reach it.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.GameElementHelper;
import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Levels.LevelItemType;

import com.badlogic.gdx.math.Vector2;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Butterfly extends AnimatedCoinContainer implements IGrinchTriggerable
{
	/**
	 * Each wing frame shows for 20 ms, so the nine-frame loop in Fly lasts 180 ms.
	 */
	final long animDuration = 20;

	public Butterfly(IGameSceneServices gameSceneServices, LevelItemType levelItemType, float x, float y,
			float desiredHeight,
			VertexBufferObjectManager vbo, Camera cam, PhysicsWorld physicsWorld) 
	{
		super(gameSceneServices, levelItemType, x, y, desiredHeight, vbo, cam, physicsWorld);

		// Frame 0 is the resting frame; frames 1 to 9 play only while flying.
		stopAnimation(0);
	}	
	
	public void Fly()
	{
		animate(new long[]{animDuration,animDuration,animDuration,animDuration,animDuration,animDuration,animDuration,animDuration,animDuration},  
				new int[]{1,2,3,4,5,6,7,8,9}, true);
		
		
		// nextInt(2) gives 0 or 1, so the vertical speed is 7 or 8.
		int vel = 7 + (new Random().nextInt(2));
		
		body.setLinearVelocity(new Vector2(0,vel));

		// Gives 0, 1 or 2, and the coin flip below widens the spin range to -2 through 2.
		int angularVelocity = new Random().nextInt(3);
		if(new Random().nextBoolean()) angularVelocity *= -1;
		
		body.setAngularVelocity(angularVelocity);
	}
	
	public void GrinchTriggered()
	{		
		Fly();
	}
	
	public void ReinitializeGameElement(GameElementLevelData gameElementLevelData)
	{
		super.ReinitializeGameElement(gameElementLevelData);
		// Resets the frame and clears the velocities Fly set, so a reused butterfly waits still
		// until it is triggered again.
		stopAnimation(0);
		body.setLinearVelocity(0,0);
		body.setAngularVelocity(0);
	}
	
	@Override
	public GameElementType GetType()  
	{
		return GameElementType.Butterfly;
	}

	@Override
	public short GetCollisionCategory() {		
		return GameElementHelper.CatagoryBitCollectibleAndGrinchTriggable;
	}
	@Override
	public short GetCollisionMask() {	
		return (short) (GameElementHelper.CatagoryBitSanta + GameElementHelper.CatagoryBitGrinch + GameElementHelper.CatagoryBitMagnet );
	}	

	@Override
	public boolean IsAttractableToMagnet(boolean isSuperMagnet,
			boolean isUltraFastMagnet) {
		// Only an ultra-fast magnet pulls it; normal and super magnets leave it alone.
		return isUltraFastMagnet;
	}
	
}
