/*
 * Shows a scene as a modal overlay on top of a parent scene, growing it from the camera center
 * over 0.3 s, and shrinks it again before detaching it. Show must come before Close, because Close
 * clears whatever child scene the parent currently holds.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.ResourceManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;

public class Layer extends Scene {
	
	Scene parentScene;
	public Layer( Scene parentScene )
	{
		this.parentScene = parentScene;
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		setBackgroundEnabled(false);
		
		
	}
	
	public void Show()
	{
		setPosition( ResourceManager.getInstance().camera.getWidth()/ 2 , ResourceManager.getInstance().camera.getHeight()/2 );
		setScale(0.1f);
		// In AndEngine's setChildScene(child, modalDraw, modalUpdate, modalTouch), these flags
		// keep the parent drawn behind the layer while its updates and touches are held back.
		parentScene.setChildScene(this, false, true, true);
		registerEntityModifier( new ScaleModifier(0.3f, 0.01f, 1f ));
	}
	
	public void Close()
	{
		Close(null);
	}
	
	public void Close( final Runnable runOnClose )
	{
		this.registerEntityModifier( new ScaleModifier(0.3f, 1, 0.01f )
		{
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				parentScene.clearChildScene();
				if( runOnClose != null )
					runOnClose.run();
			}
		});
		
	}
	
	public void OnBackKeyPressed()
	{
		Close();
	}
}
