/*
 * Builds a Box2D body whose five-sided shape is the entity's scaled box with one corner cut by
 * 0.15625 m.
 */
package selmevo.christmassaga.free.Util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsUtil {

	static public Body createRightEdgeChamferedBody(PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef){
		// Half-extents in meters, taken from the scaled size, with vertices placed relative to the
		// body center; a half-width or half-height of 0.078125 m or less breaks the cut corner's
		// geometry.
		float w = pEntity.getWidthScaled()*0.5f/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		float h = pEntity.getHeightScaled()*0.5f/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		// polygon with the bottom right corner cut off
		Vector2[] vertices = {	new Vector2(-w, -h),
								new Vector2(w-0.15625f, -h),
								new Vector2(w, -h+0.15625f),
								new Vector2(w, h),
								new Vector2(-w, h)};
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pEntity, vertices, pBodyType, pFixtureDef);
	}
}
