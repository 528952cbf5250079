/*
 * Drives the Grinch chase character: a sprite tied to a fixed-rotation dynamic Box2D body, moved
 * through a small state machine of Idle, Runnning, Jumping, Mocking and ThrowingBomb. Public
 * commands call OnGrinchStateChange with the target state before storing it, and that method sets
 * the body's velocity and the animation frames for the new state. onManagedUpdate ends a jump once
 * vertical velocity reaches zero and keeps any forward speed at or above the side-scroll velocity.
 * A mock request is kept in a flag and takes effect when a jump or throw finishes. On contact,
 * preSolve notifies IGrinchTriggerable bodies and disables that contact.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.Definitions.WorldPhysicsDefinition;
import selmevo.christmassaga.free.GameElementHelper;
import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.SFXManager;
import selmevo.christmassaga.free.Util.MathUtil;
import selmevo.christmassaga.free.Util.PhysicsUtil;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Grinch extends AnimatedSprite implements IGameElement {


    /**
     * Scene services; used here only to spawn bombs from ThrowBomb.
     */
    IGameSceneServices gameElementServices;
    private Body body;
    /**
     * Set by StopAndMock and read when a jump lands or a throw finishes; nothing in this class
     * clears it, so once set every later landing or throw ends in Mocking.
     */
    boolean isMockingRequested = false;

    /**
     * Current state. Each transition calls OnGrinchStateChange before assigning, so that method
     * still sees the old value in state.
     */
    GrinchState state;
    enum GrinchState {
        Idle,
        Runnning,
        Jumping,
        Mocking,
        ThrowingBomb,
    }

    public Grinch(IGameSceneServices gameElementServices, VertexBufferObjectManager vbo, Camera camera, PhysicsWorld physicsWorld)
    {
        // Starts at a fixed position with the shared Grinch tiled region.
        super(1000, 250, WorldCommonResources.Get().GrinchTextureRegion, vbo);
        MathUtil.SetScaledSize(this, WorldCommonResources.Get().GrinchTextureRegion.getTextureRegion(0), 250);

        this.gameElementServices = gameElementServices;
        // The body is built after sizing, from this sprite; no Idle transition is applied here, so
        // no animation or velocity is set yet.
        createPhysics(camera, physicsWorld);
        state = GrinchState.Idle;
    }

    public void StartRunning()
    {
        // No guard: any state, including a jump or throw in progress, is switched to Runnning,
        // which starts the six-frame loop.
        OnGrinchStateChange(state, GrinchState.Runnning);
        // Vertical velocity is set to zero here, which also cuts off a jump in progress.
        body.setLinearVelocity(WorldPhysicsDefinition.GetSideScrollVelocityReal(), 0);
        state = GrinchState.Runnning;
    }
    public void Jump()
    {
        // A second Jump while airborne is ignored, so the upward velocity is applied only once per
        // jump.
        if (state != GrinchState.Jumping)
        {
            OnGrinchStateChange(state, GrinchState.Jumping);
            state = GrinchState.Jumping;
        }
    }
    /**
     * If called mid-jump or mid-throw, only the flag is set and the switch to Mocking happens on
     * landing or when the throw ends. The laugh plays only when switching straight from Running.
     */
    public void StopAndMock()
    {
        isMockingRequested = true;
        // In Idle only the flag is set; it takes effect after a later jump or throw ends.
        if (state == GrinchState.Runnning) {
            OnGrinchStateChange(state, GrinchState.Mocking);
            state = GrinchState.Mocking;
            SFXManager.PlayGrinchFinalLaugh(1, .8f);
        }
    }

    public void ThrowBomb()
    {
        // No guard: a throw starts again even if one is already playing.
        OnGrinchStateChange(state, GrinchState.ThrowingBomb);
        state = GrinchState.ThrowingBomb;

        // The bomb is spawned at the sprite's X and half its height less than its Y.
        gameElementServices.SpawnBomb(GetX(), GetY() - GetHeight() / 2);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // The base update runs first, so the animation advances before the state checks.
        super.onManagedUpdate(pSecondsElapsed);

        // A jump counts as over when vertical velocity is exactly zero; landing switches to
        // Mocking if requested, otherwise back to Runnning with its loop restarted.
        if (state == GrinchState.Jumping && !IsPerformingJump())
        {
            if (isMockingRequested) {
                OnGrinchStateChange(state, GrinchState.Mocking);
                state = GrinchState.Mocking;
            }
            else {
                OnGrinchStateChange(state, GrinchState.Runnning);
                state = GrinchState.Runnning;
            }
        }

        // A forward-moving Grinch never goes slower than the side-scroll velocity
        if (   body.getLinearVelocity().x > 0
                && body.getLinearVelocity().x < WorldPhysicsDefinition.GetSideScrollVelocityReal())
        {
            // Example: with side-scroll velocity 5, an x velocity of 3 becomes 5 and y is kept.
            // Zero or backward x is left alone, so the stop applied by Mocking and Idle is not
            // undone.
            body.setLinearVelocity(WorldPhysicsDefinition.GetSideScrollVelocityReal(), body.getLinearVelocity().y);
        }
    }

    @Override public float GetX() { return super.getX(); }
    @Override public float GetY() { return super.getY(); }
    @Override public float GetWidth() { return super.getWidth(); }
    @Override public float GetHeight() { return super.getHeight(); }
    @Override public void DetachSelf() {  detachSelf();  }
    @Override public void Dispose() {  if (!isDisposed()) dispose();    }
    @Override public IEntity GetEntity() {    return this;    }

    private void OnGrinchStateChange(GrinchState oldState, GrinchState newState)
    {
        // Frame time in milliseconds for each frame of the looping animations.
        long duration = 70;

        switch (newState)
        {
            case Idle:
                // Freezes on tile 1 and halts the body.
                stopAnimation(1);
                body.setLinearVelocity(0, 0);
                break;
            case Runnning:
                long runningAnimFrames[] = {duration, duration, duration, duration, duration, duration};
                // Tiles 0 to 5 loop at 70 ms each, a 420 ms cycle; the array holds one duration
                // per frame.
                animate(runningAnimFrames, 0, 5, true);
                break;
            case Jumping:
                // Keeps horizontal speed and sets the jump's upward velocity; the sprite holds
                // tile 6 for the whole jump.
                body.setLinearVelocity(body.getLinearVelocity().x, WorldPhysicsDefinition.GetJumpVerticalVelocity());
                stopAnimation(6);
                break;
            case Mocking:
                body.setLinearVelocity(0, 0);
                long mockingAnimFrames[] = {duration, duration , duration, duration, duration, duration, duration,
                        duration, duration, duration, duration, duration, duration, duration};

                // Fourteen durations cover tiles 7 to 20 inclusive; the body was stopped first,
                // and the velocity floor in onManagedUpdate skips zero x, so it stays stopped.
                animate(mockingAnimFrames, 7, 20, true);
                break;
            case ThrowingBomb:
                // Plays once without looping; only onAnimationFinished does work, choosing the
                // follow-up state.
                this.animate(7, false,new IAnimationListener() {
                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                        // A mock request made during the throw wins, which also stops the body.
                        if (isMockingRequested) {
                            OnGrinchStateChange(state, GrinchState.Mocking);
                            state = GrinchState.Mocking;
                            return;
                        }
                        // Returns to Runnning without OnGrinchStateChange, so the body keeps
                        // whatever velocity it had; only the running loop is restarted.
                        state = GrinchState.Runnning;

                        long duration = 70;
                        long runningAnimFrames[] = {duration, duration, duration, duration, duration, duration};
                        animate(runningAnimFrames, 0, 5, true);
                    }
                });
                break;


        }

    }

    private void createPhysics(final Camera camera, final PhysicsWorld physicsWorld) {
        // Density 1, no elasticity or friction, not a sensor, with the Grinch collision category
        // and mask bits.
        body = PhysicsUtil.createRightEdgeChamferedBody(physicsWorld, this, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0, 0, false, GameElementHelper.CatagoryBitGrinch, GameElementHelper.MaskBitsGrinch, (short)0));

        body.setFixedRotation(true);
        // User data lets contact handlers, including preSolve here, recognise this body by
        // instanceof Grinch.
        body.setUserData(this);
        // The connector copies body position to the sprite each step but not rotation.
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false));
    }

    /**
     * Any nonzero vertical velocity, rising or falling, counts as still jumping.
     */
    private boolean IsPerformingJump(){     return body.getLinearVelocity().y != 0;     }
    @Override
    public GameElementType GetType() {
        return GameElementType.Grinch;
    }
    @Override
    public void beginContact(Contact contact) {

    }
    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
        Object bodyAUserData = contact.getFixtureA().getBody().getUserData();
        Object bodyBUserData = contact.getFixtureB().getBody().getUserData();

        // Whichever body is not the Grinch is the other party; if body A is not a Grinch, its
        // object is taken.
        Object secondObject = bodyAUserData instanceof Grinch ? bodyBUserData : bodyAUserData ;
        if (secondObject instanceof IGrinchTriggerable) {
            IGrinchTriggerable grinchTriggerable = (IGrinchTriggerable)secondObject;
            // Box2D calls preSolve on every step while the bodies touch, so GrinchTriggered may
            // run many times for one contact.
            grinchTriggerable.GrinchTriggered();

            // Disabling the contact for this step lets the Grinch pass through the triggerable
            // with no collision response.
            contact.setEnabled(false);
        }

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
