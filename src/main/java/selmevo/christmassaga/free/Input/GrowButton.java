/*
 * A touchable button that grows while pressed and calls onClick only after it has shrunk back.
 * onAreaTouched only records flags from down, move and up events. onManagedUpdate turns those
 * flags into 0.05 s scale animations on later frames, so onClick runs during an update pass rather
 * than inside the touch callback. The face is an optional Sprite or TiledSprite child, sized to
 * the entity and centred on it. Setting mIsEnabled to false shows the button at half alpha and
 * keeps new presses from starting.
 */
package selmevo.christmassaga.free.Input;

import android.view.MotionEvent;

import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Util.MathUtil;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public abstract class  GrowButton  extends Entity{
	
    private static final float mGROW_DURATION_SECONDS = 0.05f;

	private static final float mGROWN_SCALE_DEFAULT = 1.4f;
    private static final float mNORMAL_SCALE_DEFAULT = 1.0f;

    private static final float mDISABLED_ALPHA = 0.5f;
    private static final float mENABLED_ALPHA = 1.0f;
    
    /**
     * Read on each update to choose the alpha, and on each down or move to decide whether a press
     * may start.
     */
    public boolean mIsEnabled = true;
    
    private float mNormalScale = mNORMAL_SCALE_DEFAULT;
    private float mGrownScale = mGROWN_SCALE_DEFAULT;
    
    /**
     * mIsTouched means the finger is down inside the button, mIsLarge that the grow has finished,
     * mIsClicked that a release is waiting for onClick, and mIsGrowing that a grow modifier is
     * running.
     */
    private boolean mIsTouched = false;
    private boolean mIsLarge = false;
    private boolean mIsClicked = false;
    private boolean mIsGrowing = false;
    
    /**
     * Set on each down from whether the touch landed inside the bounds; only then can moving back
     * inside or releasing count as a press.
     */
    private boolean mTouchStartedOnThis = false;
    
    public abstract void onClick();

	/**
	 * Plain container with no face sprite; SetButtonHeight then makes it square, and alpha changes
	 * affect only the entity itself.
	 */
	public GrowButton(float pX, float pY, float width, float height) {
		super(pX, pY, width, height);
	}
	
	public GrowButton(float pX, float pY, float width, float height, ITextureRegion pTextureRegion){
		super(pX, pY, width, height);
		// Placed at half the size because the child is positioned by its centre, which lines it up
		// with the entity's area.
		sprite = new Sprite(width / 2.0f, height /2.0f, width, height, pTextureRegion,
				 ResourceManager.getInstance().vertexBufferObjectManager);
		this.attachChild(sprite);
	}

	public GrowButton(float pX, float pY, float width, float height, ITiledTextureRegion tiledTextureRegion){
		super(pX, pY, width, height);
		tiledSprite = new TiledSprite(width / 2.0f, height /2.0f, width, height, tiledTextureRegion,
				 ResourceManager.getInstance().vertexBufferObjectManager);
		this.attachChild(tiledSprite);
	}
	
	public GrowButton(float pX, float pY, ITiledTextureRegion tiledTextureRegion){
		super(pX, pY, tiledTextureRegion.getWidth(), tiledTextureRegion.getHeight());
		tiledSprite = new TiledSprite(tiledTextureRegion.getWidth() / 2.0f, tiledTextureRegion.getHeight() /2.0f,
											tiledTextureRegion,
				 ResourceManager.getInstance().vertexBufferObjectManager);
		this.attachChild(tiledSprite);
	}
	
	public GrowButton(float pX, float pY, ITextureRegion pTextureRegion ) {
		// Uses the texture's own pixel size.
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
	}
	
	Sprite sprite;
	TiledSprite tiledSprite;
	/**
	 * Width comes from MathUtil.GetScaledWidth for the face texture at this height, and the face
	 * is recentred at half the new size; for example, height 530 with width W puts it at (W/2,
	 * 265). With no face, width equals height.
	 */
	public void SetButtonHeight(float height) {
		float width = height;
		if (sprite != null) {
			width = MathUtil.GetScaledWidth(sprite.getTextureRegion(), height);
			sprite.setWidth(width);
			sprite.setHeight(height);
			sprite.setX(width / 2.0f);
			sprite.setY(height / 2.0f);
		} else if (tiledSprite != null) {
			width = MathUtil.GetScaledWidth(tiledSprite.getTextureRegion(), height);
			tiledSprite.setWidth(width);
			tiledSprite.setHeight(height);
			tiledSprite.setX(width / 2.0f);
			tiledSprite.setY(height / 2.0f);
		}
		this.setWidth(width);
		this.setHeight(height);
	}

	/**
	 * Also applies the normal scale at once; later grow and shrink animations run between these
	 * two values.
	 */
	public void setScales(float pNormalScale, float pGrownScale){    
        mNormalScale = pNormalScale;    
        mGrownScale = pGrownScale;    
        this.setScale(mNormalScale);
	}
	
    @Override    
    protected void onManagedUpdate(float pSecondsElapsed) {    
            super.onManagedUpdate(pSecondsElapsed);    
            
            // A click whose down and up came within one frame grows the button too, so it still
            // fires. mIsGrowing keeps the grow from being registered again on every frame.
            if( !mIsLarge && !mIsGrowing && (mIsTouched || mIsClicked) )    
            {    
                    mIsGrowing = true;
                    // mIsLarge is set only when the grow finishes, so the shrink branch cannot
                    // start in the middle of a grow.
                    this.registerEntityModifier(new ScaleModifier(mGROW_DURATION_SECONDS, mNormalScale, mGrownScale){    
							protected void onModifierFinished(IEntity pItem) {    
                                    super.onModifierFinished(pItem);    
                                    mIsLarge = true;        
                                    mIsGrowing = false;
                            }    
                    });    
            }    
            else if( mIsLarge && !mIsTouched )    
            {    
                    // mIsLarge is cleared right after registering so this shrink is not registered
                    // again on the next frame; onClick waits for the shrink to finish.
                    this.registerEntityModifier(new ScaleModifier(mGROW_DURATION_SECONDS, mGrownScale, mNormalScale){    
							protected void onModifierFinished(IEntity pItem) {    
                                    super.onModifierFinished(pItem);    
                                    mIsLarge = false;    
                                    // A press that slid off the button left mIsClicked false, so
                                    // this shrink fires nothing.
                                    if( mIsClicked  )    
                                    {    
                                            onClick();    
                                            mIsClicked = false;    
                                    }    
                            }    
                    });    
                    mIsLarge = false;    
            }    

            // Disabled buttons are shown at half alpha; alpha is only written when it differs. The
            // face sprite is a child, which does not take the container's alpha, so it is set too.
            if( mIsEnabled ){    
                    if(  this.getAlpha() != mENABLED_ALPHA )    
                    {    
                            this.setAlpha(mENABLED_ALPHA);    
                            if (sprite != null) sprite.setAlpha(mENABLED_ALPHA);
                            if (tiledSprite != null) tiledSprite.setAlpha(mENABLED_ALPHA);
                    }       
            }    
            else    
            {    
                    if( this.getAlpha() != mDISABLED_ALPHA )    
                    {    
                            this.setAlpha(mDISABLED_ALPHA);    
                            if (sprite != null) sprite.setAlpha(mDISABLED_ALPHA);
                            if (tiledSprite != null) tiledSprite.setAlpha(mDISABLED_ALPHA);
                    }    
            }    
    }    
    
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if( pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN ){    
			// A down outside the box from 0 to width and 0 to height marks the touch as not
			// started here.
			if( pTouchAreaLocalX > getWidth() || pTouchAreaLocalX < 0 || pTouchAreaLocalY > getHeight() || pTouchAreaLocalY < 0 ){    
                    mTouchStartedOnThis = false;			
			}    
			else{    
                    mTouchStartedOnThis = true;    
			}        
			if( mIsEnabled ){    
                    mIsTouched = true;    
			}    
		}    
		else if( pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE ){    
			// Sliding out only clears mIsTouched, so the next update shrinks the button without a
			// click; sliding back in presses it again if the touch began here.
			if( pTouchAreaLocalX > getWidth() || pTouchAreaLocalX < 0 || pTouchAreaLocalY > getHeight() || pTouchAreaLocalY < 0 ){    
				if( mIsTouched ){    
                    mIsTouched = false;    
                }    
			}    
			else{    
				if( mTouchStartedOnThis ){    
					if( !mIsTouched && mIsEnabled ){    
                                    mIsTouched = true;    
					}    
				}    
			}    
		}    
		else if( pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP ){    
			// A click needs both conditions: the button is still pressed, and the touch started on
			// it.
			if( mIsTouched && mTouchStartedOnThis ) {    
				mIsTouched = false;    
                mIsClicked = true;    
                mTouchStartedOnThis = false;    
			}    
		}    
		
		// Always reports the event as handled, whatever its action.
		return true;
	}
	
	/**
	 * Has no effect on buttons built with a plain Sprite or with no face.
	 */
	public void SetTileIndex(int index) {
		if (tiledSprite != null) {
			tiledSprite.setCurrentTileIndex(index);
		}
	}
}
