/*
 * A walking enemy built on the coin container. It makes its own kinematic circle body with a
 * radius of a quarter of its height rather than the base's half. It stands on frame 0 until
 * tryStartGrinchResponce finds the Grinch close enough. It then loops a nine-frame walk and slides
 * left at a fixed speed. The _isWalking flag lets the start happen once, and
 * ReinitializeGameElement resets the speed, the frame and the flag on reuse.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Levels.LevelItemType;

import com.badlogic.gdx.physics.box2d.BodyDef;

import org.andengine.engine.camera.Camera;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Alian extends AnimatedCoinContainer implements IGrinchResponder {
	boolean _isWalking = false;
	/**
	 * Integer division gives 83 ms per frame, about 12 frames a second.
	 */
	final long animDuration = 1000 / 12;

	public Alian(IGameSceneServices gameSceneServices,
			LevelItemType levelItemType, float pX, float pY,
			float desiredHeight, VertexBufferObjectManager vbo, Camera camera,
			PhysicsWorld physicsWorld) {
		// Uses the base constructor that builds no physics; the body is created just below
		// instead.
		super(gameSceneServices, levelItemType, pX, pY, desiredHeight, vbo,
				camera);
		createPhysics(physicsWorld);
		// Assigned here so the inherited Dispose can unregister the connector and destroy the
		// body.
		this.physicsWorld = physicsWorld;
		stopAnimation(0);
	}

	private void createPhysics(PhysicsWorld physicsWorld) {
		// A kinematic body moves only by the velocity set on it and is not pushed by gravity or
		// collisions.
		body = PhysicsFactory.createCircleBody(physicsWorld, GetX(), GetY(),
				GetHeight() / 4, BodyDef.BodyType.KinematicBody,
				PhysicsFactory.createFixtureDef(1.0f, 0.0f, 1000.0f, false,
						GetCollisionCategory(), GetCollisionMask(),
						(short) 0));

		body.setUserData(this);
		connector = new PhysicsConnector(this, body, true, true);
		physicsWorld.registerPhysicsConnector(connector);
	}

	@Override
	public GameElementType GetType() {
		return GameElementType.Alian;
	}

	@Override
	public void ReinitializeGameElement(
			GameElementLevelData gameElementLevelData) {
		super.ReinitializeGameElement(gameElementLevelData);
		this.body.setLinearVelocity(0, 0);
		stopAnimation(0);
		_isWalking = false;
	}

	@Override
	public boolean IsAttractableToMagnet(boolean isSuperMagnet,
			boolean isUltraFastMagnet) {
		return false;
	}

	@Override
	public void tryStartGrinchResponce(float grinchX, float grinchY) {

		// Fires when this is at most 900 pixels right of the Grinch, or anywhere left of it. At x
		// 1500 with the Grinch at 700 the gap is 800, so walking begins.
		if (!this._isWalking && (this.GetX() - grinchX <= 900)) {
			animate(new long[] { animDuration, animDuration, animDuration,
					animDuration, animDuration, animDuration, animDuration,
					animDuration, animDuration }, new int[] { 0, 1, 2, 3, 4, 5,
					6, 7, 8 }, true);

			// A kinematic body keeps this velocity, 10 meters a second leftward, until something
			// resets it.
			body.setLinearVelocity(-10.0f, 0);
			_isWalking = true;
		}
	}
}
