// Stand-in for AndEngine's AnimatedSprite (no rendering): steps the current tile through frames by elapsed time (durations in ms) and reports to IAnimationListener.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	public static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private boolean mAnimationStartedFired;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private int mCurrentFrameIndex;
	private float mFrameElapsedMilliseconds;
	private IAnimationListener mAnimationListener;
	// Bumped by every animate/stop, so a listener that restarts or stops the animation ends the current step.
	private int mAnimationGeneration;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Every tile in order, each shown pFrameDurationEach milliseconds. */
	public void animate(long pFrameDurationEach, boolean pLoop) {
		animate(pFrameDurationEach, pLoop, null);
	}

	public void animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pAnimationListener) {
		long[] durations = new long[getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, durations.length - 1, pLoop, pAnimationListener);
	}

	/** Tiles 0 .. durations.length - 1. */
	public void animate(long[] pFrameDurations, boolean pLoop) {
		animate(pFrameDurations, 0, pFrameDurations.length - 1, pLoop, null);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	/** Tiles pFirstTileIndex .. pLastTileIndex (inclusive), one duration each. */
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop, IAnimationListener pAnimationListener) {
		int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) frames[i] = pFirstTileIndex + i;
		// Only LOOP_CONTINUOUS or 0 can reach the loop count here, because the int loop-count
		// overload below is private; AndEngine's loop-count animate overloads are public and take
		// any count.
		animate(pFrameDurations, frames, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
		animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	/** pLoopCount: LOOP_CONTINUOUS repeats forever, 0 plays once. */
	private void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount, IAnimationListener pAnimationListener) {
		if (pFrames.length == 0 || pFrameDurations.length != pFrames.length) {
			throw new IllegalArgumentException("Frame durations (" + pFrameDurations.length + ") must match the frames (" + pFrames.length + ").");
		}
		mFrameDurations = pFrameDurations.clone();
		mFrames = pFrames.clone();
		mInitialLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mCurrentFrameIndex = 0;
		mFrameElapsedMilliseconds = 0;
		mAnimationStartedFired = false;
		mAnimationRunning = true;
		mAnimationGeneration++;
		setCurrentTileIndex(mFrames[0]);
	}

	public void stopAnimation() {
		mAnimationRunning = false;
		mAnimationGeneration++;
	}

	public void stopAnimation(int pTileIndex) {
		stopAnimation();
		setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning) onAnimationUpdate(pSecondsElapsed);
	}

	private void onAnimationUpdate(float pSecondsElapsed) {
		int generation = mAnimationGeneration;
		IAnimationListener listener = mAnimationListener;
		if (!mAnimationStartedFired) {
			mAnimationStartedFired = true;
			if (listener != null) {
				listener.onAnimationStarted(this, mInitialLoopCount);
				if (generation != mAnimationGeneration) return;
			}
		}
		long passDuration = 0;
		for (long duration : mFrameDurations) passDuration += duration;
		mFrameElapsedMilliseconds += pSecondsElapsed * 1000f;
		while (mFrameElapsedMilliseconds >= mFrameDurations[mCurrentFrameIndex]) {
			mFrameElapsedMilliseconds -= mFrameDurations[mCurrentFrameIndex];
			int oldFrameIndex = mCurrentFrameIndex;
			if (mCurrentFrameIndex + 1 < mFrames.length) {
				mCurrentFrameIndex++;
			} else if (mRemainingLoopCount == 0) {
				// The last frame has had its time: the animation ends on it.
				mAnimationRunning = false;
				if (listener != null) {
					listener.onAnimationLoopFinished(this, 0, mInitialLoopCount);
					if (generation != mAnimationGeneration) return;
					listener.onAnimationFinished(this);
				}
				return;
			} else {
				if (mRemainingLoopCount > 0) mRemainingLoopCount--;
				if (listener != null) {
					listener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
					if (generation != mAnimationGeneration) return;
				}
				mCurrentFrameIndex = 0;
				if (passDuration <= 0) {
					// Frames without duration: show the first one again and wait for the next update.
					mFrameElapsedMilliseconds = 0;
					setCurrentTileIndex(mFrames[0]);
					return;
				}
			}
			setCurrentTileIndex(mFrames[mCurrentFrameIndex]);
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrameIndex, mCurrentFrameIndex);
				if (generation != mAnimationGeneration) return;
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		/** Indices into the animation's frame sequence, not tile indices. */
		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
