/*
 * An invisible, fixed rectangle backed by a static Box2D box body that other bodies can stand on.
 * The body carries the platform as its user data so contact code can identify it, while the
 * platform's own contact callbacks do nothing. It is not pooled, so reinitializing and making it
 * unused are no-ops. The IGameElement methods forward to the rectangle's own position, size,
 * detach and dispose.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.Levels.GameElementLevelData;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class WalkablePlatform extends Rectangle  implements IGameElement {
	
	public WalkablePlatform(float initX, float initY, float desiredWidth, float desiredHeight, VertexBufferObjectManager vbo, final Camera camera, final PhysicsWorld physicsWorld) {
		super(initX, initY, desiredWidth, desiredHeight, vbo);
		this.setColor(Color.TRANSPARENT);
		
		// These arguments are density 1, elasticity 0 and friction 0, in AndEngine's argument
		// order.
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1.0f, 0f, 0f);
		final Body body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.StaticBody, objectFixtureDef);
		body.setFixedRotation(true);
		// Lets contact listeners map the body back to this platform.
		body.setUserData(this);
		
		// The rectangle itself skips per-frame updates. The connector copies only the body's
		// position, because its rotation flag is false, and a static body does not move in any
		// case.
		setIgnoreUpdate(true);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false));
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
		// The isDisposed check makes a second call do nothing instead of disposing again.
		if(!isDisposed())
			dispose();
	}

	@Override
	public IEntity GetEntity() {
		return this;
	}

	@Override
	public GameElementType GetType() {
		return GameElementType.WalkablePlatform;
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
	public void ReinitializeGameElement(GameElementLevelData gameElementLevelData) {
	}

	@Override
	public void MakeUnusedGameElement() {
		// we are not pooling it
		
	}
}
