/*
 * Common contract for scene objects: position and size accessors, detaching and disposing, the
 * backing entity and a type tag, Box2D contact callbacks, and a reinitialize and unused pair that
 * lets an instance be reused with new level data.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.Levels.GameElementLevelData;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.entity.IEntity;

public interface IGameElement {
	float GetX();
	float GetY();
	float GetWidth();
	float GetHeight();
	void DetachSelf();
	void Dispose();
	IEntity GetEntity();
	GameElementType GetType();

	void beginContact(Contact contact);
	void endContact(Contact contact);
	void preSolve(Contact contact, Manifold oldManifold);
	void postSolve(Contact contact, ContactImpulse impulse);

	void ReinitializeGameElement(GameElementLevelData gameElementLevelData);
	void MakeUnusedGameElement();
}
