/*
 * A red wrapped gift, built as a CoinContainer: it pulses in size for as long as it exists, plays
 * the gift pickup sound, and only a super or ultra-fast magnet pulls it. When it disappears, one
 * task is posted to the update thread. That task spawns a white flash copy and thirteen red
 * sparkles at the gift's current position, then hands the element to MakeUnusedGameElement. Each
 * spawned sprite animates itself and then detaches and disposes itself on the update thread, so
 * nothing else has to track it.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.LevelItemType;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.SFXManager;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class WrappedGiftRed extends CoinContainer {
	/**
	 * Shared source of the random spin each sparkle gets.
	 */
	Random rnd = new Random();
	/**
	 * Kept from the constructor because the flash and sparkle sprites are built later, during
	 * Disappear.
	 */
	VertexBufferObjectManager vbo;
	
	public WrappedGiftRed(IGameSceneServices gameSceneServices,
			LevelItemType levelItem, float pX, float pY, float desiredHeight, int value, VertexBufferObjectManager vbo, Camera camera, PhysicsWorld world ) {
		super(gameSceneServices, levelItem, pX, pY, desiredHeight, value, vbo, camera, world);
		this.vbo = vbo;
		
		// Scale runs from 0.8 to 1 and back, 0.5 s each way, so one pulse lasts 1 s and the loop
		// repeats it without end.
		final ScaleModifier scaleIn = new ScaleModifier(0.5f, 0.8f ,1f);
		final ScaleModifier scaleOut = new ScaleModifier(0.5f,1f,0.8f);
		
		final SequenceEntityModifier  sequence = new SequenceEntityModifier(scaleIn, scaleOut);
		this.registerEntityModifier(new LoopEntityModifier(sequence));
	}
	
	@Override
	public void PlaySound() {
		SFXManager.PlayGiftPickupSound(1f,1f);
	}
	
	@Override
	public void Disappear() {
		// Both steps run in one update-thread task, and the animation reads this element's
		// position and size before MakeUnusedGameElement is called.
		ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			public void run() {
				RunDisapearAnimation();
				MakeUnusedGameElement();
			}
		});	
	}
	
	void RunDisapearAnimation() {
		// White copy with the gift's exact bounds; it fades from 1 to 0 over 0.4 s and is then
		// detached and disposed on the update thread.
		final Sprite whiteGift = new Sprite(getX(),getY(), getWidth(), getHeight(), WorldCommonResources.Get().WhiteGift, vbo);
		gameSceneServices.AttachChild(whiteGift);
		
		// Each call passes an x and y offset factor, a rotation in degrees, a delay factor and a
		// lifetime in seconds. The factors stay within ±0.6, so every start point lies within 90
		// px of the gift on each axis.
		AddSparkle(getX(),getY(), -0.6f,  0.1f, 10 , 0.6f,  0.5f);
		AddSparkle(getX(),getY(), -0.5f, -0.4f, 20 , 0.0f,  0.3f);
		AddSparkle(getX(),getY(), -0.4f,  0.3f, 30 , 0.2f,  0.5f);
		AddSparkle(getX(),getY(), -0.3f, -0.6f, 45 , 0.4f,  0.3f);
		AddSparkle(getX(),getY(), -0.2f,  0.4f, 10 , 0.2f,  0.4f);
		AddSparkle(getX(),getY(), -0.1f, -0.2f, 20 , 0.0f,  0.4f);
		AddSparkle(getX(),getY(),  0.0f,  0.6f, 30 , 0.6f,  0.5f);
		
		AddSparkle(getX(),getY(),  0.1f, -0.3f, 45 , 0.2f,  0.3f);
		AddSparkle(getX(),getY(),  0.2f, -0.1f, 45 , 0.4f,  0.5f);
		AddSparkle(getX(),getY(),  0.3f,  0.2f, 10 , 0.6f,  0.3f);
		
		AddSparkle(getX(),getY(),  0.4f,  0.5f, 20 , 0.2f,  0.5f);
		AddSparkle(getX(),getY(),  0.5f,  0.0f, 30 , 0.2f,  0.4f);
		AddSparkle(getX(),getY(),  0.6f,  0.2f, 45 , 0.4f,  0.5f);
		
		
		
		whiteGift.registerEntityModifier(new AlphaModifier(0.4f, 1.0f, 0.0f){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// Removal is deferred to the update thread instead of happening inside the
				// modifier callback, which runs while entities are being updated.
				ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {
					public void run() {
						whiteGift.detachSelf();
						whiteGift.dispose();
					}
				});
			}
		});
	}
	
	/**
	 * Places an 80 px sparkle at offset factor × 150 px from (x, y). It stays hidden until a delay
	 * of delayFactor × 0.5 s ends. Then, over expire seconds, it turns a random amount, moves
	 * outward by factor × 60 px, and shrinks and fades from 1 to 0. For the first call (-0.6, 0.1,
	 * delay 0.6, expire 0.5): it starts at x-90, y+15, waits 0.3 s, drifts by (-36, 6) and is gone
	 * after 0.8 s in all.
	 */
	void AddSparkle(float x, float y, float offsetXFactor, float offsetYFactor, float angle, float delayFactor, float expire){
		final float offsetMax = 150f;
		final float moveByMax = 60f;
		final float delayMax = 0.5f;
		final float sparkleSize = 80f;
		
		final Sprite starSparkle = new Sprite(offsetXFactor * offsetMax + x, offsetYFactor * offsetMax + y, sparkleSize, sparkleSize, WorldCommonResources.Get().RedSparkle, vbo);
		starSparkle.setRotation(angle);
		// Starting transparent keeps the sparkle invisible during its delay; the alpha modifier
		// sets it to 1 only when the parallel part begins.
		starSparkle.setAlpha(0f);
		
		final DelayModifier delayModifier = new DelayModifier(delayFactor * delayMax ); 
		final ScaleModifier scaleModifier = new ScaleModifier(expire, 1.0f, 0.0f);
		final AlphaModifier alphaModifier = new AlphaModifier(expire, 1.0f, 0.0f);
		// nextInt(60) yields 0 to 59, so the spin ranges from -30 to 29 degrees.
		final RotationByModifier rotateByModifier = new RotationByModifier(expire, rnd.nextInt(60) - 30);
		final MoveByModifier moveByModifier = new MoveByModifier(expire, offsetXFactor * moveByMax, offsetYFactor * moveByMax);
		final ParallelEntityModifier  parallelEntityModifier = 
				new ParallelEntityModifier (rotateByModifier,	moveByModifier, scaleModifier, alphaModifier);
				
		// The sequence finishes once, after both the delay and the parallel part; removal is again
		// deferred to the update thread.
		SequenceEntityModifier  sequenceEntityModifier = new SequenceEntityModifier (delayModifier, parallelEntityModifier){
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						
						ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {
							public void run() {
								starSparkle.setVisible(false);
								starSparkle.detachSelf();
								starSparkle.dispose();
							}
						});	
					}
				};
		starSparkle.registerEntityModifier(sequenceEntityModifier);
		// Attached to the scene through the services rather than as a child of this gift, so its
		// position is in the same scene coordinates as the x and y passed in.
		gameSceneServices.AttachChild(starSparkle);
	}
	
	@Override
	public boolean IsAttractableToMagnet(boolean isSuperMagnet,
			boolean isUltraFastMagnet) {
		// Ordinary magnets leave this gift alone; either stronger magnet mode attracts it.
		return isSuperMagnet || isUltraFastMagnet;
	}
	
	@Override
	public GameElementType GetType() {
		return GameElementType.WrappedGiftRed;
	}
}
