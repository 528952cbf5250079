/*
 * An animated fire hazard whose physics body is a dynamic box strip, a tenth of the requested
 * height, lying along one edge of the sprite and filed as a Santa burner. A PhysicsConnector
 * drives the sprite from the body, while onManagedUpdate puts the sprite back at its stored height
 * every frame. SantaHit flags the fire as used until ReinitializeGameElement rebuilds it for a new
 * placement, and MakeUnusedGameElement only hides it and stops its updates.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.GameElementHelper;
import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Levels.LevelItemType;
import selmevo.christmassaga.free.Util.MathUtil;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Fire extends AnimatedSprite implements IGameElement, ISantaBurner {

	private Body body;
    PhysicsConnector connector;
    
    IGameSceneServices gameSceneServices;
    /**
     * Strip height in pixels; the 10 is a placeholder that the constructor overwrites with
     * desiredHeight divided by bodyHeightFactor.
     */
    float bodyHeight = 10;
    float bodyHeightFactor = 10;
    boolean isUtilized = false;
    /**
     * Each of the seven listed frames lasts 100 ms, giving a 700 ms flame loop.
     */
    long animDuration = 100;
    public Fire(IGameSceneServices gameSceneServices, LevelItemType levelItemType, float x, float y,
			float desiredHeight,
			VertexBufferObjectManager vbo, Camera cam, PhysicsWorld physicsWorld) 
    {
    	super(x, y, (TiledTextureRegion)LevelItemType.GetTextureRegion(levelItemType), vbo);
    	
    	MathUtil.SetScaledSize(this, LevelItemType.GetTextureRegion(levelItemType), desiredHeight);
    	
    	// Recorded before the body exists, because onManagedUpdate pins the sprite to this height.
    	initialY=y;
    	this.levelItemType=levelItemType;

    	this.animate( new long[]{animDuration,animDuration,animDuration,animDuration,animDuration,animDuration,animDuration},true);
    	
    	// A desiredHeight of 50 gives a 5 px strip. It must be computed before createPhysics,
    	// which reads it to size the box.
    	bodyHeight = desiredHeight / bodyHeightFactor;
    	createPhysics(physicsWorld);
    	this.physicsWorld = physicsWorld;
    	this.gameSceneServices = gameSceneServices;
    	
    }
    
    
    private void createPhysics(PhysicsWorld physicsWorld)
	{		
		// Density 1, no restitution, friction 100, solid rather than a sensor; contacts are
		// filtered by the burner category and mask.
		FixtureDef fd=PhysicsFactory.createFixtureDef(1, 0, 100, 
				false, GameElementHelper.CatagoryBitSantaBurners, GameElementHelper.MaskBitsSantaBurners, (short)0);
	
		// The centre sits half the sprite height back from the sprite centre plus half the strip,
		// so the strip starts at that edge; height 50 at y 100 gives 100 - 25 + 2.5 = 77.5.
		body = PhysicsFactory.createBoxBody(physicsWorld, getX(), 
				(getY() - GetHeight()/2) + bodyHeight / 2, 
				GetWidth(), bodyHeight, 
				BodyDef.BodyType.DynamicBody, fd);
		
		body.setUserData(this);

        connector=new PhysicsConnector(this, body, true, true);
       
        physicsWorld.registerPhysicsConnector(connector);
	}  
    
    PhysicsWorld physicsWorld;
   
    float initialY;
    // Keeps the sprite at its initial height while the dynamic body moves.
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		this.setPosition(this.getX(),initialY);
	}
    
    LevelItemType levelItemType;
    
    @Override
    public float GetX() {
        return super.getX();
    }
    
    @Override
    public float GetY() {
        return super.getY();
    }
    
    @Override
    public float GetWidth() {
        return super.getWidth();
    }
    
    @Override
    public float GetHeight() {
        return super.getHeight();
    }
    
    @Override
    public void DetachSelf() {
        detachSelf();
    }
    
    @Override
    public void Dispose() {
        // A second call finds the sprite disposed and does nothing. Unregistering the connector
        // first keeps it from touching the destroyed body.
        if(!isDisposed()){
        	physicsWorld.unregisterPhysicsConnector(connector);
        	physicsWorld.destroyBody(body);
            detachSelf();
            dispose();
            body=null;
        }
    }
    
    @Override
    public GameElementType GetType() {
        return GameElementType.Fire;
    }
    
    @Override
    public void beginContact(Contact contact) {        
    }
    
    @Override
    public void endContact(Contact contact) {

    }
    
    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }
    
    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
    
	@Override
	public void SantaHit() {
		// Stays true until ReinitializeGameElement clears it.
		isUtilized=true;
	}


	@Override
	public boolean IsUtilized() {
		return isUtilized;
	}
	
	@Override
	public IEntity GetEntity() {
		return this;
	}


	public void ReinitializeGameElement(GameElementLevelData gameElementLevelData)
	{
		float pixelsInMeter = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		// Resizing comes first, because the new box and the body position both read GetWidth and
		// GetHeight.
		MathUtil.SetScaledSize(this,LevelItemType.GetTextureRegion(levelItemType), gameElementLevelData.getDesiredHeight());
		initialY = gameElementLevelData.getInitY();
		this.animate( new long[]{animDuration,animDuration,animDuration,animDuration,animDuration,animDuration,animDuration},true);
    	// The existing fixture is resized to the new strip, and the body is placed and stopped as
    	// in createPhysics. Pixels are divided by 32 to get meters, e.g. initX 96 px gives 3 m.
    	bodyHeight = gameElementLevelData.getDesiredHeight() / bodyHeightFactor;
    	((PolygonShape) body.getFixtureList().get(0).getShape()).setAsBox(GetWidth() / 2 / pixelsInMeter, bodyHeight / 2 / pixelsInMeter);
		body.setTransform(gameElementLevelData.getInitX()/ pixelsInMeter, (gameElementLevelData.getInitY() - GetHeight()/2 + bodyHeight / 2)/ pixelsInMeter, 0);
		// A dynamic body could keep its old speed, so the speed is zeroed for the new placement.
		body.setLinearVelocity(0, 0);
		isUtilized = false;
		this.setVisible(true);
    	this.setIgnoreUpdate(false);
	}
	
    @Override
	public void MakeUnusedGameElement() {
	    	// Hiding and ignoring updates also freezes the animation; the body stays where it was
	    	// until the next reinitialize.
	    	this.setVisible(false);
	    	this.setIgnoreUpdate(true);
	}

}
