/*
 * Plays the explosion sheet once at a given centre, then hides, detaches and disposes itself, so a
 * caller only has to construct it and attach it. The sprite's lifetime ends with its animation.
 */
package selmevo.christmassaga.free.Effects;

import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.Util.MathUtil;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One-shot explosion at a point. It plays every frame of the explosion sheet once and then takes
 * itself out of the scene.
 */
public class Explosion extends AnimatedSprite {

	/** 12 frames at 50 ms each, so the blast lasts 0.6 s. */
	static final long FrameDuration = 50;
	/** Four times the 50 unit bomb; the width follows the sheet's aspect. */
	static final float ExplosionHeight = 200;

	public Explosion(float x, float y, VertexBufferObjectManager vbom) {
		super(x, y, WorldCommonResources.Get().ExplosionTextureRegion, vbom);
		// The sprite is built at the region's own size, then resized to 200 tall with the width
		// taken from the region's aspect.
		MathUtil.SetScaledSize(this, WorldCommonResources.Get().ExplosionTextureRegion, ExplosionHeight);

		// false turns looping off, so onAnimationFinished fires once, after the last frame.
		animate(FrameDuration, false, new IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite animatedSprite) {
				// The callback runs while the parent layer is updating its children, so the
				// removal is posted to the update thread.
				setVisible(false);
				ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						detachSelf();
						// The guard keeps dispose from running again on a sprite that was already
						// disposed before this posted task ran.
						if (!isDisposed())
							dispose();
					}
				});
			}
		});
	}
}
