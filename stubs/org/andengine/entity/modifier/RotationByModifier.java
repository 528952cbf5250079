// Stand-in for AndEngine's RotationByModifier: turns the entity by a number of degrees over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationByModifier extends DurationEntityModifier {
	private final float mRotation;
	private float mLastPercentage;

	public RotationByModifier(float pDuration, float pRotation) {
		super(pDuration, null, null);
		mRotation = pRotation;
	}

	@Override
	protected void onSetInitialValues(IEntity pItem) {
		mLastPercentage = 0;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pPercentage) {
		float step = pPercentage - mLastPercentage;
		mLastPercentage = pPercentage;
		pItem.setRotation(pItem.getRotation() + mRotation * step);
	}
}
