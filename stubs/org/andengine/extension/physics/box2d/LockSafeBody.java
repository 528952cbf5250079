// Stand-in helper for AndEngine's Box2D extension: a libGDX Body whose setTransform/setActive/setType/destroyFixture, when called while the world is locked (inside a step or contact callback, where Box2D aborts), run right after the step instead.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;

class LockSafeBody extends Body {
	private final PhysicsWorld mPhysicsWorld;
	boolean mDestroyed;

	LockSafeBody(PhysicsWorld pPhysicsWorld) {
		super(pPhysicsWorld.mWorld, 0);
		mPhysicsWorld = pPhysicsWorld;
	}

	@Override
	protected void reset(long pAddr) {
		super.reset(pAddr);
		mDestroyed = false;
	}

	@Override
	public void setTransform(Vector2 pPosition, float pAngle) {
		setTransform(pPosition.x, pPosition.y, pAngle);
	}

	@Override
	public void setTransform(final float pX, final float pY, final float pAngle) {
		if (mPhysicsWorld.isLocked()) {
			mPhysicsWorld.runAfterStep(() -> setTransform(pX, pY, pAngle), this);
		} else {
			super.setTransform(pX, pY, pAngle);
		}
	}

	@Override
	public void setActive(final boolean pActive) {
		if (mPhysicsWorld.isLocked()) {
			mPhysicsWorld.runAfterStep(() -> setActive(pActive), this);
		} else {
			super.setActive(pActive);
		}
	}

	@Override
	public void setType(final BodyDef.BodyType pType) {
		if (mPhysicsWorld.isLocked()) {
			mPhysicsWorld.runAfterStep(() -> setType(pType), this);
		} else {
			super.setType(pType);
		}
	}

	@Override
	public void destroyFixture(final Fixture pFixture) {
		if (mPhysicsWorld.isLocked()) {
			mPhysicsWorld.runAfterStep(() -> destroyFixture(pFixture), this);
		} else {
			super.destroyFixture(pFixture);
		}
	}
}
