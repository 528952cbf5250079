// Stand-in for AndEngine's PhysicsConstants (Box2D extension): 32 scene pixels per metre.
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
