/*
 * A collectible coin container that bobs 10 units up and down in a 3-second loop and, when it
 * disappears, bursts into thirteen red sparkles. The bob modifier is kept in a field because
 * MakeUnusedGameElement clears every modifier, and ReinitializeGameElement resets and re-registers
 * it when the element is reused. Contacts with Santa are switched off in preSolve, and only the
 * super or ultra-fast magnet pulls it. Disappear defers the burst and the release of the element
 * to the update thread, and each sparkle detaches and disposes itself on that thread once its fade
 * ends.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Levels.LevelItemType;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.SFXManager;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SingleAlianShip extends CoinContainer{

	/**
	 * Source of the random extra spin given to each sparkle in AddSparkle.
	 */
	Random rnd = new Random();
	/**
	 * Kept from the constructor because the sparkle sprites are created later, in AddSparkle.
	 */
	VertexBufferObjectManager vbo; 
	/**
	 * Held so ReinitializeGameElement can restart the bob after MakeUnusedGameElement has cleared
	 * all modifiers.
	 */
	LoopEntityModifier loop;
	
	public SingleAlianShip(IGameSceneServices gameSceneServices, LevelItemType type, float pX, float pY, float desiredHeight, int value, VertexBufferObjectManager vbo, final Camera camera, final PhysicsWorld physicsWorld) {
		super(gameSceneServices, type, pX, pY, desiredHeight, value, vbo, camera, physicsWorld);
		this.vbo = vbo;
		
		float offset = 10;
		
		// The three 1-second moves make one 3 s cycle: pY to pY+10, down to pY-10, then back to
		// pY, so each cycle ends where the next begins and the loop has no jump. The coordinates
		// are absolute and fixed to the constructor's pX and pY.
		MoveModifier moveUp = new MoveModifier(1, pX, pY, pX, pY + offset);
		MoveModifier moveDown = new MoveModifier(1, pX, pY + offset, pX, pY - offset);
		MoveModifier moveUp2 = new MoveModifier(1, pX, pY - offset, pX, pY);
		
		SequenceEntityModifier sequence = new SequenceEntityModifier(moveUp,moveDown,moveUp2); 
		loop = new LoopEntityModifier(sequence);
		registerEntityModifier(loop);
	}

	@Override
	public boolean IsAttractableToMagnet(boolean isSuperMagnet, boolean isUltraFastMagnet) {
		// A plain magnet, with both flags false, does not pull the ship; either stronger magnet
		// does.
		return isSuperMagnet || isUltraFastMagnet;
	}
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		// Santa is looked for on fixture A's body, or on fixture B's when A belongs to this
		// ship. If Santa is found, the contact is disabled for this step so he passes
		// through without a physical response.
		Object o1 = contact.getFixtureA().getBody().getUserData();
		Object o2 = contact.getFixtureB().getBody().getUserData();
		Santa santa = null;
		
		// The test is on type, so when fixture A holds any SingleAlianShip, fixture B's user data
		// is examined instead.
		if (o1 instanceof SingleAlianShip)
			o1 = o2;
		
		if (o1 instanceof Santa)
			santa = (Santa)o1;
		
		// Contacts with anything other than Santa are left enabled.
		if (santa != null){
			contact.setEnabled(false);
			return;
		}
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
	
	@Override
	public void PlaySound() {
		SFXManager.PlayGiftPickupSound(1f,1f);
	}
	
	@Override
	public void ReinitializeGameElement(GameElementLevelData gameElementLevelData) {
		super.ReinitializeGameElement(gameElementLevelData);
		// reset rewinds the loop to its first move; registering it again is needed because
		// clearEntityModifiers in MakeUnusedGameElement removed it.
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
		return GameElementType.SingleAlianShip;
	}
	
	@Override
	public void Disappear() {
		// The burst runs first because it reads getX and getY, so the sparkles are placed before
		// MakeUnusedGameElement runs.
		ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {
		    @Override
		    public void run() {
		    	RunDisapearAnimation();
		    	MakeUnusedGameElement();
		    }
		});
	}
	
	/**
	 * xFactor steps from -0.6 to 0.6 by 0.1 and yFactor ranges over the same span, so the sparkles
	 * start up to 90 units from the ship on either axis. Their delays run from 0 to 0.3 s and
	 * their lifetimes from 0.3 to 0.5 s, so the last one ends by 0.8 s.
	 */
	void RunDisapearAnimation(){
		float x = getX();
		float y = getY();
		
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
	}
	
	/**
	 * Example: xFactor -0.6, yFactor 0.1, delayFactor 0.6 starts at (x-90, y+15), waits 0.3 s,
	 * then drifts a further (-36, 6) over expire seconds. The sprite is 80x80.
	 */
	void AddSparkle(float x, float y, float xFactor, float yFactor, float angle, float delayFactor, float expire ){
		float offsetWidth = 150;
		float offsetHeight = 150;
		float moveWidth = 60;
		float moveHeight = 60;
		float maxDelay = 0.5f;
		float sparkleSize = 80;
	
		final Sprite starSparkle = new Sprite(xFactor*offsetWidth+x, yFactor*offsetHeight+y,sparkleSize,sparkleSize, WorldCommonResources.Get().RedSparkle, vbo);
		
		starSparkle.setRotation(angle);
		// The sparkle stays invisible during the delay. The AlphaModifier then sets it to 1 and
		// fades it to 0 while it shrinks from scale 1 to 0.
		starSparkle.setAlpha(0f);
	    DelayModifier dm = new DelayModifier(delayFactor*maxDelay); 
	    
	    ScaleModifier sm = new ScaleModifier(expire, 1f,0f);
	    AlphaModifier am = new AlphaModifier(expire, 1f,0f);
	    // nextInt(60) returns 0 to 59, so the extra spin is between -30 and 29 degrees.
	    RotationByModifier rm = new RotationByModifier(expire,rnd.nextInt(60) - 30);
	    
	    MoveByModifier m = new MoveByModifier(expire, xFactor*moveWidth,yFactor*moveHeight);
	    ParallelEntityModifier parallelEntityModifier = new ParallelEntityModifier(rm,m,sm,am);
	    
	    // The delay runs first. Then spin, drift, shrink and fade run together for expire seconds.
	    SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(dm,parallelEntityModifier){
	        @Override
	        protected void onModifierFinished(IEntity pItem) {
	            super.onModifierFinished(pItem);
	    		// Removal is posted to the update thread rather than done inside this callback,
	    		// which fires while the sparkle's own modifiers are being updated.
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
}
