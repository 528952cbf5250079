/*
 * The player character: an animated sprite tied to a dynamic, non-rotating Box2D body and driven
 * by a SantaState machine. StartRunning and Jump change state, and each transition goes through
 * OnSantaStateChange, which picks the animation and sets velocities. Each frame onManagedUpdate
 * ends a jump when vertical velocity is zero, stops Santa when horizontal velocity falls to zero
 * or below, and keeps forward speed at least at the side-scroll velocity. preSolve handles
 * touching other elements: burners kill Santa, while stars and score containers are collected.
 * Those contacts are disabled so they never push Santa. Shop purchases decide the extra jumps and
 * whether a Magnet is attached.
 */
package selmevo.christmassaga.free.Elements;

import selmevo.christmassaga.free.Definitions.WorldPhysicsDefinition;
import selmevo.christmassaga.free.GameElementHelper;
import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.SFXManager;
import selmevo.christmassaga.free.Shop.ShopItemType;
import selmevo.christmassaga.free.UserDataManager;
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

public class Santa extends AnimatedSprite implements IGameElement {

    private Body body;
    IGameSceneServices gameSceneServices;
    /**
     * Starts as Idle; Stopped and Burned are end states that block jumping.
     */
    SantaState state;
    Camera camera;
    /**
     * Becomes true the first time Santa passes x = 500 and stays true.
     */
    boolean isChaseEntitySet;
    /**
     * Read once from shop purchases in the constructor; a purchase made later takes effect only
     * for a new Santa.
     */
    boolean isDoubleJumpEnabled, isTripleJumpEnabled;

    public Santa(IGameSceneServices gameSceneServices, VertexBufferObjectManager vertexBufferObjectManager, Camera camera, PhysicsWorld physicsWorld) {
        super(0, 250, WorldCommonResources.Get().SantaTextureRegion, vertexBufferObjectManager);
        MathUtil.SetScaledSize(this, WorldCommonResources.Get().SantaTextureRegion.getTextureRegion(0), 250);
        this.camera = camera;
        this.createPhysics(camera, physicsWorld);
        this.state = SantaState.Idle;
        this.gameSceneServices = gameSceneServices;
        this.isDoubleJumpEnabled = UserDataManager.GetIsItemPurchased(ShopItemType.DoubleJump);
        isTripleJumpEnabled = UserDataManager.GetIsItemPurchased(ShopItemType.TripleJump);
        // Any one of the three magnet purchases attaches a single Magnet, which gets this Santa as
        // its reference.
        if (UserDataManager.GetIsItemPurchased(ShopItemType.UltraFastMagnet) || UserDataManager.GetIsItemPurchased(ShopItemType.SuperMagnet) || UserDataManager.GetIsItemPurchased(ShopItemType.Magnet)) {
            gameSceneServices.AttachChild(new Magnet(this, vertexBufferObjectManager, camera, physicsWorld));
        }
    }

