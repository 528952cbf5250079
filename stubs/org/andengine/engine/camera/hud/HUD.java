// Stand-in for AndEngine's HUD: a Scene laid over the camera in camera-relative coordinates (0..width, 0..height).
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
	public HUD() {
		// The game scene shows through; the HUD draws no background of its own.
		setBackgroundEnabled(false);
	}
}
