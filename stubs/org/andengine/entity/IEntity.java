// Stand-in for AndEngine's IEntity (anchor-centre API, no rendering): a node of the scene tree.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.ITouchArea;

/**
 * Unlike AndEngine, where only shapes are touch areas, every entity here is an ITouchArea.
 */
public interface IEntity extends IUpdateHandler, ITouchArea {
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);

	float getWidth();
	float getHeight();
	void setWidth(float pWidth);
	void setHeight(float pHeight);
	float getWidthScaled();
	float getHeightScaled();

	float getRotation();
	void setRotation(float pRotation);

	float getScaleX();
	void setScale(float pScale);
	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	void setAlpha(float pAlpha);

	boolean isVisible();

	Object getUserData();

	IEntity getParent();
	void setParent(IEntity pParent);
	boolean detachChild(IEntity pEntity);
	boolean detachSelf();
	int getChildCount();
	IEntity getChildByIndex(int pIndex);
	void onAttached();
	void onDetached();

	int getZIndex();

	float[] getSceneCenterCoordinates();
	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY, float[] pReuse);
	float[] convertLocalCoordinatesToParentCoordinates(float pX, float pY, float[] pReuse);

	void dispose();
	boolean isDisposed();
}
