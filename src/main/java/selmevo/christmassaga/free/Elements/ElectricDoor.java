/*
 * An animated hazard whose physics body is a thin dynamic box strip along one edge of the sprite,
 * in the Santa-burner collision category. The strip is a tenth of the requested height. The
 * PhysicsConnector moves the sprite with the body, and onManagedUpdate then pins the sprite back
 * to its stored height. SantaHit marks the door as used. MakeUnusedGameElement hides it, and
 * ReinitializeGameElement later resizes, moves and restarts it for reuse.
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

public class ElectricDoor extends AnimatedSprite implements IGameElement, ISantaBurner {

	private Body body;
    PhysicsConnector connector;

    IGameSceneServices gameSceneServices;
    /**
     * Height of the physics strip in pixels; the constructor replaces this 10 with desiredHeight
     * divided by bodyHeightFactor.
     */
    float bodyHeight = 10;
    float bodyHeightFactor = 10;
    /**
     * Set by SantaHit and cleared only in ReinitializeGameElement; IsUtilized reports it.
     */
    boolean isUtilized = false;
    /**
     * Time per frame in ms; the seven-entry arrays below play frames 0 to 6 as a 700 ms loop.
     */
    long animDuration = 100;

    PhysicsWorld physicsWorld;

    LevelItemType levelItemType;
    public ElectricDoor(IGameSceneServices gameSceneServices, LevelItemType levelItemType, float x, float y,
            float desiredHeight,
            VertexBufferObjectManager vbo, Camera cam, PhysicsWorld physicsWorld)
    {
        super(x, y, (TiledTextureRegion)LevelItemType.GetTextureRegion(levelItemType), vbo);

        MathUtil.SetScaledSize(this, LevelItemType.GetTextureRegion(levelItemType), desiredHeight);

        // Stored before physics starts, so onManagedUpdate has a height to pin the sprite to.
        initialY=y;
        
        this.levelItemType=levelItemType;

        this.animate( new long[]{animDuration,animDuration,animDuration,animDuration,animDuration,animDuration,animDuration},true);

        // A desiredHeight of 80 gives an 8 px strip. This must be set before createPhysics, which
        // sizes the box from it.
        bodyHeight = desiredHeight / bodyHeightFactor;
        createPhysics(physicsWorld);
        this.physicsWorld = physicsWorld;
        this.gameSceneServices = gameSceneServices;

    }

    private void createPhysics(PhysicsWorld physicsWorld)
    {
        // Density 1, no bounce, friction 100, not a sensor; the burner category and mask decide
        // what can touch the strip.
        FixtureDef fd=PhysicsFactory.createFixtureDef(1, 0, 100,
                false, GameElementHelper.CatagoryBitSantaBurners, GameElementHelper.MaskBitsSantaBurners, (short)0);

        // The centre y is the sprite centre minus half its height plus half the strip, so the
        // strip starts at that edge: a sprite 80 px high at y 200 gives 200 - 40 + 4 = 164.
        body = PhysicsFactory.createBoxBody(physicsWorld, getX(), 
                (getY() - GetHeight()/2) + bodyHeight / 2, 
                GetWidth(), bodyHeight, 
                BodyDef.BodyType.DynamicBody, fd);

        body.setUserData(this);

        connector=new PhysicsConnector(this, body, true, true);

        physicsWorld.registerPhysicsConnector(connector);
    }  

    
    float initialY;
    // Keeps the sprite at its initial height while the dynamic body moves.
	protected void onManagedUpdate(float pSecondsElapsed) {
    	super.onManagedUpdate(pSecondsElapsed);
    	
    	this.setPosition(this.getX(),initialY);
    }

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
        // The guard makes a repeated call do nothing. The connector goes before the body, so it
        // never reads a destroyed one.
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
        return GameElementType.ElectricDoor;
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
        isUtilized = true;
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
        // The sprite is resized before the box because the half-widths are read from GetWidth; a
        // width of 64 and an 8 px strip give half-extents of 64/2/32 = 1 m and 8/2/32 = 0.125 m.
        MathUtil.SetScaledSize(this,LevelItemType.GetTextureRegion(levelItemType), gameElementLevelData.getDesiredHeight());
        initialY = gameElementLevelData.getInitY();
        // Restarts the loop from frame 0.
        this.animate( new long[]{animDuration,animDuration,animDuration,animDuration,animDuration,animDuration,animDuration},true);
        // The existing fixture is resized to the new strip, and the body is placed flush with the
        // sprite's edge and stopped, as in createPhysics.
        bodyHeight = gameElementLevelData.getDesiredHeight() / bodyHeightFactor;
        ((PolygonShape) body.getFixtureList().get(0).getShape()).setAsBox(GetWidth() / 2 / pixelsInMeter, bodyHeight / 2 / pixelsInMeter);
        body.setTransform(gameElementLevelData.getInitX()/ pixelsInMeter, (gameElementLevelData.getInitY() - GetHeight()/2 + bodyHeight / 2)/ pixelsInMeter, 0);
        // Zeroes the speed, so the dynamic body carries no old motion into the new placement.
        body.setLinearVelocity(0, 0);
        isUtilized = false;
        this.setVisible(true);
        this.setIgnoreUpdate(false);
    }

    @Override
	public void MakeUnusedGameElement() {
    	// Hides the sprite and halts its updates and animation. The body is moved and resized
    	// again only by ReinitializeGameElement.
    	this.setVisible(false);
    	this.setIgnoreUpdate(true);
	}

}
