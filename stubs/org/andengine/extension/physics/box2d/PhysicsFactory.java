// Stand-in for AndEngine's PhysicsFactory (Box2D extension): builds real libGDX fixture defs and bodies; scene pixels -> metres by 32.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsFactory {
	private static final float RATIO = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

	/** A solid fixture with the default filter (category 1, collides with everything, group 0). */
	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
		return createFixtureDef(pDensity, pElasticity, pFriction, false);
	}

	private static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction, boolean pSensor) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction, boolean pSensor,
			short pCategoryBits, short pMaskBits, short pGroupIndex) {
		FixtureDef fixtureDef = createFixtureDef(pDensity, pElasticity, pFriction, pSensor);
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/** A box of the entity's scaled size at its scene centre, turned by its rotation. */
	public static Body createBoxBody(PhysicsWorld pPhysicsWorld, IEntity pEntity, BodyType pBodyType,
			FixtureDef pFixtureDef) {
		float[] center = pEntity.getSceneCenterCoordinates();
		return createBoxBody(pPhysicsWorld, center[0], center[1], pEntity.getWidthScaled(), pEntity.getHeightScaled(),
				pEntity.getRotation(), pBodyType, pFixtureDef);
	}

	/** A box centred at (pCenterX, pCenterY), all in scene pixels. */
	public static Body createBoxBody(PhysicsWorld pPhysicsWorld, float pCenterX, float pCenterY, float pWidth,
			float pHeight, BodyType pBodyType, FixtureDef pFixtureDef) {
		return createBoxBody(pPhysicsWorld, pCenterX, pCenterY, pWidth, pHeight, 0, pBodyType, pFixtureDef);
	}

	private static Body createBoxBody(PhysicsWorld pPhysicsWorld, float pCenterX, float pCenterY, float pWidth,
			float pHeight, float pRotation, BodyType pBodyType, FixtureDef pFixtureDef) {
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(pWidth * 0.5f / RATIO, pHeight * 0.5f / RATIO);
		return createBody(pPhysicsWorld, pCenterX, pCenterY, pRotation, pBodyType, pFixtureDef, shape);
	}

	/** A circle at the entity's scene centre with half its scaled width as radius. */
	public static Body createCircleBody(PhysicsWorld pPhysicsWorld, IEntity pEntity, BodyType pBodyType,
			FixtureDef pFixtureDef) {
		float[] center = pEntity.getSceneCenterCoordinates();
		return createCircleBody(pPhysicsWorld, center[0], center[1], pEntity.getWidthScaled() * 0.5f,
				pEntity.getRotation(), pBodyType, pFixtureDef);
	}

	/** A circle centred at (pCenterX, pCenterY) with the radius, all in scene pixels. */
	public static Body createCircleBody(PhysicsWorld pPhysicsWorld, float pCenterX, float pCenterY, float pRadius,
			BodyType pBodyType, FixtureDef pFixtureDef) {
		return createCircleBody(pPhysicsWorld, pCenterX, pCenterY, pRadius, 0, pBodyType, pFixtureDef);
	}

	private static Body createCircleBody(PhysicsWorld pPhysicsWorld, float pCenterX, float pCenterY, float pRadius,
			float pRotation, BodyType pBodyType, FixtureDef pFixtureDef) {
		CircleShape shape = new CircleShape();
		shape.setRadius(pRadius / RATIO);
		return createBody(pPhysicsWorld, pCenterX, pCenterY, pRotation, pBodyType, pFixtureDef, shape);
	}

	/**
	 * A polygon body at the entity's scene centre. The vertices are in metres relative to that
	 * centre (as PhysicsUtil passes them), counter-clockwise, 3 to 8 of them.
	 */
	public static Body createPolygonBody(PhysicsWorld pPhysicsWorld, IEntity pEntity, Vector2[] pVertices,
			BodyType pBodyType, FixtureDef pFixtureDef) {
		float[] center = pEntity.getSceneCenterCoordinates();
		PolygonShape shape = new PolygonShape();
		shape.set(pVertices);
		return createBody(pPhysicsWorld, center[0], center[1], pEntity.getRotation(), pBodyType, pFixtureDef, shape);
	}

	private static Body createBody(PhysicsWorld pPhysicsWorld, float pCenterX, float pCenterY, float pRotation,
			BodyType pBodyType, FixtureDef pFixtureDef, Shape pShape) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pCenterX / RATIO, pCenterY / RATIO);
		bodyDef.angle = pRotation * MathUtils.degreesToRadians;
		try {
			Body body = pPhysicsWorld.createBody(bodyDef);
			pFixtureDef.shape = pShape;
			body.createFixture(pFixtureDef);
			return body;
		} finally {
			pFixtureDef.shape = null;
			pShape.dispose();
		}
	}
}
