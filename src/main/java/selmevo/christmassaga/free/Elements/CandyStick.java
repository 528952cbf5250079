/*
 * A collectible candy stick that pulses in size from creation and plays the gift pickup sound when
 * taken. Physics, pooling and coin and score values all come from CoinContainer; only the sound,
 * type and magnet rule differ.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.LevelItemType;
import selmevo.christmassaga.free.SFXManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CandyStick extends CoinContainer{

	public CandyStick(IGameSceneServices gameSceneServices, LevelItemType levelItemType, float x, float y,
			float desiredHeight, int coins, 
			VertexBufferObjectManager vbo, Camera cam, PhysicsWorld physicsWorld) {
		super(gameSceneServices, levelItemType, x, y, desiredHeight, coins, vbo,  cam,  physicsWorld);
		// The scale goes from 0.8 to 1.0 over 0.5 s and back again, a one-second cycle that the
		// loop modifier repeats without end.
		ScaleModifier sm1 = new ScaleModifier(0.5f, 0.8f, 1.0f);
		ScaleModifier sm2 = new ScaleModifier(0.5f, 1.0f, 0.8f);
		SequenceEntityModifier sequenceModifierBoth = new SequenceEntityModifier(sm1,sm2);
		registerEntityModifier(new LoopEntityModifier(sequenceModifierBoth));
	}

	@Override
	public void PlaySound() {
		SFXManager.PlayGiftPickupSound(1, 0.5f);		
	}
	@Override
	public boolean IsAttractableToMagnet(boolean isSuperMagnet,
			boolean isUltraFastMagnet) {
		// Ordinary and super magnets ignore it; only the ultra-fast one draws it in.
		return isUltraFastMagnet;
	}

	@Override
	public GameElementType GetType() {
		return GameElementType.CandyStick;
	}
}
