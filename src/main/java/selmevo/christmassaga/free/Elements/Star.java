/*
 * A collectible coin container that pulses in scale between 0.8 and 1 on a 1-second loop. When it
 * disappears, it flashes a fading white copy of itself surrounded by thirteen star sparkles.
 * Disappear marks it collected at once, then defers the animation and the release of the element
 * to the update thread. The pulse loop is kept in a field because MakeUnusedGameElement clears all
 * modifiers, and ReinitializeGameElement resets and re-registers it for reuse. Each temporary
 * sprite detaches and disposes itself on the update thread when its modifier ends.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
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

public class Star extends CoinContainer  {
	
	/**
	 * Gives each sparkle its random extra spin.
	 */
	Random rnd = new Random();
	/**
	 * Kept so the flash and sparkle sprites can be created after construction.
	 */
	VertexBufferObjectManager vbo; 
	/**
	 * Held so ReinitializeGameElement can restart the pulse after MakeUnusedGameElement has
	 * cleared all modifiers.
	 */
	LoopEntityModifier loop;
	
	public Star(IGameSceneServices gameSceneServices, LevelItemType type, float  pX, float pY, float desiredHeight, int value, VertexBufferObjectManager vbo, final Camera camera, final PhysicsWorld physicsWorld) {
		super(gameSceneServices, type, pX, pY, desiredHeight, value, vbo, camera, physicsWorld);
		this.vbo = vbo;
		
	    // The star grows from 0.8 to 1 in 0.5 s, then shrinks back in 0.5 s. Each half ends where
	    // the other begins, so the looped pulse has no jump.
	    ScaleModifier sm = new ScaleModifier(0.5f, 0.8f,1.f);
	    ScaleModifier sm2 = new ScaleModifier(0.5f, 1.f,0.8f);
	    SequenceEntityModifier sequence = new SequenceEntityModifier(sm,sm2); 
	    loop = new LoopEntityModifier(sequence);
	    registerEntityModifier(loop);
	}

	@Override
	public GameElementType GetType() {
		return GameElementType.Star;
	}
	
	@Override
	public void PlaySound() {
		SFXManager.playStarPickup(1f,1f);
	}

	@Override
	public void Disappear() {
		// The flag is set on the calling thread before the deferred work, so the star counts as
		// collected before the update thread runs the animation.
		SetIsCollected(true);
		ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {
		    @Override
		    public void run() {
		    	// The animation reads getX, getY, getWidth and getHeight, so it runs before
		    	// MakeUnusedGameElement.
		    	RunDisapearAnimation();
		    	MakeUnusedGameElement();
		    }
		});
	}
	
	void RunDisapearAnimation(){
		float x = getX();
		float y = getY();
		// White copy of the star at the same place and size; it fades out over 0.4 s and is then
		// detached and disposed on the update thread.
		final Sprite whiteStar = new Sprite(x,y,getWidth(),getHeight(), WorldCommonResources.Get().WhiteStar, vbo);
		
		gameSceneServices.AttachChild(whiteStar);
		
		// The sparkles start up to 90 units from the star (0.6 × 150). Their delays run from 0 to
		// 0.3 s and their lifetimes from 0.3 to 0.5 s, so the burst ends by 0.8 s.
		AddSparkle(x,y,-0.6f,+0.1f,10,0.6f, 0.5f);
		AddSparkle(x,y,-0.5f,-0.4f,20,+0, 0.3f);
		AddSparkle(x,y,-0.4f,+0.3f,30,0.2f, 0.5f);
		AddSparkle(x,y,-0.3f,-0.6f,45,0.4f, 0.3f);
		
		AddSparkle(x,y,-0.2f,0.4f,10,0.2f, 0.4f);
		AddSparkle(x,y,-0.1f,-0.2f,20,0, 0.4f);
		AddSparkle(x,y,0,0.6f,30, 0.6f, 0.5f);
		AddSparkle(x,y,0.1f,-0.3f,45, 0.2f, 0.3f);
		
		AddSparkle(x,y,0.2f,-0.1f, 45,0.4f, 0.5f);
		AddSparkle(x,y,0.3f,0.2f, 10,0.6f, 0.3f);
		AddSparkle(x,y,0.4f,0.5f, 20,0.2f, 0.5f);
		AddSparkle(x,y,0.5f,0.f, 30,0.2f, 0.4f);
		
		AddSparkle(x,y,0.6f,0.2f, 45,0.4f, 0.5f);
		
		AlphaModifier am = new AlphaModifier(0.4f, 1f,0f){
	        @Override
	        protected void onModifierFinished(IEntity pItem) {
	            super.onModifierFinished(pItem);
	    		ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {
	    		    @Override
	    		    public void run() {
	    				whiteStar.detachSelf();
	    				whiteStar.dispose();
	    		    }
	    		});
	        }

		};
		
		whiteStar.registerEntityModifier(am);
	}
	
	/**
	 * Example: xFactor -0.6, yFactor 0.1, delayFactor 0.6 starts at (x-90, y+15), waits 0.3 s,
	 * then drifts (-36, 6). The sprite is 100x100 and starts at alpha 0 until the delay ends.
	 */
	void AddSparkle(float x, float y, float xFactor, float yFactor, float angle, float delayFactor, float expire ){
		float offsetWidth = 150;
		float offsetHeight = 150;
		float moveWidth = 60;
		float moveHeight = 60;
		float maxDelay = 0.5f;
		float sparkleSize = 100;
		
		final Sprite starSparkle = new Sprite(xFactor*offsetWidth+x, yFactor*offsetHeight+y,sparkleSize,sparkleSize, WorldCommonResources.Get().StarSparkle, vbo);
		
		starSparkle.setRotation(angle);
		starSparkle.setAlpha(0f);
	    // delayFactor scales maxDelay, which is 0.5 s, so factors from 0 to 0.6 give waits from 0
	    // to 0.3 s.
	    DelayModifier dm = new DelayModifier(delayFactor*maxDelay); 
	    
	    ScaleModifier sm = new ScaleModifier(expire, 1f,0f);
	    AlphaModifier am = new AlphaModifier(expire, 1f,0f);
	    // nextInt(60) returns 0 to 59, so the extra spin is between -30 and 29 degrees.
	    RotationByModifier rm = new RotationByModifier(expire,rnd.nextInt(60) - 30);
	    
	    MoveByModifier m = new MoveByModifier(expire, xFactor*moveWidth,yFactor*moveHeight);
	    ParallelEntityModifier parallelEntityModifier = new ParallelEntityModifier(rm,m,sm,am);
	    
	    SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(dm,parallelEntityModifier){
	        @Override
	        protected void onModifierFinished(IEntity pItem) {
	            super.onModifierFinished(pItem);
	    		// Cleanup is posted to the update thread instead of being done inside the
	    		// callback, which runs during the sparkle's own modifier update.
	    		ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {
	    		    @Override
	    		    public void run() {
	    		    	starSparkle.setVisible(false);
	    				starSparkle.detachSelf();
	    				starSparkle.dispose();
	    		    }
	    		});
	        }
	    };
	    
	    starSparkle.registerEntityModifier(sequenceEntityModifier);
	    gameSceneServices.AttachChild(starSparkle);	
	}
	
	@Override
	public void ReinitializeGameElement(GameElementLevelData gameElementLevelData) {
		super.ReinitializeGameElement(gameElementLevelData);
		// Rewinds the pulse to its first step and registers it again, because
		// MakeUnusedGameElement's clearEntityModifiers removed it.
		loop.reset();
		registerEntityModifier(loop);
	}

	@Override
	public void MakeUnusedGameElement() {
		super.MakeUnusedGameElement();
		clearEntityModifiers();
	}
}
