/*
 * A collectible animated sprite on a Box2D kinematic circle, worth the coin and score values
 * LevelItemType gives for its item type. Disappear marks it collected and MakeUnusedGameElement
 * parks it: it is hidden, updates freeze, the body stops and any magnet handler is dropped.
 * ReinitializeGameElement moves the body to new level coordinates, resizes the sprite and clears
 * the flags so it can be shown again. Magnet code reads and writes attractedToMagnet and steers
 * the body through SetLinearVelocity, while Dispose removes the connector and body from the
 * physics world.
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
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedCoinContainer extends AnimatedSprite implements
		IGameElement, ContactListener, IScoreContainer, IMagnetAttractable {
	public LevelItemType levelItemType;
	/**
	 * Written by magnet code through SetIsAttractedToMagnet and cleared on reinitialization.
	 */
	boolean attractedToMagnet;
	boolean collected;
	PhysicsConnector connector;
	Body body;
	IGameSceneServices gameSceneServices;
	/**
	 * Unset by the constructor without a physics world unless a subclass assigns it, as Alian
	 * does.
	 */
	PhysicsWorld physicsWorld;
	IUpdateHandler magnetHandler;

	@Override
	public void SetMagnetUpdateHandler(IUpdateHandler updateHandler) {
		// Stored so MakeUnusedGameElement can unregister this handler later.
		magnetHandler = updateHandler;

		registerUpdateHandler(updateHandler);
	}

	@Override
	public boolean IsCollected() {
		return collected;
	}

	/**
	 * Leaves body, connector and physicsWorld unset, so a subclass using it must create them.
	 * ReinitializeGameElement, MakeUnusedGameElement and Dispose all use the body.
	 */
	public AnimatedCoinContainer(IGameSceneServices gameSceneServices,
			LevelItemType levelItemType, float pX, float pY,
			float desiredHeight, VertexBufferObjectManager vbo, Camera camera) {
		super(pX, pY, (ITiledTextureRegion) LevelItemType
				.GetTextureRegion(levelItemType), vbo);
		MathUtil.SetScaledSize(this,
				LevelItemType.GetTextureRegion(levelItemType), desiredHeight);

		this.gameSceneServices = gameSceneServices;
		this.levelItemType = levelItemType;
		// With culling on, the sprite is not drawn while it is outside the camera.
		this.setCullingEnabled(true);
	}

	public AnimatedCoinContainer(IGameSceneServices gameSceneServices,
			LevelItemType levelItemType, float pX, float pY,
			float desiredHeight, VertexBufferObjectManager vbo, Camera camera,
			PhysicsWorld physicsWorld) {
		super(pX, pY, (ITiledTextureRegion) LevelItemType
				.GetTextureRegion(levelItemType), vbo);
		MathUtil.SetScaledSize(this,
				LevelItemType.GetTextureRegion(levelItemType), desiredHeight);

		this.gameSceneServices = gameSceneServices;
		// Built after SetScaledSize because the circle radius comes from the scaled height.
		createPhysics(physicsWorld);
		this.physicsWorld = physicsWorld;
		this.levelItemType = levelItemType;
		this.setCullingEnabled(true);
	}

	private void createPhysics(PhysicsWorld physicsWorld) {
		// The radius is half the sprite height in pixels. The fixture has density 1, elasticity 0,
		// friction 1000 and is not a sensor. Group index 0 leaves collisions to category and mask.
		body = PhysicsFactory.createCircleBody(physicsWorld, GetX(), GetY(),
				GetHeight() / 2, BodyDef.BodyType.KinematicBody,
				PhysicsFactory.createFixtureDef(1.0f, 0.0f, 1000.0f, false,
						GetCollisionCategory(), GetCollisionMask(),
						(short) 0));

		body.setUserData(this);
		// The connector copies the body's position and rotation onto the sprite every physics
		// step.
		connector = new PhysicsConnector(this, body, true, true);
		physicsWorld.registerPhysicsConnector(connector);
	}

	@Override
	public void Disappear() {
		collected = true;
		MakeUnusedGameElement();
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
		// Because of the isDisposed check, a second call does nothing instead of destroying the
		// body again.
		if (!isDisposed()) {
			physicsWorld.unregisterPhysicsConnector(connector);
			physicsWorld.destroyBody(body);

			detachSelf();
			this.body = null;
			dispose();
		}
	}

	@Override
	public IEntity GetEntity() {
		return this;
	}

	@Override
	public GameElementType GetType() {
		return GameElementType.AnimatedCoinContainer;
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
	public void PlaySound() {

	}

	@Override
	public void ReinitializeGameElement(
			GameElementLevelData gameElementLevelData) {
		// Level positions are in pixels; Box2D uses 32 pixels per meter
		body.setTransform(
				gameElementLevelData.getInitX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
				gameElementLevelData.getInitY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
		MathUtil.SetScaledSize(this,
				LevelItemType.GetTextureRegion(levelItemType),
				gameElementLevelData.getDesiredHeight());
		// Clearing collected makes IsCollected report false for the reused element.
		collected = false;
		attractedToMagnet = false;
		SetLinearVelocity(0, 0);
		setVisible(true);
		// Undoes setIgnoreUpdate(true) from MakeUnusedGameElement so animation and handlers run
		// again.
		setIgnoreUpdate(false);
	}

	@Override
	public void MakeUnusedGameElement() {
		// Removing the magnet handler stops a hidden element from still being pulled toward the
		// magnet.
		if (magnetHandler != null) {
			unregisterUpdateHandler(magnetHandler);
			magnetHandler = null;
		}
		setVisible(false);
		setIgnoreUpdate(true);
		// A kinematic body would keep moving at its last velocity, so motion and spin are zeroed
		// while parked.
		body.setLinearVelocity(0, 0);
		body.setAngularVelocity(0);
	}

	public short GetCollisionCategory() {
		return GameElementHelper.CatagoryBitCollectible;
	}

	public short GetCollisionMask() {
		// The two flags are summed, which equals a bitwise OR while they are distinct single bits.
		// This element collides only with Santa and the magnet.
		return (short) (GameElementHelper.CatagoryBitSanta + GameElementHelper.CatagoryBitMagnet);
	}

	@Override
	public boolean IsAttractableToMagnet(boolean isSuperMagnet,
			boolean isUltraFastMagnet) {
		// Every magnet kind attracts this base element; subclasses such as Alian and Baloon narrow
		// it.
		return true;
	}

	@Override
	public boolean GetIsAttractedToMagnet() {
		return attractedToMagnet;
	}

	@Override
	public void SetIsAttractedToMagnet(boolean value) {
		attractedToMagnet = value;
	}

	@Override
	public void SetLinearVelocity(float vX, float vY) {
		body.setLinearVelocity(vX, vY);
	}
}
