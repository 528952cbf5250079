// Stand-in for AndEngine's Engine (no rendering): update loop on the main looper at 60 frames per second, touch dispatch, managers.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	/**
	 * The rate is fixed here; AndEngine's plain Engine sets no frame rate, and its update thread
	 * runs one update after another.
	 */
	private static final int FRAMES_PER_SECOND = 60;

	private final Camera mCamera;
	private Scene mScene;

	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();

	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrameRunnable = this::onFrame;
	private boolean mRunning;
	// Frame n is due at mScheduleStartMillis + n * 1000 / 60, so whole seconds hold exactly 60 frames.
	private long mScheduleStartMillis;
	private long mFrameIndex;
	private long mLastFrameMillis;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	// Queued work runs at the start of the next update.
	public void runOnUpdateThread(Runnable pRunnable) {
		// Runs on the main looper, like every update here; AndEngine's Engine runs its updates and
		// these runnables on its own update thread.
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	// Starts posting one update per frame on the main looper.
	public void start() {
		if (mRunning)
			return;
		mRunning = true;
		mScheduleStartMillis = SystemClock.uptimeMillis();
		mLastFrameMillis = mScheduleStartMillis;
		mFrameIndex = 0;
		scheduleNextFrame();
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrameRunnable);
	}

	private void scheduleNextFrame() {
		mFrameIndex++;
		mHandler.postAtTime(mFrameRunnable, mScheduleStartMillis + mFrameIndex * 1000 / FRAMES_PER_SECOND);
	}

	private void onFrame() {
		if (!mRunning)
			return;
		long now = SystemClock.uptimeMillis();
		long elapsedMillis = now - mLastFrameMillis;
		mLastFrameMillis = now;
		// Far behind schedule (a long stall): start the schedule again from now instead of catching up.
		if (now - (mScheduleStartMillis + mFrameIndex * 1000 / FRAMES_PER_SECOND) > 100) {
			mScheduleStartMillis = now;
			mFrameIndex = 0;
		}
		onUpdate(elapsedMillis * 1000000L);
		if (mRunning)
			scheduleNextFrame();
	}

	// One engine step: update handlers, queued runnables, the scene, then the camera (chase entity and HUD).
	protected void onUpdate(long pNanosecondsElapsed) {
		float secondsElapsed = pNanosecondsElapsed / 1000000000f;
		mUpdateHandlers.onUpdate(secondsElapsed);
		runUpdateThreadRunnables();
		if (mScene != null)
			mScene.onUpdate(secondsElapsed);
		if (mCamera != null)
			mCamera.onUpdate(secondsElapsed);
	}

	private void runUpdateThreadRunnables() {
		Runnable[] runnables;
		synchronized (mUpdateThreadRunnables) {
			if (mUpdateThreadRunnables.isEmpty())
				return;
			runnables = mUpdateThreadRunnables.toArray(new Runnable[0]);
			mUpdateThreadRunnables.clear();
		}
		for (Runnable runnable : runnables)
			runnable.run();
	}

	public void setSurfaceSize(int pSurfaceWidth, int pSurfaceHeight) {
		if (mCamera != null)
			mCamera.setSurfaceSize(pSurfaceWidth, pSurfaceHeight);
	}

	// Touches in surface pixels (y down): each pointer's event goes to the HUD, then to the scene.
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		// Touches are dispatched at once on the calling thread; AndEngine's Engine passes them
		// through a touch controller, which can hand them to the update thread.
		int action;
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				action = TouchEvent.ACTION_UP;
				break;
			case MotionEvent.ACTION_MOVE:
				boolean handled = false;
				for (int i = 0; i < pMotionEvent.getPointerCount(); i++)
					handled |= onTouch(pMotionEvent.getX(i), pMotionEvent.getY(i), TouchEvent.ACTION_MOVE, pMotionEvent.getPointerId(i), pMotionEvent);
				return handled;
			case MotionEvent.ACTION_CANCEL:
				action = TouchEvent.ACTION_CANCEL;
				break;
			default:
				return false;
		}
		int index = pMotionEvent.getActionIndex();
		return onTouch(pMotionEvent.getX(index), pMotionEvent.getY(index), action, pMotionEvent.getPointerId(index), pMotionEvent);
	}

	private boolean onTouch(float pSurfaceX, float pSurfaceY, int pAction, int pPointerID, MotionEvent pMotionEvent) {
		if (mCamera == null)
			return false;
		HUD hud = mCamera.getHUD();
		if (hud != null) {
			float[] hudCoordinates = mCamera.getCameraSceneCoordinatesFromSurface(pSurfaceX, pSurfaceY);
			if (hud.onSceneTouchEvent(TouchEvent.obtain(hudCoordinates[0], hudCoordinates[1], pAction, pPointerID, pMotionEvent)))
				return true;
		}
		if (mScene == null)
			return false;
		float[] sceneCoordinates = mCamera.getSceneCoordinatesFromSurface(pSurfaceX, pSurfaceY);
		return mScene.onSceneTouchEvent(TouchEvent.obtain(sceneCoordinates[0], sceneCoordinates[1], pAction, pPointerID, pMotionEvent));
	}
}
