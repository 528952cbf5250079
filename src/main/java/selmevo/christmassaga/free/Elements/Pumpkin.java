/*
 * A coin container that rolls left toward the player once the grinch gets close enough, or when
 * StartRolling is called directly. Both paths give the body a leftward velocity of 10 and a spin
 * of 10. The isRolling flag makes that kick happen only once per use. ReinitializeGameElement
 * zeroes both velocities and clears the flag so a reused pumpkin starts at rest. Magnets never
 * attract it.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Levels.LevelItemType;

import org.andengine.engine.camera.Camera;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Pumpkin extends CoinContainer implements IGrinchResponder {

    /**
     * Guards tryStartGrinchResponce so the roll starts once; it is cleared only by
     * ReinitializeGameElement.
     */
    boolean isRolling = false;

    public Pumpkin(IGameSceneServices gameSceneServices, LevelItemType type, float pX, float pY, float desiredHeight, int coins, VertexBufferObjectManager vertexBufferObjectManager, Camera camera, PhysicsWorld physicsWorld) {
        super(gameSceneServices, type, pX, pY, desiredHeight, coins, vertexBufferObjectManager, camera, physicsWorld);
    }

    public void StartRolling() {
        this.body.setLinearVelocity(-10, 0);
        this.body.setAngularVelocity(10);
        isRolling = true;
    }

    @Override
    public GameElementType GetType() {
        return GameElementType.Pumpkin;
    }

    @Override
    public void ReinitializeGameElement(GameElementLevelData gameElementLevelData) {
        super.ReinitializeGameElement(gameElementLevelData);
        // The body keeps its old velocity across reuse, so it is stopped here after the base class
        // reinitializes it.
        this.body.setLinearVelocity(0, 0);
        this.body.setAngularVelocity(0);
        isRolling = false;
    }

    @Override
    public boolean IsAttractableToMagnet(boolean isSuperMagnet, boolean isUltraMagnet) {
        return false;
    }

    @Override
    public void tryStartGrinchResponce(float grinchX, float grinchY) {
        // Starts when the pumpkin is at most 900 units to the right of the grinch, or anywhere to
        // its left. Example: pumpkin at 2000 and grinch at 1200 gives 800 and it rolls; grinch at
        // 1000 gives 1000 and it waits.
        if (!isRolling && (this.GetX() - grinchX <= 900)) {
            this.body.setLinearVelocity(-10, 0);
            this.body.setAngularVelocity(10);
            isRolling = true;
        }
    }
}
