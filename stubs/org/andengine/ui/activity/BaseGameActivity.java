// Stand-in for AndEngine's BaseGameActivity (no rendering): builds the engine, feeds it touches and surface size, runs the creation steps.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mGameCreationStarted;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		EngineOptions engineOptions = onCreateEngineOptions();
		mEngine = onCreateEngine(engineOptions);

		if (engineOptions.isFullscreen())
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if (engineOptions.getWakeLockOptions() == WakeLockOptions.SCREEN_ON)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The display size stands in for the surface until the view is laid out.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mEngine.setSurfaceSize(metrics.widthPixels, metrics.heightPixels);

		setContentView(new GameSurfaceView(this, mEngine));
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		if (!mGameCreationStarted) {
			// Creation starts from onResume here; AndEngine starts it when the render surface is
			// created, on the GL thread.
			mGameCreationStarted = true;
			// Posted, so it runs after onResume returns and before the first frame.
			mHandler.post(this::onCreateGame);
		}
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEngine.stop();
		mHandler.removeCallbacksAndMessages(null);
	}

	// onCreateResources -> onCreateScene -> onPopulateScene, each step going on only from its callback.
	private void onCreateGame() {
		// Each step's IOException is rethrown as a RuntimeException here; AndEngine logs such
		// failures with Debug.e instead.
		try {
			onCreateResources(() -> {
				try {
					onCreateScene(pScene -> {
						try {
							// The scene is set only after population here; AndEngine sets it as
							// soon as onCreateScene finishes, before onPopulateScene.
							onPopulateScene(pScene, () -> mEngine.setScene(pScene));
						} catch (IOException e) {
							throw new RuntimeException(e);
						}
					});
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			});
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	// Plain view standing for the render surface: its size is the surface size, its touches go to the engine.
	static class GameSurfaceView extends View {
		private final Engine mEngine;

		GameSurfaceView(Context pContext, Engine pEngine) {
			super(pContext);
			mEngine = pEngine;
		}

		@Override
		protected void onSizeChanged(int pWidth, int pHeight, int pOldWidth, int pOldHeight) {
			super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
			if (pWidth > 0 && pHeight > 0)
				mEngine.setSurfaceSize(pWidth, pHeight);
		}

		@Override
		public boolean onTouchEvent(MotionEvent pEvent) {
			mEngine.onTouchEvent(pEvent);
			// Always taken, so the rest of the gesture comes here too.
			return true;
		}
	}
}
