/*
 * Builds the splash screen in createScene and tears it down in disposeScene. The back key and the
 * load, unload and show hooks do nothing.
 */
package selmevo.christmassaga.free;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

//Splash scene: the splash image centred in the camera on a black background
public class SplashScene extends BaseScene {
	private Sprite splash;

	@Override
	public void createScene() {
		setBackground(new Background(0, 0, 0));

		// The position is the sprite's centre, so it sits at the camera centre. The image is scaled
		// to fit inside the camera, keeping its shape.
		splash = new Sprite(camera.getCenterX(), camera.getCenterY(), resourcesManager.SplashTextureRegion, vbom);
		// The smaller ratio wins: a 1600x800 image in an 800x480 camera gets min(0.5, 0.6) = 0.5,
		// so the whole image stays visible.
		float scale = Math.min(camera.getWidth() / splash.getWidth(), camera.getHeight() / splash.getHeight());
		splash.setScale(scale);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// createScene must have run first, since splash is null before it.
		splash.detachSelf();
		splash.dispose();
		this.detachSelf();
		this.dispose();
	}

	@Override
	public void OnLoadScene() {
	}

	@Override
	public void OnUnloadScene() {
	}

	@Override
	public void OnShowScene() {
	}
}
