/*
 * A plain entity with no texture, backed by a static Box2D box the size of the entity, that serves
 * as solid ground or an obstacle. It reports itself as an Obstacle through the game-element
 * interface. Its contact callbacks, reinitialization and unused-marking do nothing, so collisions
 * with it are settled by Box2D and by the handlers of the other body.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.Levels.GameElementLevelData;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class Platform extends Entity implements IGameElement {
    private Body body;

    public Platform(float pX, float pY, float width, float height, PhysicsWorld physicsWorld) {
        super(pX, pY);
        this.setWidth(width);
        this.setHeight(height);
        // A static body never moves, so the entity's own per-frame update is skipped.
        this.setIgnoreUpdate(true);
        this.createPhysics(physicsWorld);
    }

    private void createPhysics(PhysicsWorld physicsWorld) {
        // Density 1, elasticity 0 so nothing bounces off it, and friction 1000 so bodies resting
        // on it get a very strong grip.
        this.body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(1, 0, 1000));
        this.body.setFixedRotation(true);
        // The user data lets contact handlers such as Santa.preSolve find this element from the
        // Box2D body.
        this.body.setUserData(this);
        // The connector copies the body's position to the entity but not its rotation.
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, this.body, true, false));
    }

    @Override
    public float GetX() {
        return super.getX();
    }

    @Override
    public float GetY() {
        return super.getY();
    }

    @Override
    public float GetWidth() {
        return super.getWidth();
    }

    @Override
    public float GetHeight() {
        return super.getHeight();
    }

    @Override
    public void DetachSelf() {
        this.detachSelf();
    }

    @Override
    public void Dispose() {
        // The guard lets Dispose be called more than once without disposing the entity twice.
        if (!this.isDisposed()) {
            this.dispose();
        }
    }

    @Override
    public IEntity GetEntity() {
        return this;
    }

    @Override
    public GameElementType GetType() {
        return GameElementType.Obstacle;
    }

    @Override
    public void beginContact(Contact contact) {
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }

    @Override
    public void ReinitializeGameElement(GameElementLevelData gameElementLevelData) {
    }

    @Override
    public void MakeUnusedGameElement() {
    }

}
