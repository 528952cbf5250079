/*
 * Static box obstacle: a scaled sprite with a static Box2D box body whose fixture has high
 * friction. It starts with updates ignored and supports reuse: ReinitializeGameElement resizes the
 * sprite, reshapes the box to match, moves the body to the level data's position and turns
 * everything back on, while MakeUnusedGameElement hides and deactivates it. Its contact callbacks
 * do nothing.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Levels.LevelItemType;
import selmevo.christmassaga.free.Util.MathUtil;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Obstacle extends Sprite implements IGameElement {

    private Body body;
    /**
     * Kept so reinitialization can look up the same texture region for resizing.
     */
    LevelItemType levelItemType;

    public Obstacle(LevelItemType pLevelItemType, float pX, float pY, float desiredHeight, VertexBufferObjectManager vbo, Camera camera, PhysicsWorld physicsWorld) {
        super(pX, pY, LevelItemType.GetTextureRegion(pLevelItemType), vbo);
        MathUtil.SetScaledSize(this, LevelItemType.GetTextureRegion(pLevelItemType), desiredHeight);
        // A static sprite needs no per-frame update; ReinitializeGameElement turns updates back
        // on.
        this.setIgnoreUpdate(true);

        this.levelItemType = pLevelItemType;

        this.createPhysics(physicsWorld);
    }

    private void createPhysics(final PhysicsWorld physicsWorld) {
        // Box sized from this sprite after scaling; density 1, elasticity 0, friction 1000.
        this.body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(1, 0, 1000));
        this.body.setFixedRotation(true);
        this.body.setUserData(this);
        // The connector copies position, not rotation, to the sprite.
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, this.body, true, false));
    }


    @Override public float GetX() { return super.getX(); }
    @Override public float GetY() { return super.getY(); }
    @Override public float GetWidth() { return super.getWidth(); }
    @Override public float GetHeight() { return super.getHeight(); }
    @Override public void DetachSelf() {  detachSelf();  }
    @Override public void Dispose() { if (!isDisposed()) dispose(); }
    @Override public IEntity GetEntity() {  return this;  }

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
        // Resizing comes first because the box extents below are read from the new width and
        // height.
        MathUtil.SetScaledSize(this, LevelItemType.GetTextureRegion(levelItemType), gameElementLevelData.getDesiredHeight());

        // Relies on the box fixture made in createPhysics being the first one and polygon-shaped.
        Fixture fixture = body.getFixtureList().get(0);
        PolygonShape shape = (PolygonShape)fixture.getShape();
        // Half extents in meters. Example: a 64 by 32 pixel sprite at AndEngine's default 32
        // pixels per meter gives half-extents of 1 and 0.5.
        float halfWidth = this.getWidth() * .5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        float halfHeight = this.getHeight() * .5f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        shape.setAsBox(halfWidth, halfHeight);

        // Position is converted from pixels to meters and rotation reset to 0.
        body.setTransform(gameElementLevelData.getInitX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, gameElementLevelData.getInitY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);

        this.setVisible(true);
        this.setIgnoreUpdate(false);
        // Reactivating the body puts it back into collision after MakeUnusedGameElement
        // deactivated it.
        body.setActive(true);
    }

    @Override
    public void MakeUnusedGameElement() {
        // Visibility, updates and the body's collisions are turned off. The body itself is not
        // removed here.
        this.setVisible(false);
        this.setIgnoreUpdate(true);
        body.setActive(false);
    }
}
