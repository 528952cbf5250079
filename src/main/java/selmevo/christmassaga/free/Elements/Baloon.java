/*
 * A coin container that pulses in size without end and, when the Grinch triggers it, flies off
 * with a set velocity and a random spin. Its mask adds the Grinch to Santa and the magnet, so
 * Grinch contacts reach it. Only the ultra-fast magnet pulls it. MakeUnusedGameElement strips
 * every entity modifier, so ReinitializeGameElement must reset the pulse loop and register it
 * again.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.GameElementHelper;
import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Levels.LevelItemType;
import selmevo.christmassaga.free.SFXManager;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Baloon extends CoinContainer implements IGrinchTriggerable {
	LoopEntityModifier loop;

	public Baloon(IGameSceneServices gameSceneServices,
			LevelItemType levelItemType, float pX, float pY,
			float desiredHeight, int coins, VertexBufferObjectManager vbo,
			Camera camera, PhysicsWorld physicsWorld) {
		super(gameSceneServices, levelItemType, pX, pY, desiredHeight, coins,
				vbo, camera, physicsWorld);
		// Pulsing scale animation, repeated forever
		ScaleModifier scaleUp = new ScaleModifier(0.5f, 0.8f, 1.0f);
		// One cycle lasts 1 second: scale 0.8 to 1.0 in 0.5 s, then back down.
		ScaleModifier scaleDown = new ScaleModifier(0.5f, 1.0f, 0.8f);

		SequenceEntityModifier sequence = new SequenceEntityModifier(scaleUp,
				scaleDown);
		loop = new LoopEntityModifier(sequence);
		registerEntityModifier(loop);
	}

	public void ReleaseToAir() {
		// Velocity (0, 8) m/s, along y only with no sideways drift.
		body.setLinearVelocity(0, 8.0f);
		// nextInt(20) yields 0 to 19 rad/s, and 0 means no spin.
		int rotationalSpeed = new Random().nextInt(20);
		body.setAngularVelocity(rotationalSpeed);
	}

	@Override
	public void PlaySound() {
		SFXManager.PlayBaloonPopingSound(1.0f, 1.0f);
	}

	@Override
	public void GrinchTriggered() {
		ReleaseToAir();
	}

	@Override
	public void ReinitializeGameElement(
			GameElementLevelData gameElementLevelData) {
		super.ReinitializeGameElement(gameElementLevelData);
		// Clears the motion ReleaseToAir gave the balloon in a previous use.
		body.setLinearVelocity(0, 0);
		body.setAngularVelocity(0);
		// Reset rewinds the loop to its start. It has to be registered again because
		// MakeUnusedGameElement cleared all modifiers.
		loop.reset();
		registerEntityModifier(loop);
	}

	@Override
	public void MakeUnusedGameElement() {
		super.MakeUnusedGameElement();
		clearEntityModifiers();
	}

	@Override
	public GameElementType GetType() {
		return GameElementType.Baloon;
	}

	@Override
	public boolean IsAttractableToMagnet(boolean isSuperMagnet,
			boolean isUltraFastMagnet) {
		// Only the ultra-fast magnet pulls a balloon; a super magnet alone does not.
		return isUltraFastMagnet;
	}

	@Override
	public short GetCollisionCategory() {
		return GameElementHelper.CatagoryBitCollectibleAndGrinchTriggable;
	}

	@Override
	public short GetCollisionMask() {
		return (short) (GameElementHelper.CatagoryBitSanta
				+ GameElementHelper.CatagoryBitGrinch + GameElementHelper.CatagoryBitMagnet);
	}
}
