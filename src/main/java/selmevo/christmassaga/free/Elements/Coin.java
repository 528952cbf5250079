/*
 * A collectible coin built on CoinContainer that pulses in size from creation, plays the coin
 * pickup sound and is drawn in by any magnet. Physics, pooling and the coin and score values all
 * come from the base class.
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

public class Coin extends CoinContainer{

	public Coin(IGameSceneServices gameSceneServices, LevelItemType levelItemType, 
			float x, float y,
			float desiredHeight, int coins, 
			VertexBufferObjectManager vbo, Camera cam, PhysicsWorld physicsWorld) {
		super(gameSceneServices, levelItemType, x, y, desiredHeight, coins, vbo,  cam,  physicsWorld);
		// Same one-second pulse as the candy stick: scale 0.8 to 1.0 over 0.5 s, then back,
		// looped.
		ScaleModifier sm1 = new ScaleModifier(0.5f, 0.8f, 1.0f);
		ScaleModifier sm2 = new ScaleModifier(0.5f, 1.0f, 0.8f);
		SequenceEntityModifier sequenceModifierBoth = new SequenceEntityModifier(sm1,sm2);
		registerEntityModifier(new LoopEntityModifier(sequenceModifierBoth));
	}
	
	@Override
	public void PlaySound() {
		SFXManager.PlayCoinPickup(1,0.5f);	
	}

	@Override
	public boolean IsAttractableToMagnet(boolean isSuperMagnet,
			boolean isUltraFastMagnet) {	
		// Returns true whatever the magnet flags are, so every kind of magnet pulls coins.
		return true;
	}
	
	@Override
	public GameElementType GetType() {
		return GameElementType.Coin;
	}
}
