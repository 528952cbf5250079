// Stand-in for AndEngine's FixedStepPhysicsWorld (Box2D extension): steps the world in fixed 1/stepsPerSecond steps out of the accumulated elapsed time.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mStepLength;
	private final int mMaximumStepsPerUpdate;
	private float mSecondsAccumulated;

	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
		this(pStepsPerSecond, pGravity, pAllowSleep, VELOCITY_ITERATIONS_DEFAULT, POSITION_ITERATIONS_DEFAULT);
	}

	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations,
			int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mStepLength = 1.0f / pStepsPerSecond;
		// At most one second of simulation per update; a longer stall is dropped.
		mMaximumStepsPerUpdate = pStepsPerSecond;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mSecondsAccumulated += pSecondsElapsed;
		// The small tolerance lets a frame of 16666666 ns count as one 1/60 s step.
		float tolerance = mStepLength * 0.001f;
		int steps = 0;
		while (mSecondsAccumulated >= mStepLength - tolerance && steps < mMaximumStepsPerUpdate) {
			step(mStepLength);
			mSecondsAccumulated -= mStepLength;
			steps++;
		}
		if (steps == mMaximumStepsPerUpdate) {
			mSecondsAccumulated = Math.max(0, Math.min(mSecondsAccumulated, mStepLength));
		}
		// As in AndEngine, the connectors run on every update, also one with no step (the engine may
		// update more often than the world steps), so a body moved by setTransform shows at once.
		updateConnectors(pSecondsElapsed);
	}

	@Override
	public void reset() {
		mSecondsAccumulated = 0;
	}
}