    private void createPhysics(final Camera camera, final PhysicsWorld physicsWorld) {
        // Friction 0 lets Santa slide along platforms without losing speed. Elasticity 0 stops
        // bounces. The category and mask decide which elements Santa physically collides with.
        this.body = PhysicsUtil.createRightEdgeChamferedBody(physicsWorld, this, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0, 0, false, GameElementHelper.CatagoryBitSanta, GameElementHelper.MaskBitsSanta, (short) 0));
        // Fixed rotation keeps Santa upright when he hits edges or lands.
        this.body.setFixedRotation(true);
        this.body.setUserData(this);

        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, this.body, true, false));
    }

    public void StartRunning() {
        // The running animation is started here, but this transition sets no velocity, so the next
        // line supplies the forward speed.
        this.OnSantaStateChange(this.state, SantaState.Runnning);
        this.body.setLinearVelocity(WorldPhysicsDefinition.GetSideScrollVelocityReal(), 0);
        state = SantaState.Runnning;
    }

    public void Jump() {
        if (!IsKilled()) {
            // Jumps chain Running, then SingleJumping, then DoubleJumping and TripleJumping only
            // if bought. Any other press is ignored. Example: a press while SingleJumping without
            // DoubleJump does nothing.
            if (state == SantaState.Runnning) {
                this.OnSantaStateChange(state, SantaState.SingleJumping);
                state = SantaState.SingleJumping;
                SFXManager.PlaySantaJumpSound(1, 1);
            } else if (state == SantaState.SingleJumping && this.isDoubleJumpEnabled) {
                this.OnSantaStateChange(state, SantaState.DoubleJumping);
                state = SantaState.DoubleJumping;
                SFXManager.PlaySantaJumpSound(1, 1);
            } else if (state == SantaState.DoubleJumping && this.isTripleJumpEnabled) {
                this.OnSantaStateChange(state, SantaState.TripleJumping);
                state = SantaState.TripleJumping;
                SFXManager.PlaySantaJumpSound(1, 1);
            }
        }
    }

    private boolean IsKilled() {
        return state == SantaState.Stopped || state == SantaState.Burned;
    }

    private boolean IsPerformingJump() {
        // Landing is detected as vertical velocity exactly zero, which is what a body resting on a
        // platform has.
        return this.body.getLinearVelocity().y != 0;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!isChaseEntitySet && this.getX() > 500) {
            isChaseEntitySet = true;
        }

        // Any jump state that reaches zero vertical velocity goes back to Running, which restarts
        // the running animation.
        if ((state == SantaState.SingleJumping || state == SantaState.DoubleJumping || state == SantaState.TripleJumping) && !IsPerformingJump()) {
            this.OnSantaStateChange(state, SantaState.Runnning);
            state = SantaState.Runnning;
        }

        // A blocked or backward-moving Santa is pinned to zero horizontal speed and loses any
        // upward speed, so he can fall but not rise. Example: (-0.5, 3) becomes (0, 0), and (-0.5,
        // -2) becomes (0, -2).
        if (this.body.getLinearVelocity().x <= 0) {
            float yVelocity = this.body.getLinearVelocity().y;
            if (yVelocity > 0) {
                yVelocity = 0;
            }
            this.body.setLinearVelocity(0, yVelocity);
        }

        // Only Running turns into Stopped. A Santa blocked mid-jump first lands through the check
        // above and then stops in the same frame, because his horizontal speed is already 0.
        if (state == SantaState.Runnning && this.body.getLinearVelocity().x <= 0) {
            state = SantaState.Stopped;
            this.OnSantaStateChange(state, SantaState.Stopped);
        }

        // Restores speed lost to contacts without undoing a stop. Example: at half the scroll
        // speed the x speed is reset to the full scroll speed and y is kept. Zero or negative
        // speeds, and speeds above the scroll speed, are left alone.
        if ((this.body.getLinearVelocity().x > 0) && (this.body.getLinearVelocity().x < WorldPhysicsDefinition.GetSideScrollVelocityReal())) {
            this.body.setLinearVelocity(WorldPhysicsDefinition.GetSideScrollVelocityReal(), this.body.getLinearVelocity().y);
        }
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
        if (!this.isDisposed()) {
            this.dispose();
        }
    }

    @Override
    public IEntity GetEntity() {
        return this;
    }

    /**
     * Only newValue is used; callers may set state before or after this call, and the result is
     * the same.
     */
    private void OnSantaStateChange(SantaState oldValue, SantaState newValue) {
        final int frameDuration = 70;
        switch (newValue) {
            case Idle:
                // Idle shows frame 1 with the body at rest.
                this.stopAnimation(1);
                body.setLinearVelocity(0, 0);
                break;
            case Runnning:
                // Frames 0 to 5 loop, with the third frame held 80 ms instead of 70.
                long[] frameDurations = new long[]{frameDuration, frameDuration, 80, frameDuration, frameDuration, frameDuration};
                this.animate(frameDurations, 0, 5, true);
                break;
            case SingleJumping:
                // Sets the jump speed upward and keeps forward speed, then freezes on the jump
                // frame 6.
                body.setLinearVelocity(body.getLinearVelocity().x, WorldPhysicsDefinition.GetJumpVerticalVelocity());
                this.stopAnimation(6);
                break;
            case DoubleJumping:
            case TripleJumping:
                this.stopAnimation(1);
                // Double and triple jumps reset vertical speed to the same jump value no matter
                // the current fall speed, so each jump starts fresh from the current height.
                body.setLinearVelocity(body.getLinearVelocity().x, WorldPhysicsDefinition.GetJumpVerticalVelocity());
                this.stopAnimation(6);
                break;
            case Stopped:
                long[] stoppedFramesDurations = new long[]{frameDuration, frameDuration, frameDuration};
                // Plays frames 7 to 9 once, and the listener then holds frame 9. Velocity is not
                // touched here because onManagedUpdate has already zeroed the horizontal speed.
                this.animate(stoppedFramesDurations, 7, 9, false, new IAnimationListener() {
                    @Override
                    public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite animatedSprite) {
                        Santa.this.stopAnimation(9);

                    }
                });
                gameSceneServices.OnSantaStopped();
                break;
            case Burned:
                long[] burnedDurations = new long[]{frameDuration, frameDuration, frameDuration};
                // Plays frames 10 to 12 once and holds frame 12. Unlike Stopped, the body is
                // halted here, because a burn can happen at full speed.
                this.animate(burnedDurations, 10, 12, false, new IAnimationListener() {
                    @Override
                    public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite animatedSprite) {
                        Santa.this.stopAnimation(12);

                    }
                });
                this.body.setLinearVelocity(0, 0);
                gameSceneServices.OnSantaStopped();
                break;
        }
    }

    @Override
    public GameElementType GetType() {
        return GameElementType.Santa;
    }

    @Override
    public void beginContact(Contact contact) {

    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
        // Both bodies carry their game element as user data. Whichever one is not this Santa is
        // the thing that was hit.
        Object oA = contact.getFixtureA().getBody().getUserData();
        Object oB = contact.getFixtureB().getBody().getUserData();
        Object hitObject;

        if (oA instanceof Santa) {
            hitObject = oB;
        } else {
            hitObject = oA;
        }
        // The branches are checked in order: burner, then Star, then IScoreContainer. An object
        // matching more than one is handled only by the first.
        if (hitObject instanceof ISantaBurner) {
            ISantaBurner burner = (ISantaBurner) hitObject;
            if (!burner.IsUtilized()) {
                boolean shouldBurn = true;
                // A Bomb burns Santa only when ValidBomb is true; every other unused burner always
                // burns.
                if (burner instanceof Bomb) {
                    shouldBurn = ((Bomb) burner).ValidBomb();
                }

                if (shouldBurn) {
                    burner.SantaHit();
                    state = SantaState.Burned;
                    this.OnSantaStateChange(state, SantaState.Burned);
                }
            }

            // The contact is disabled whether or not Santa burned, so even spent burners never
            // block him. Box2D enables contacts again each step, so this runs on every step of the
            // overlap.
            contact.setEnabled(false);
        } else if (hitObject instanceof Star) {
            Star star = (Star) hitObject;

            // preSolve can fire on many steps during one overlap, so the reward is given only
            // while the star reports it is not collected.
            if (!star.IsCollected()) {
                // A star adds to the star count and to the score; a score container below adds
                // coins and score instead.
                gameSceneServices.AddStar();
                gameSceneServices.AttachPointsIndicator(star.GetX(), star.GetY(), star.GetScore());
                gameSceneServices.AddScore(star.GetScore());
                star.PlaySound();
                star.Disappear();
            }

            contact.setEnabled(false);
        } else if (hitObject instanceof IScoreContainer) {
            IScoreContainer scoreContainer = (IScoreContainer) hitObject;

            if (!scoreContainer.IsCollected()) {
                gameSceneServices.AttachPointsIndicator(scoreContainer.GetX(), scoreContainer.GetY(), scoreContainer.GetScore());
                gameSceneServices.AddCoins(scoreContainer.GetCoins());
                gameSceneServices.AddScore(scoreContainer.GetScore());
                scoreContainer.PlaySound();
                scoreContainer.Disappear();
            }

            // Contacts with any other element stay enabled, so Santa physically collides with
            // platforms and similar bodies.
            contact.setEnabled(false);
        }
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }

    public void OnLevelCompletion() {
        SFXManager.PlaySantaLaughingSound(1, 3);
    }

    @Override
    public void ReinitializeGameElement(GameElementLevelData gameElementLevelData) {
    }

    @Override
    public void MakeUnusedGameElement() {
    }

    /**
     * Runnning is spelled this way throughout the code and must be kept as is in every reference.
     */
    enum SantaState {
        Idle, Runnning, SingleJumping, DoubleJumping, TripleJumping, Stopped, Burned
    }
}
