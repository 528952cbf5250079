/*
 * Attracts collectibles around Santa. The constructor picks a sensor circle radius from the best
 * purchased magnet item, builds that body, and registers an update handler that moves the body to
 * Santa's position every frame. When another body enters the circle, beginContact checks whether
 * it is an eligible IMagnetAttractable and, if so, marks it attracted and gives it an update
 * handler that sets its velocity toward the magnet each frame, so items keep homing as Santa
 * moves.
 */
package selmevo.christmassaga.free.Elements;

import android.util.Log;

import selmevo.christmassaga.free.GameElementHelper;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Shop.ShopItemType;
import selmevo.christmassaga.free.UserDataManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Magnet extends Entity implements IGameElement {
	/**
	 * Stays 0 when no magnet item is purchased.
	 */
	float radius = 0;

	/**
	 * At most one of these two flags is true, since the purchase checks below form an else-if
	 * chain with the ultra-fast item first.
	 */
	boolean isSuperMagnet;
	boolean isUltraFastMagnet;
	private Body body;

	public Magnet(final Santa santa, VertexBufferObjectManager vbo, final Camera camera, final PhysicsWorld physicsWorld )
	{



		// Highest tier wins: owning the ultra-fast item skips the other checks, so a player with
		// all three gets radius 375.
		if (UserDataManager.GetIsItemPurchased(ShopItemType.UltraFastMagnet)) {
			radius = 375.0f;
			isUltraFastMagnet = true;
		}
		else if (UserDataManager.GetIsItemPurchased(ShopItemType.SuperMagnet)) {
			radius = 250.0f;
			this.isSuperMagnet = true;
		}
		else if (UserDataManager.GetIsItemPurchased(ShopItemType.Magnet)) {
			radius = 187.5f;
		}

		// Must follow the radius choice, since the circle is created with the current radius.
		createPhysics(camera, physicsWorld);

		this.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Example: Santa at x 200 with width 80 while running puts the magnet at x 220; in
				// any other state it sits at Santa's x.
				float x = santa.getX() + santa.GetWidth()/4;
				if (santa.state != (Santa.SantaState.Runnning)) {
					x = santa.getX();
				}

				// setTransform takes meters, so pixel coordinates are divided by the ratio; the
				// pooled vector is recycled right after use to avoid a per-frame allocation.
				Vector2 v2 = Vector2Pool.obtain(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, santa.getY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
				body.setTransform(v2, 0);
				Vector2Pool.recycle(v2);
			}

			@Override
			public void reset() {

			}
		});
	}

	private void createPhysics(final Camera camera, final PhysicsWorld physicsWorld) {
		// Density 1000, no elasticity or friction, sensor flag true, with the magnet's category
		// and mask bits.
		this.body = PhysicsFactory.createCircleBody(physicsWorld
				,GetX()
				,GetY()
				,radius
				,BodyDef.BodyType.DynamicBody
				, PhysicsFactory.createFixtureDef(1000.0f, 0, 0 ,true
						,GameElementHelper.CatagoryBitMagnet
						,GameElementHelper.MaskBitsMagnet
						,(short)0
				)
		);

		this.body.setFixedRotation(true);
		// User data lets beginContact identify its own body by instanceof Magnet.
		this.body.setUserData(this);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, this.body, true, false));
	}

	protected void Log(String message) {
		Log.v("Magnet", message);
	}
	public float GetX() { 			return super.getX();	}
	public float GetY() 			{ 	return super.getY();						}
	/**
	 * Width and height report 0 regardless of radius.
	 */
	public float GetWidth() 		{ 	return 0.0f;							}
	public float GetHeight() 		{ 	return 0.0f;							}
	public void DetachSelf() 		{  	this.detachSelf();							}
	public void Dispose() 			{	this.dispose();								}
	public IEntity GetEntity() 		{ 	return this;								}

	@Override
	public GameElementType GetType() {
		return GameElementType.SantaEquippedMagnet;
	}
	@Override
	public void beginContact(Contact contact) {
		Object bodyAUserData = contact.getFixtureA().getBody().getUserData();
		Object bodyBUserData = contact.getFixtureB().getBody().getUserData();

		// The body that is not the magnet is the candidate item.
		Object secondObject = bodyAUserData instanceof Magnet ? bodyBUserData : bodyAUserData ;
		if (secondObject instanceof IMagnetAttractable) {
			final IMagnetAttractable magnetAttractable = (IMagnetAttractable)secondObject;
			// The attracted-flag check keeps a later contact from installing another handler on an
			// item already homing.
			if (magnetAttractable.IsAttractableToMagnet(isSuperMagnet, isUltraFastMagnet)
				&& !magnetAttractable.IsCollected()
				&& !magnetAttractable.GetIsAttractedToMagnet()
			) {
				magnetAttractable.SetIsAttractedToMagnet(true);

				magnetAttractable.SetMagnetUpdateHandler( new IUpdateHandler() {
					@Override
					public void onUpdate(float pSecondsElapsed) {
						// Angle from item to magnet. Example: item at (0, 0), magnet at (0, 100)
						// gives atan2(100, 0), which is π/2, so velocity (0, 23.4375).
						double direction = Math.atan2( - magnetAttractable.GetY() + Magnet.this.GetY(), - magnetAttractable.GetX() + Magnet.this.GetX());
						float magnetSpeed = 23.4375f;
						magnetAttractable.SetLinearVelocity((float)Math.cos(direction) * magnetSpeed, (float)Math.sin(direction) * magnetSpeed);
					}

					@Override public void reset() {}
				});
			}

			// Disabled for every attractable, eligible or not, so the circle never pushes an item.
			contact.setEnabled(false);
		}
	}
	@Override
	public void endContact(Contact contact) {

	}
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		Log.d("Magnet", "preSolve");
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
