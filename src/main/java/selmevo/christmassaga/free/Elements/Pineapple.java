/*
 * Coin-container collectible that sways: a looping rotation modifier swings it from 20 to -20
 * degrees and back, one second each way. Only super or ultra-fast magnets pull it, Santa gets no
 * collision response from it, and its loop is removed when it is made unused and restarted on
 * reinitialization.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Levels.LevelItemType;
import selmevo.christmassaga.free.SFXManager;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Pineapple extends CoinContainer {

    /**
     * Kept so the same loop can be reset and registered again after reuse.
     */
    LoopEntityModifier loop;
    VertexBufferObjectManager vbo;

    public Pineapple(final IGameSceneServices gameSceneServices, LevelItemType levelItemType, float pX, float pY, float desiredHeight, int value, VertexBufferObjectManager vbo, Camera camera, PhysicsWorld physicsWorld) {
        super(gameSceneServices, levelItemType, pX, pY, desiredHeight, value, vbo, camera, physicsWorld);
        this.vbo = vbo;

        RotationModifier rotationIn = new RotationModifier(1, 20, -20);
        RotationModifier rotationOut = new RotationModifier(1, -20, 20);
        SequenceEntityModifier sequence =  new SequenceEntityModifier(rotationIn, rotationOut);

        loop =  new LoopEntityModifier(sequence);
        this.registerEntityModifier(loop);
    }


    @Override
    public boolean IsAttractableToMagnet(boolean isSuperMagnet, boolean isUltraFastMagnet) {
        // A basic magnet does not attract it.
        return isSuperMagnet || isUltraFastMagnet;
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
        Object bodyAUserData = contact.getFixtureA().getBody().getUserData();
        Object bodyBUserData = contact.getFixtureB().getBody().getUserData();

        Object secondObject = bodyAUserData instanceof Pineapple ? bodyBUserData : bodyAUserData ;
        // Disabling the contact each step means Santa gets no collision response from it.
        if (secondObject instanceof Santa) {
            contact.setEnabled(false);
        }
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }

    @Override
    public void PlaySound() {
        SFXManager.PlayGiftPickupSound(1, 1);
    }


    @Override
    public void ReinitializeGameElement(GameElementLevelData gameElementLevelData) {
        super.ReinitializeGameElement(gameElementLevelData);
        // Reset restarts the sequence at 20 degrees; registering again is needed because
        // MakeUnusedGameElement cleared all modifiers.
        this.loop.reset();
        this.registerEntityModifier(loop);

    }

    @Override
    public void MakeUnusedGameElement() {
        super.MakeUnusedGameElement();
        // Removes every entity modifier on this object, not just the loop.
        this.clearEntityModifiers();
    }

    @Override
    public GameElementType GetType() {
        return GameElementType.Pineapple;
    }
}
