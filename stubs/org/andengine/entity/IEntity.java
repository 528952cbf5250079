// Stand-in for AndEngine's IEntity (anchor-centre API, no rendering): a node of the scene tree.
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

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
	void setSize(float pWidth, float pHeight);
	float getWidthScaled();
	float getHeightScaled();

	float getRotation();
	void setRotation(float pRotation);

	float getScaleX();
	float getScaleY();
	void setScale(float pScale);
	void setScale(float pScaleX, float pScaleY);
	void setScaleX(float pScaleX);
	void setScaleY(float pScaleY);
	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	float getAlpha();
	void setAlpha(float pAlpha);
	float getRed();
	float getGreen();
	float getBlue();
	Color getColor();
	void setColor(Color pColor);
	void setColor(float pRed, float pGreen, float pBlue);
	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

	boolean isVisible();
	void setVisible(boolean pVisible);
	boolean isIgnoreUpdate();
	void setIgnoreUpdate(boolean pIgnoreUpdate);
	boolean isCullingEnabled();
	void setCullingEnabled(boolean pCullingEnabled);

	int getTag();
	void setTag(int pTag);
	Object getUserData();
	void setUserData(Object pUserData);

	IEntity getParent();
	void setParent(IEntity pParent);
	boolean hasParent();
	void attachChild(IEntity pEntity);
	boolean detachChild(IEntity pEntity);
	void detachChildren();
	boolean detachSelf();
	int getChildCount();
	IEntity getChildByIndex(int pIndex);
	void onAttached();
	void onDetached();

	int getZIndex();
	void setZIndex(int pZIndex);
	void sortChildren();

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);
	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);
	void clearUpdateHandlers();

	void registerEntityModifier(IEntityModifier pEntityModifier);
	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);
	void clearEntityModifiers();
	int getEntityModifierCount();

	float[] getSceneCenterCoordinates();
	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY, float[] pReuse);
	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY, float[] pReuse);
	float[] convertLocalCoordinatesToParentCoordinates(float pX, float pY, float[] pReuse);
	float[] convertParentCoordinatesToLocalCoordinates(float pX, float pY, float[] pReuse);

	void onDraw(GLState pGLState, Camera pCamera);

	void dispose();
	boolean isDisposed();
}
