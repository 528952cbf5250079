/*
 * An overlay scene with no background of its own, dimmed by an 80%-opaque black rectangle the size
 * of the camera. Touch areas stay bound from a down through later moves, so a button keeps
 * receiving moves after the finger leaves it.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.ResourceManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;

public class GameStatusScreen extends Scene {
	public GameStatusScreen() {
		super();
		
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);	
		setBackgroundEnabled(false);
		
		final Rectangle fadableBGRect = new Rectangle(0, 0,
				ResourceManager.getInstance().camera.getWidth(),
				ResourceManager.getInstance().camera.getHeight(),
				ResourceManager.getInstance().vertexBufferObjectManager);
		fadableBGRect.setColor(0f, 0f, 0f, 0.8f);
		// A very low z-index keeps the dimming behind the other children whenever the children are
		// sorted.
		fadableBGRect.setZIndex(-1000);
		attachChild(fadableBGRect);

	}

	/**
	 * Does nothing here; a subclass can react to the back key.
	 */
	public void OnBackKeyPressed() {

	}

}
