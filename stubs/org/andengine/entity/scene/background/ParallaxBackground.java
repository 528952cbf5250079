// Stand-in for AndEngine's ParallaxBackground (no rendering): a colour plus layers with parallax factors and the current parallax value.
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public class ParallaxBackground extends Background {
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	private float mParallaxValue;

	public ParallaxBackground(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void setParallaxValue(float pParallaxValue) {
		mParallaxValue = pParallaxValue;
	}

	public float getParallaxValue() {
		return mParallaxValue;
	}

	/**
	 * Only stores the layer; AndEngine's ParallaxBackground also draws each layer repeated across
	 * the camera, shifted by the parallax value times its factor.
	 */
	public void attachParallaxEntity(ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public ArrayList<ParallaxEntity> getParallaxEntities() {
		return mParallaxEntities;
	}

	public static class ParallaxEntity {
		final float mParallaxFactor;
		final IEntity mEntity;

		public ParallaxEntity(float pParallaxFactor, IEntity pEntity) {
			mParallaxFactor = pParallaxFactor;
			mEntity = pEntity;
		}

		public float getParallaxFactor() {
			return mParallaxFactor;
		}

		public IEntity getEntity() {
			return mEntity;
		}
	}
}
