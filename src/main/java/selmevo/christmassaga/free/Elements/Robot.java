/*
 * A coin-carrying robot that stays frozen on frame 0 until the grinch triggers it. Fly then loops
 * a 19-frame animation and gives the body a random vertical velocity of 7 or 8. It also sets a
 * random spin whose size is 0, 1 or 2, in a random direction. Each frame onManagedUpdate turns
 * that spin around when the body tilts past 10 degrees either way, so the robot sways as it moves.
 * Reinitializing freezes the animation and zeroes both velocities for reuse. Only the ultra magnet
 * attracts it.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.GameElementHelper;
import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Levels.LevelItemType;

import com.badlogic.gdx.math.Vector2;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Robot extends AnimatedCoinContainer implements IGrinchTriggerable {

    /**
     * Spin size chosen in Fly (0 to 2); onManagedUpdate reuses it to swing the body back. It stays
     * 0 until Fly runs.
     */
    int angularVelocity;
    final long animDuration = 20;

    public Robot(IGameSceneServices gameSceneServices, LevelItemType type, float pX, float pY, float desiredHeight, VertexBufferObjectManager vertexBufferObjectManager, Camera camera, PhysicsWorld physicsWorld) {
        super(gameSceneServices, type, pX, pY, desiredHeight, vertexBufferObjectManager, camera, physicsWorld);
        // Holds frame 0 so the robot looks still until GrinchTriggered calls Fly.
        this.stopAnimation(0);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // Box2D gives the angle in radians; it is converted so the limits below read as degrees.
        float angDeg = (float) (this.body.getAngle() * 180.0f / Math.PI);

        // Outside the plus or minus 10 degree band the spin is pointed back toward upright; inside
        // the band it is left alone. Example: at -12 degrees with angularVelocity 2, the spin
        // becomes +2. With angularVelocity 0 the robot does not rotate at all.
        if (angDeg < -10) {
            body.setAngularVelocity(angularVelocity);
        } else if (angDeg > 10) {
            body.setAngularVelocity(-angularVelocity);
        }
    }

    public void Fly() {
        // Nineteen frames of 20 ms each give one loop of 380 ms.
        long[] frameDurations = new long[]{animDuration, animDuration, animDuration, animDuration, animDuration, animDuration, animDuration, animDuration, animDuration, animDuration, animDuration, animDuration, animDuration, animDuration, animDuration, animDuration, animDuration, animDuration, animDuration};
        // Index 0 keeps Java's default of 0, so the sequence is frames 0 through 18 in order.
        int[] frameIds = new int[19];
        frameIds[1] = 1;
        frameIds[2] = 2;
        frameIds[3] = 3;
        frameIds[4] = 4;
        frameIds[5] = 5;
        frameIds[6] = 6;
        frameIds[7] = 7;
        frameIds[8] = 8;
        frameIds[9] = 9;
        frameIds[10] = 10;
        frameIds[11] = 11;
        frameIds[12] = 12;
        frameIds[13] = 13;
        frameIds[14] = 14;
        frameIds[15] = 15;
        frameIds[16] = 16;
        frameIds[17] = 17;
        frameIds[18] = 18;

        this.animate(frameDurations, frameIds, true);

        // nextInt(2) yields 0 or 1, so the speed is 7 or 8.
        int velocity = new Random().nextInt(2) + 7;

        body.setLinearVelocity(new Vector2(0, velocity));

        // nextInt(3) yields 0, 1 or 2; the sign is picked on the next line.
        angularVelocity = new Random().nextInt(3);

        int ang = new Random().nextBoolean() ? (angularVelocity * -1) : angularVelocity;

        body.setAngularVelocity(ang);
    }

    @Override
    public void GrinchTriggered() {
        this.Fly();
    }

    @Override
    public void ReinitializeGameElement(GameElementLevelData gameElementLevelData) {
        super.ReinitializeGameElement(gameElementLevelData);
        this.stopAnimation(0);
        body.setLinearVelocity(0, 0);
        body.setAngularVelocity(0);
    }

    @Override
    public GameElementType GetType() {
        return GameElementType.Robot;
    }

    @Override
    public short GetCollisionCategory() {
        return GameElementHelper.CatagoryBitCollectibleAndGrinchTriggable;
    }

    /**
     * Summing the flags equals OR-ing them only while they are distinct single bits. The mask lets
     * the robot collide with Santa, the grinch and the magnet.
     */
    @Override
    public short GetCollisionMask() {
        return (short) (GameElementHelper.CatagoryBitSanta + GameElementHelper.CatagoryBitGrinch + GameElementHelper.CatagoryBitMagnet);
    }

    @Override
    public boolean IsAttractableToMagnet(boolean isSuperMagnet, boolean isUltraMagnet) {
        // The regular and super magnets ignore the robot; only the ultra magnet pulls it.
        return isUltraMagnet;
    }
}
