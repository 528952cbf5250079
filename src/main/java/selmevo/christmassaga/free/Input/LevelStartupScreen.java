/*
 * Shows a panel before the level starts, with the level number and a tap-to-start hint, and starts
 * the level only on a deliberate tap. The screen registers itself as its own scene touch listener.
 * A fresh ACTION_DOWN arms isTouched, and the next ACTION_UP clears it, hides the status screen
 * and calls StartLevel.
 */
package selmevo.christmassaga.free.Input;

import android.os.SystemClock;
import android.view.MotionEvent;

import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.SceneManager;
import selmevo.christmassaga.free.Util.MathUtil;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * Gets displayed before starting the level
 * User touches to start the level
 */
public class LevelStartupScreen extends GameStatusScreen implements IOnSceneTouchListener {


    IGameSceneServices gameSceneServices;
    final float ResumeButtonHeight = 200;
    final float GotoLevelsButtonHeight = 200;
    final float backgroundHeight = 550;
    /**
     * Only a down event that passes the timing check sets this, so a lift with no such down before
     * it does nothing.
     */
    boolean isTouched = false;

    public LevelStartupScreen(IGameSceneServices gameSceneServices) {
        this.gameSceneServices = gameSceneServices;
        Sprite backgroundSprite = new Sprite(0, 0, WorldCommonResources.Get().LevelLayerBackground, ResourceManager.getInstance().vertexBufferObjectManager);
        MathUtil.SetScaledSize(backgroundSprite, backgroundHeight);
        attachChild(backgroundSprite);

        // The level index is 0-based, so index 0 shows "Level 1".
        Text levelNumberText = new Text(0, backgroundSprite.getHeight() * 0.20f, FontResources.Get().FunnyFont, "Level " + String.format("%d", SceneManager.getInstance().getLevelIndex() + 1), ResourceManager.getInstance().vertexBufferObjectManager);
        MathUtil.FitToBox(levelNumberText, backgroundSprite.getWidth() * 0.8f, 140);
        attachChild(levelNumberText);

        Text tapToStartText = new Text(0, 0, FontResources.Get().FunnyFont, "tap to start..", ResourceManager.getInstance().vertexBufferObjectManager);
        MathUtil.FitToBox(tapToStartText, backgroundSprite.getWidth() * 0.8f, 120);
        // Puts the hint one scaled text height above the background's lower edge.
        tapToStartText.setY(-backgroundSprite.getHeight() / 2 + tapToStartText.getHeightScaled());
        attachChild(tapToStartText);

        setOnSceneTouchListener(this);

    }


    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Prevent Accidental Touches
        if (SystemClock.uptimeMillis() - pSceneTouchEvent.getMotionEvent().getDownTime() < 100 && pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            isTouched = true;
        }
        if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP && isTouched) {
            // The flag is cleared before the level starts, so a later lift cannot start it again
            // without a new down.
            isTouched = false;
            gameSceneServices.HideGameStatusScreen();
            gameSceneServices.StartLevel();
        }
        // Every touch is reported as handled, whether or not it started the level.
        return true;
    }


}
