/*
 * Derives the jump launch speed and the side-scroll run speed from fixed gravity, jump height and
 * jump distance, turning scene units into metres through PixelsInMeter. The run speed is built on
 * the jump speed, so changing any one constant changes both together.
 */
package selmevo.christmassaga.free.Definitions;

/**
 * The world's physics values. Scene units are pixels, 32 to a metre, y up; velocities and gravity
 * are in metres per second for Box2D. A jump rises 250 units and carries about 450 units forward.
 */
public class WorldPhysicsDefinition
{
	/**
	 * The y of the ground's top surface in scene units; Santa, 250 high, stands centred at y = 250.
	 */
	public static final float PlatformHeight = 125;

	static final float PixelsInMeter = 32;
	static final float Gravity = -30;
	static final float JumpHeight = 250;
	static final float JumpDistance = 450;

	/**
	 * Vertical gravity in m/s^2 (negative, pulling down).
	 */
	public static float GetGravity()
	{
		return Gravity;
	}

	/**
	 * Upward speed that rises JumpHeight: sqrt(2 * 30 * 250 / 32), about 21.65 m/s.
	 */
	public static float GetJumpVerticalVelocity()
	{
		return (float) Math.sqrt(2 * -Gravity * JumpHeight / PixelsInMeter);
	}

	/**
	 * Run speed that covers JumpDistance during one jump's time in the air (up and down): about
	 * 9.74 m/s, i.e. about 312 units per second.
	 */
	public static float GetSideScrollVelocityReal()
	{
		// Time to rise and fall back to launch height: 2 * 21.65 / 30, about 1.44 s.
		float airTime = 2 * GetJumpVerticalVelocity() / -Gravity;
		return (JumpDistance / PixelsInMeter) / airTime;
	}
}
