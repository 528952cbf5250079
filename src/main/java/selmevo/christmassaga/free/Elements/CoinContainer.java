/*
 * Base for pooled collectibles: a sprite scaled to a requested height, backed by a kinematic Box2D
 * circle with half that height as its radius, and tied to the sprite by a PhysicsConnector.
 * Disappear marks the item collected and parks it through MakeUnusedGameElement.
 * ReinitializeGameElement later puts the same object back with new level data, so one instance
 * serves many placements. A magnet update handler may be attached in between and is dropped when
 * the item is parked. Coin and score values come from the level item type, and subclasses choose
 * sound, type, collision bits and magnet response.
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
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CoinContainer extends Sprite implements IGameElement, ContactListener, IScoreContainer, IMagnetAttractable {

	/**
	 * The handler last passed to SetMagnetUpdateHandler, kept so that MakeUnusedGameElement can
	 * unregister it; null when none is attached.
	 */
	IUpdateHandler magnetHandler;
	@Override
	public void SetMagnetUpdateHandler(IUpdateHandler updateHandler) {
		magnetHandler=updateHandler;
		registerUpdateHandler(updateHandler);
	}

	boolean collected;
	@Override
	public boolean IsCollected()
	{
		return collected;
	}

	protected  void SetIsCollected(boolean value)
	{
		collected = value;
	}

	boolean attractedToMagnet;
	@Override
	public boolean GetIsAttractedToMagnet() {
		return attractedToMagnet;
	}
	@Override
	public void SetIsAttractedToMagnet(boolean value) {
		attractedToMagnet=value;		
	}

	@Override
	public void SetLinearVelocity(float vX, float vY) {
		body.setLinearVelocity(vX, vY);		
	}
	@Override
	public boolean IsAttractableToMagnet(boolean isSuperMagnet,
			boolean isUltraFastMagnet) {
		// Base rule: no magnet pulls a plain container. Coin, CandyStick and Butterfly override
		// it.
		return false;
	}

	Body body;
	IGameSceneServices gameSceneServices;
	PhysicsWorld physicsWorld;
	public LevelItemType levelItemType;

	PhysicsConnector connector;

	public CoinContainer(IGameSceneServices gameSceneServices, LevelItemType levelItemType, float x, float y,
			float desiredHeight, int coins, 
			VertexBufferObjectManager vbo, Camera cam, PhysicsWorld physicsWorld) 
	{

		super(x, y, LevelItemType.GetTextureRegion(levelItemType), vbo);

		// Sizing must come before createPhysics, because the circle radius is read from GetHeight;
		// a sprite 64 px high gets a 32 px radius.
		MathUtil.SetScaledSize(this, LevelItemType.GetTextureRegion(levelItemType), desiredHeight);
		this.gameSceneServices = gameSceneServices;
		createPhysics(physicsWorld);
		this.physicsWorld=physicsWorld;
		this.levelItemType=levelItemType;		

		setCullingEnabled(true);
	}

	private void createPhysics(PhysicsWorld physicsWorld) 
	{
		// Density 1, no bounce, very high friction, not a sensor, group 0. Category and mask come
		// from overridable getters that run here during construction, so an override cannot rely
		// on subclass fields.
		FixtureDef fd=PhysicsFactory.createFixtureDef(1, 0, 1000, 
				false, GetCollisionCategory(), GetCollisionMask(), (short)0);

		// Kinematic, so gravity and contacts never move it; only velocities set in code do.
		body = PhysicsFactory.createCircleBody(physicsWorld, this.GetX(), this.GetY(),(this.GetHeight()/2), 
				BodyDef.BodyType.KinematicBody, fd);

		body.setUserData(this);
		// The two true flags make the sprite copy both the position and the rotation of the body.
		connector=new PhysicsConnector(this, body, true, true);		
		physicsWorld.registerPhysicsConnector(connector);

	}  

	@Override
	public void PlaySound() {}

	public void Disappear()
	{		
		SetIsCollected(true);
		MakeUnusedGameElement();
	}

	@Override
	public GameElementType GetType() {
		return GameElementType.CoinContainer;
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
		// The isDisposed guard makes a second call do nothing. The connector is unregistered
		// before the body is destroyed, so it never reads a destroyed body.
		if(!isDisposed())
		{
			physicsWorld.unregisterPhysicsConnector(connector);      		
			physicsWorld.destroyBody(body);
			detachSelf();
			body=null;		
			dispose();
		}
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
	public int GetCoins() {
		return LevelItemType.GetCoinValue(levelItemType);

	}
	@Override
	public int GetScore() {
		return LevelItemType.GetScoreValue(levelItemType);
	}

	@Override
	public IEntity GetEntity() {
		return this;
	}

	public short GetCollisionCategory() {
		return GameElementHelper.CatagoryBitCollectible;

	}
	public short GetCollisionMask() {
		return (short) (GameElementHelper.CatagoryBitSanta + GameElementHelper.CatagoryBitMagnet);
	}

	@Override
	public void ReinitializeGameElement(GameElementLevelData gameElementLevelData) {		
		
		collected=false;		
		attractedToMagnet=false;
		this.setVisible(true);
		this.setIgnoreUpdate(false);
		// Leftover motion is stopped, then the body is moved to the new position, which is given
		// in pixels and divided by the ratio to get meters.
		body.setLinearVelocity(0.0f, 0.0f);
		body.setAngularVelocity(0);
		float pixelsInMeter = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		body.setTransform(gameElementLevelData.getInitX()/ pixelsInMeter, gameElementLevelData.getInitY()/ pixelsInMeter, 0);
		// The circle keeps half the new height as its radius, as in createPhysics.
		MathUtil.SetScaledSize(this, LevelItemType.GetTextureRegion(levelItemType), gameElementLevelData.getDesiredHeight());
		body.getFixtureList().get(0).getShape().setRadius(this.GetHeight() / 2 / pixelsInMeter);
	}

	@Override
	public void MakeUnusedGameElement() {
		// Drops the magnet handler so it no longer acts on a parked item; null means none was
		// attached.
		if(magnetHandler!=null)
		{
			unregisterUpdateHandler(magnetHandler);
			magnetHandler=null;
		}
		this.setVisible(false);
		this.setIgnoreUpdate(true);
		// Parks the body at the world origin with no motion until the next reinitialize.
		body.setTransform(0,0, 0);
		body.setLinearVelocity(0.0f, 0.0f);
		body.setAngularVelocity(0);
	}
}
