/*
 * A looping animated obstacle with a static box body the size of the sprite; a static body is
 * never moved by forces or collisions. The sprite is scaled to the requested height before the
 * body is built, and the connector copies only position from the body. MakeUnusedGameElement parks
 * it by hiding it, stopping the animation and deactivating the body. ReinitializeGameElement moves
 * the body to the new level spot, resizes the sprite and turns all of that back on. Its contact
 * callbacks are empty, so it never reacts to contacts itself.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Levels.LevelItemType;
import selmevo.christmassaga.free.Util.MathUtil;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedObstacle extends AnimatedSprite implements IGameElement {
	private Body body;

	LevelItemType levelItemType;

	public AnimatedObstacle(LevelItemType levelItemType, float pX, float pY,
			float desiredHeight, VertexBufferObjectManager vbo, Camera camera,
			PhysicsWorld physicsWorld) {
		super(pX, pY,
				(TiledTextureRegion) LevelItemType.GetTextureRegion(levelItemType), vbo);
		this.levelItemType = levelItemType;
		// Scaling comes before createPhysics because createBoxBody takes its size from the sprite.
		MathUtil.SetScaledSize(this,
				LevelItemType.GetTextureRegion(levelItemType), desiredHeight);
		createPhysics(physicsWorld);
		// Shows each frame for 50 ms and loops.
		this.animate(50, true);
	}

	private void createPhysics(PhysicsWorld physicsWorld) {
		// Density 1, elasticity 0, friction 1000, with the factory's default collision filter.
		body = PhysicsFactory.createBoxBody(physicsWorld, this,
				BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(
						1.0f, 0.0f, 1000.0f));
		body.setFixedRotation(true);

		body.setUserData(this);
		// Updates position but not rotation, which matches the fixed rotation set above.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body,
				true, false));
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
		if (!isDisposed()) {
			dispose();
		}
	}

	@Override
	public IEntity GetEntity() {
		return this;
	}

	@Override
	public GameElementType GetType() {
		return GameElementType.AnimatedObstacle;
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
	public void ReinitializeGameElement(
			GameElementLevelData gameElementLevelData) {
		// Level positions are in pixels; Box2D uses 32 pixels per meter
		body.setTransform(
				gameElementLevelData.getInitX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
				gameElementLevelData.getInitY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
		MathUtil.SetScaledSize(this,
				LevelItemType.GetTextureRegion(levelItemType),
				gameElementLevelData.getDesiredHeight());
		// Restarts the animation, updates, visibility and body that MakeUnusedGameElement stopped.
		animate(50, true);
		setVisible(true);
		setIgnoreUpdate(false);
		// Reactivating lets the body take part in the simulation and collisions again.
		body.setActive(true);
	}

	/**
	 * The sprite is parked and the body stops colliding, keeping its place.
	 */
	@Override
	public void MakeUnusedGameElement() {
		setVisible(false);
		setIgnoreUpdate(true);
		stopAnimation();
		body.setActive(false);
	}
}
