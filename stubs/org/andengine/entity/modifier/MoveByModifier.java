// Stand-in for AndEngine's MoveByModifier: moves the entity by (dx, dy) over its duration, relative to wherever it is.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveByModifier extends DurationEntityModifier {
	private final float mX;
	private final float mY;
	private float mLastPercentage;

	public MoveByModifier(float pDuration, float pX, float pY) {
		super(pDuration, null, null);
		mX = pX;
		mY = pY;
	}

	@Override
	protected void onSetInitialValues(IEntity pItem) {
		mLastPercentage = 0;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pPercentage) {
		float step = pPercentage - mLastPercentage;
		mLastPercentage = pPercentage;
		pItem.setPosition(pItem.getX() + mX * step, pItem.getY() + mY * step);
	}
}
