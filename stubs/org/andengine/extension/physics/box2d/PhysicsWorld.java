// Stand-in for AndEngine's PhysicsWorld (Box2D extension): wraps a real libGDX World, steps it as an update handler and then moves the connected entities.
package org.andengine.extension.physics.box2d;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Pool;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	public static final int VELOCITY_ITERATIONS_DEFAULT = 8;
	public static final int POSITION_ITERATIONS_DEFAULT = 3;

	private static boolean sBox2DInitialised;

	protected final World mWorld;
	protected final int mVelocityIterations;
	protected final int mPositionIterations;
	protected final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();
	private final List<Runnable> mAfterStep = new ArrayList<Runnable>();

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
		initBox2D();
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
		useLockSafeBodies();
	}

	private static synchronized void initBox2D() {
		if (!sBox2DInitialised) {
			Box2D.init();
			sBox2DInitialised = true;
		}
	}

	/**
	 * The project changes bodies from contact callbacks (setTransform, setActive), which native Box2D
	 * rejects with an abort while the world is locked. The World hands out Body objects from its
	 * pool, so that pool is replaced with one that makes LockSafeBody objects, which defer such
	 * calls until the step is over.
	 */
	private void useLockSafeBodies() {
		try {
			Field field = World.class.getDeclaredField("freeBodies");
			field.setAccessible(true);
			field.set(mWorld, new Pool<Body>(100, 200) {
				@Override
				protected Body newObject() {
					return new LockSafeBody(PhysicsWorld.this);
				}
			});
		} catch (ReflectiveOperationException | RuntimeException e) {
			Log.w("PhysicsWorld", "Bodies changed inside contact callbacks are not deferred", e);
		}
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		step(pSecondsElapsed);
		updateConnectors(pSecondsElapsed);
	}

	@Override
	public void reset() {
	}

	/** One world step, then the work deferred during it. */
	protected void step(float pTimeStep) {
		mWorld.step(pTimeStep, mVelocityIterations, mPositionIterations);
		runDeferred();
	}

	/** Every connector copies its body; as in AndEngine, once per update, whether or not the world stepped. */
	protected void updateConnectors(float pSecondsElapsed) {
		PhysicsConnector[] connectors = mPhysicsConnectors.toArray(new PhysicsConnector[0]);
		for (PhysicsConnector connector : connectors) {
			connector.onUpdate(pSecondsElapsed);
		}
	}

	private void runDeferred() {
		while (!mAfterStep.isEmpty()) {
			mAfterStep.remove(0).run();
		}
	}

	boolean isLocked() {
		return mWorld.isLocked();
	}

	/** Queues body work to run after the current step; it is skipped if the body is destroyed by then. */
	void runAfterStep(final Runnable pRunnable, final LockSafeBody pBody) {
		mAfterStep.add(new Runnable() {
			@Override
			public void run() {
				if (!pBody.mDestroyed) {
					pRunnable.run();
				}
			}
		});
	}

	public void setContactListener(ContactListener pContactListener) {
		mWorld.setContactListener(pContactListener);
	}

	/** Box2D cannot create bodies inside a step or contact callback; this throws instead of aborting. */
	public Body createBody(BodyDef pBodyDef) {
		if (mWorld.isLocked()) {
			throw new IllegalStateException("A body cannot be created during a physics step");
		}
		return mWorld.createBody(pBodyDef);
	}

	/**
	 * Removes the body and any connector still attached to it. Inside a step or contact callback the
	 * removal waits until the step is over. A second call for the same body does nothing.
	 */
	public void destroyBody(final Body pBody) {
		if (mWorld.isLocked()) {
			mAfterStep.add(new Runnable() {
				@Override
				public void run() {
					destroyBody(pBody);
				}
			});
			return;
		}
		if (pBody instanceof LockSafeBody) {
			if (((LockSafeBody) pBody).mDestroyed) {
				return;
			}
			((LockSafeBody) pBody).mDestroyed = true;
		}
		// AndEngine's destroyBody only passes the body to World.destroyBody and leaves connectors
		// for the caller to unregister, while this stub also drops every connector bound to the
		// body.
		for (int i = mPhysicsConnectors.size() - 1; i >= 0; i--) {
			if (mPhysicsConnectors.get(i).getBody() == pBody) {
				mPhysicsConnectors.remove(i);
			}
		}
		mWorld.destroyBody(pBody);
	}

	public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.remove(pPhysicsConnector);
	}
}
