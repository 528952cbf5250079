/*
 * A thrown bomb with a dynamic, fully bouncy circle body on the Santa-burner collision category.
 * Throw sets its velocity and spin. SantaHit runs Explode, which plays the blast sound and asks
 * the game scene for an explosion at the bomb's position. Explode then deactivates the body and
 * hides and freezes the sprite. IsUtilized stays true until ReinitializeGameElement moves the body
 * to new level coordinates, clears its motion and reactivates everything. ValidBomb reports
 * whether the bomb is moving left or standing still.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.GameElementHelper;
import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.SFXManager;
import selmevo.christmassaga.free.Util.MathUtil;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bomb extends Sprite implements IGameElement, ISantaBurner {
	private Body body;
	PhysicsConnector connector;
	final Vector2 throwForce = new Vector2(-500, 0);
	boolean IsUtilized = false;

	PhysicsWorld physicsWorld;
	IGameSceneServices gameSceneServices;

	public Bomb(IGameSceneServices gameSceneServices, float pX, float pY,
			VertexBufferObjectManager vbo, Camera camera,
			PhysicsWorld physicsWorld) {
		super(pX, pY, WorldCommonResources.Get().Bomb, vbo);
		// The sprite is scaled to a height of 50 first, because the circle body takes its radius
		// from the sprite.
		MathUtil.SetScaledSize(this, 50);
		createPhysics(physicsWorld);

		// createPhysics uses only its parameter, but Dispose needs this field.
		this.physicsWorld = physicsWorld;

		this.gameSceneServices = gameSceneServices;
	}

	private void createPhysics(PhysicsWorld physicsWorld) {
		// Density 100, elasticity 1 (full bounce), friction 0, on the Santa-burner category and
		// mask. Rotation is left free so the spin from Throw shows.
		body = PhysicsFactory.createCircleBody(physicsWorld, this,
				BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(
						100.0f, 1.0f, 0.0f, false,
						GameElementHelper.CatagoryBitSantaBurners,
						GameElementHelper.MaskBitsSantaBurners,
						(short) 0));
		body.setFixedRotation(false);

		body.setUserData(this);
		connector = new PhysicsConnector(this, body, true, true);
		physicsWorld.registerPhysicsConnector(connector);
	}

	public void Throw() {
		// Sets (-10, 10) m/s, ten leftward along x plus ten along y, with a spin of 20 rad/s.
		body.setLinearVelocity(new Vector2(-10, 10));
		body.setAngularVelocity(20);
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
		// Because of the isDisposed check, a repeat call does nothing.
		if (!isDisposed()) {
			// The connector is removed before the body is destroyed so no update reads a destroyed
			// body.
			physicsWorld.unregisterPhysicsConnector(connector);
			physicsWorld.destroyBody(body);

			detachSelf();
			dispose();
			this.body = null;
		}
	}

	@Override
	public IEntity GetEntity() {
		return this;
	}

	@Override
	public GameElementType GetType() {
		return GameElementType.Bomb;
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

	public void Explode() {
		// Set first so IsUtilized already reads true while the blast is being set up.
		IsUtilized = true;
		SFXManager.PlayBombExplosionSound(1.0f, 0.8f);
		// The position is read before the sprite is hidden; it is the body's last synced position.
		gameSceneServices.SetExplosion(GetX(), GetY());

		// An inactive body takes no part in the simulation or in collisions.
		body.setActive(false);
		this.setVisible(false);
		this.setIgnoreUpdate(true);
		clearEntityModifiers();
		// Removes every modifier and update handler on the sprite, whoever registered them.
		clearUpdateHandlers();
	}

	@Override
	public void SantaHit() {
		Explode();
	}

	public boolean ValidBomb() {
		// False only when moving right. After Throw the x velocity is -10, which is valid, and a
		// bomb at rest (0) is valid too.
		if (body.getLinearVelocity().x > 0) {
			return false;
		}
		return true;
	}

	@Override
	public boolean IsUtilized() {
		return IsUtilized;
	}

	@Override
	public void ReinitializeGameElement(
			GameElementLevelData gameElementLevelData) {
		// Level positions are in pixels; Box2D uses 32 pixels per meter
		body.setTransform(
				gameElementLevelData.getInitX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
				gameElementLevelData.getInitY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
		MathUtil.SetScaledSize(this, 50);

		// Clears the velocity and spin left over from the previous throw, and wakes a body that
		// Explode deactivated.
		body.setLinearVelocity(0, 0);
		body.setAngularVelocity(0);
		// Clearing the flag makes IsUtilized report false for the reused bomb.
		IsUtilized = false;
		body.setActive(true);
		setVisible(true);
		setIgnoreUpdate(false);
	}

	@Override
	public void MakeUnusedGameElement() {
		// Only hides and freezes the sprite; the body stays as it is until ReinitializeGameElement
		// resets it.
		this.setVisible(false);
		this.setIgnoreUpdate(true);
	}
}
