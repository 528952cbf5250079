// Stand-in for AndEngine's Entity (anchor-centre API, no rendering): tree, transform (centre position, y up), colour, update handlers and modifiers.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

/**
 * Local coordinates start at the entity's bottom-left corner (0..width, 0..height); children are
 * placed in them. Rotation and scale turn around the middle (scale centre settable, relative to the size).
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected float mRotation;
	protected float mRotationCenterX = 0.5f;
	protected float mRotationCenterY = 0.5f;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX = 0.5f;
	protected float mScaleCenterY = 0.5f;

	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;

	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected boolean mCullingEnabled;
	protected boolean mDisposed;
	protected int mTag;
	protected int mZIndex;
	protected Object mUserData;

	protected IEntity mParent;
	protected final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(float pX, float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	// ---------------------------------------------------------------- position and size

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(float pX) { mX = pX; }
	public void setY(float pY) { mY = pY; }

	public void setPosition(float pX, float pY) {
		setX(pX);
		setY(pY);
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setWidth(float pWidth) { mWidth = pWidth; }
	public void setHeight(float pHeight) { mHeight = pHeight; }

	public void setSize(float pWidth, float pHeight) {
		setWidth(pWidth);
		setHeight(pHeight);
	}

	public float getWidthScaled() { return getWidth() * mScaleX; }
	public float getHeightScaled() { return getHeight() * mScaleY; }

	// ---------------------------------------------------------------- rotation and scale

	/** Degrees, clockwise on screen, around the rotation centre (the middle by default). */
	public float getRotation() { return mRotation; }
	public void setRotation(float pRotation) { mRotation = pRotation; }

	public float getScaleX() { return mScaleX; }
	public void setScaleX(float pScaleX) { mScaleX = pScaleX; }
	public void setScaleY(float pScaleY) { mScaleY = pScaleY; }

	public void setScale(float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(float pScaleX, float pScaleY) {
		setScaleX(pScaleX);
		setScaleY(pScaleY);
	}

	/** Scale centre relative to the size: (0.5, 0.5) is the middle, (1, 0.5) the middle of the right edge. */
	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	// ---------------------------------------------------------------- colour and flags

	public float getAlpha() { return mAlpha; }
	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

	/**
	 * A fresh copy each call, so changing it leaves this entity unchanged; AndEngine returns the
	 * entity's own Color.
	 */
	public Color getColor() {
		return new Color(mRed, mGreen, mBlue, mAlpha);
	}

	public void setColor(Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		setAlpha(pAlpha);
	}

	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	public boolean isCullingEnabled() { return mCullingEnabled; }
	public void setCullingEnabled(boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }

	public int getTag() { return mTag; }
	public void setTag(int pTag) { mTag = pTag; }
	public Object getUserData() { return mUserData; }
	public void setUserData(Object pUserData) { mUserData = pUserData; }

	// ---------------------------------------------------------------- tree

	public IEntity getParent() { return mParent; }
	public void setParent(IEntity pParent) { mParent = pParent; }
	public boolean hasParent() { return mParent != null; }

	/** Attaches at the end; an entity that still has a parent is taken off it first. */
	public void attachChild(IEntity pEntity) {
		if (pEntity == null || pEntity == this) throw new IllegalArgumentException("Cannot attach " + pEntity);
		// AndEngine throws IllegalStateException for a child that already has a parent; this stub
		// detaches it first.
		if (pEntity.getParent() != null) pEntity.detachSelf();
		mChildren.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) return false;
		pEntity.setParent(null);
		pEntity.onDetached();
		return true;
	}

	public void detachChildren() {
		IEntity[] children = mChildren.toArray(new IEntity[0]);
		mChildren.clear();
		for (IEntity child : children) {
			child.setParent(null);
			child.onDetached();
		}
	}

	public boolean detachSelf() {
		IEntity parent = mParent;
		return parent != null && parent.detachChild(this);
	}

	public int getChildCount() { return mChildren.size(); }
	public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	public void onAttached() {}
	public void onDetached() {}

	public int getZIndex() { return mZIndex; }
	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }

	/** Stable sort of the children by z-index (lower first, i.e. further back). */
	public void sortChildren() {
		Collections.sort(mChildren, (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
	}

	// ---------------------------------------------------------------- update handlers and modifiers

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	// ---------------------------------------------------------------- update

	/** Runs onManagedUpdate unless updates are ignored. */
	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) onManagedUpdate(pSecondsElapsed);
	}

	/** Resets the registered update handlers and modifiers. */
	public void reset() {
		// Only the handlers and modifiers are reset; AndEngine's reset also restores visibility,
		// rotation, scale and colour, and resets each child.
		for (IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) handler.reset();
		for (IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) modifier.reset();
	}

	/**
	 * Update handlers, then entity modifiers, then children. Each list is walked over a copy, so
	 * anything may be added or removed (including detaching this entity) while it runs; an item
	 * removed during the walk is skipped.
	 */
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!mUpdateHandlers.isEmpty()) {
			for (IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
				if (mUpdateHandlers.contains(handler)) handler.onUpdate(pSecondsElapsed);
			}
		}
		if (!mEntityModifiers.isEmpty()) {
			for (IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
				if (!mEntityModifiers.contains(modifier)) continue;
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) mEntityModifiers.remove(modifier);
			}
		}
		if (!mChildren.isEmpty()) {
			for (IEntity child : mChildren.toArray(new IEntity[0])) {
				if (child.getParent() == this) child.onUpdate(pSecondsElapsed);
			}
		}
	}

	// ---------------------------------------------------------------- drawing (nothing is rendered)

	protected void onManagedDraw(GLState pGLState, Camera pCamera) {}

	// ---------------------------------------------------------------- coordinates

	/** Local point (origin at the bottom-left corner) to the parent's local coordinates: scale, rotate, then place the centre at (x, y). */
	public float[] convertLocalCoordinatesToParentCoordinates(float pX, float pY, float[] pReuse) {
		float scx = mScaleCenterX * mWidth;
		float scy = mScaleCenterY * mHeight;
		float x = scx + (pX - scx) * mScaleX;
		float y = scy + (pY - scy) * mScaleY;
		if (mRotation != 0) {
			float rcx = mRotationCenterX * mWidth;
			float rcy = mRotationCenterY * mHeight;
			double radians = Math.toRadians(mRotation);
			float cos = (float) Math.cos(radians);
			float sin = (float) Math.sin(radians);
			float dx = x - rcx;
			float dy = y - rcy;
			x = rcx + dx * cos + dy * sin;
			y = rcy - dx * sin + dy * cos;
		}
		pReuse[0] = x - mWidth * 0.5f + mX;
		pReuse[1] = y - mHeight * 0.5f + mY;
		return pReuse;
	}

	/** The inverse of convertLocalCoordinatesToParentCoordinates (NaN along an axis scaled to 0). */
	public float[] convertParentCoordinatesToLocalCoordinates(float pX, float pY, float[] pReuse) {
		float x = pX - mX + mWidth * 0.5f;
		float y = pY - mY + mHeight * 0.5f;
		if (mRotation != 0) {
			float rcx = mRotationCenterX * mWidth;
			float rcy = mRotationCenterY * mHeight;
			double radians = Math.toRadians(mRotation);
			float cos = (float) Math.cos(radians);
			float sin = (float) Math.sin(radians);
			float dx = x - rcx;
			float dy = y - rcy;
			x = rcx + dx * cos - dy * sin;
			y = rcy + dx * sin + dy * cos;
		}
		float scx = mScaleCenterX * mWidth;
		float scy = mScaleCenterY * mHeight;
		pReuse[0] = mScaleX == 0 ? Float.NaN : scx + (x - scx) / mScaleX;
		pReuse[1] = mScaleY == 0 ? Float.NaN : scy + (y - scy) / mScaleY;
		return pReuse;
	}

	/** Through this entity's transform and every parent's, up to the root (whose own transform is included). */
	public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY, float[] pReuse) {
		convertLocalCoordinatesToParentCoordinates(pX, pY, pReuse);
		for (IEntity parent = mParent; parent != null; parent = parent.getParent()) {
			parent.convertLocalCoordinatesToParentCoordinates(pReuse[0], pReuse[1], pReuse);
		}
		return pReuse;
	}

	public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
		return convertLocalCoordinatesToSceneCoordinates(pX, pY, new float[2]);
	}

	public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY, float[] pReuse) {
		if (mParent != null) {
			mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY, pReuse);
			return convertParentCoordinatesToLocalCoordinates(pReuse[0], pReuse[1], pReuse);
		}
		return convertParentCoordinatesToLocalCoordinates(pX, pY, pReuse);
	}

	public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
		return convertSceneCoordinatesToLocalCoordinates(pX, pY, new float[2]);
	}

	public float[] getSceneCenterCoordinates() {
		return getSceneCenterCoordinates(new float[2]);
	}

	public float[] getSceneCenterCoordinates(float[] pReuse) {
		return convertLocalCoordinatesToSceneCoordinates(mWidth * 0.5f, mHeight * 0.5f, pReuse);
	}

	// ---------------------------------------------------------------- touch area

	/** Whether the scene point lies within this entity's (transformed) bounds. */
	public boolean contains(float pX, float pY) {
		float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= getWidth() && local[1] >= 0 && local[1] <= getHeight();
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	// ---------------------------------------------------------------- disposal

	/** Marks this entity and its children disposed; it stays attached. */
	public void dispose() {
		// A second call passes silently here; AndEngine's dispose throws AlreadyDisposedException
		// on an entity that is already disposed.
		mDisposed = true;
		for (IEntity child : mChildren.toArray(new IEntity[0])) {
			if (!child.isDisposed()) child.dispose();
		}
	}

	public boolean isDisposed() { return mDisposed; }
}
