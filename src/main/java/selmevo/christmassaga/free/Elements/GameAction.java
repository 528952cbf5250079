/*
 * Provides an invisible rectangular area that joins the game's element set: its colour is
 * transparent, so it takes up space on the scene without drawing anything visible. The capitalized
 * IGameElement methods hand off to the matching AndEngine entity calls. The contact callbacks do
 * nothing, and the element carries only a utilized flag. ReinitializeGameElement and
 * MakeUnusedGameElement turn the same instance on and off, so it can be parked in the factory pool
 * and handed out again.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.Levels.GameElementLevelData;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;

public class GameAction extends Rectangle implements IGameElement
{
    /**
     * Package-private and false by default; setUtilized sets it and ReinitializeGameElement clears
     * it, so a reused instance starts unused.
     */
    boolean utilized;


    public GameAction(float initX, float initY, float desiredWidth, float desiredHeight, VertexBufferObjectManager vertexBufferObjectManager, Camera camera, PhysicsWorld physicsWorld)
    {
        super(initX, initY, desiredWidth, desiredHeight, vertexBufferObjectManager);
        // A transparent colour keeps the rectangle's bounds and position while nothing shows on
        // screen.
        this.setColor(Color.TRANSPARENT);
    }


    public boolean isUtilized()
    {
        return utilized;
    }

    public void setUtilized(boolean utilized)
    {
        this.utilized = utilized;
    }

    @Override
    public float GetX()
    {
        return super.getX();
    }

    @Override
    public float GetY()
    {
        return super.getY();
    }

    @Override
    public float GetWidth()
    {
        return super.getWidth();
    }

    @Override
    public float GetHeight()
    {
        return super.getHeight();
    }

    @Override
    public void DetachSelf()
    {
        this.detachSelf();
    }

    @Override
    public void Dispose()
    {
        this.dispose();
    }

    @Override
    public IEntity GetEntity()
    {
        return this;
    }

    @Override
    public GameElementType GetType()
    {
        return null;
    }

    @Override
    public void beginContact(Contact contact)
    {

    }

    @Override
    public void endContact(Contact contact)
    {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold)
    {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse)
    {

    }

    @Override
    public void ReinitializeGameElement(GameElementLevelData gameElementLevelData)
    {
        // Moves a reused instance to the level data's start point, because it still holds whatever
        // position it had when recycled.
        this.setPosition(gameElementLevelData.getInitX(), gameElementLevelData.getInitY());
        this.utilized = false;
        this.setVisible(true);
        // Restores the per-frame updates that MakeUnusedGameElement switched off.
        this.setIgnoreUpdate(false);
    }

    @Override
    public void MakeUnusedGameElement()
    {
        // Hides the element and stops its updates without detaching or disposing it, so
        // ReinitializeGameElement can bring the same instance back.
        this.setVisible(false);
        this.setIgnoreUpdate(true);
    }
}
