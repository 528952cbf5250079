/*
 * A game action that carries a tip text and an integer duration, both set in the constructor and
 * exposed through getters and setters.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.Levels.GameElementLevelData;

import org.andengine.engine.camera.Camera;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextAction extends GameAction {

	/**
	 * Tip text, replaced from level data each time the element is reinitialized.
	 */
	String text;
	int duration;
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}

	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public TextAction(float initX, float initY, float desiredWidth, float desiredHeight, VertexBufferObjectManager vbo, final Camera camera, final PhysicsWorld physicsWorld, String text, int tipDuration) {
		super(initX,initY,desiredWidth,desiredHeight,vbo, camera, physicsWorld);
		this.text = text;
		this.duration = tipDuration;
	}
	
	@Override
	public GameElementType GetType() {
		return GameElementType.TextAction;
	}
	
	@Override
	public void ReinitializeGameElement(GameElementLevelData gameElementLevelData) {
		super.ReinitializeGameElement(gameElementLevelData);
		// Only the text is refreshed on reuse. The duration keeps its value from the constructor
		// or from the last setDuration call.
		setText(gameElementLevelData.getTipText());
	}

}
