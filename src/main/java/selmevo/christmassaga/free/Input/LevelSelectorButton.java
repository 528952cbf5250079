/*
 * Builds one level button on a page: an animated sprite whose frame shows either a lock or the
 * stars earned, with the level number, counted from one, drawn on top. UpdateButtonState reads
 * progress from UserDataManager to choose the frame and to hide the number on locked levels.
 * ExternalClick, which is called from outside the sprite, plays a short scale pulse and then
 * starts that level's game scene.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.IMainMenuSceneServices;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Resources.MenuResources;
import selmevo.christmassaga.free.SceneManager;
import selmevo.christmassaga.free.UserDataManager;
import selmevo.christmassaga.free.Util.MathUtil;

import com.badlogic.gdx.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;

public class LevelSelectorButton extends AnimatedSprite {
    Vector2 touchStartPoint;
    public boolean isLocked = true;
    public int levelStars = 0;
    IMainMenuSceneServices mainMenuSceneServices;
    public final int levelIndex;
    public final int worldIndex;
    Text buttonText;

    public LevelSelectorButton(
            IMainMenuSceneServices mainMenuSceneServices,
            final int levelIndex,
            final int worldIndex,
            float pX, float pY,
            float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight,
                MenuResources.Get().LevelSelectorButton,
                ResourceManager.getInstance().vertexBufferObjectManager);

        this.mainMenuSceneServices = mainMenuSceneServices;
        this.levelIndex = levelIndex;
        this.worldIndex = worldIndex;

        // create the level-number text
        buttonText = new Text(0, 0, FontResources.Get().FunnyFont, String.valueOf(this.levelIndex + 1), ResourceManager.getInstance().vertexBufferObjectManager);

        // position it and attach it
        buttonText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // The number is centered across the button and placed two thirds of the way up.
        buttonText.setPosition(this.getWidth() / 2, this.getHeight() * 2f / 3f);
        MathUtil.SetScaledSize(buttonText, 80);
        attachChild(buttonText);

        // Must come after the text is created, because it toggles the text's visibility.
        UpdateButtonState();
    }


    public void UpdateButtonState() {
        isLocked = IsLevelLocked(worldIndex, levelIndex);
        if (!isLocked) {
            // Stars are read only for unlocked levels; a locked button keeps its old levelStars,
            // which GetTileIndex ignores.
            levelStars = GetStars(worldIndex, levelIndex);
        }

        int tileIndex = GetTileIndex(isLocked, levelStars);
        // Passing a tile index to stopAnimation shows that single frame.
        stopAnimation(tileIndex);

        if (isLocked) {
            // don't show level-number for locked levels
            buttonText.setVisible(false);
        } else {
            buttonText.setVisible(true);
        }
    }


    public void ExternalClick() {
        if (!isLocked) {
            // Locked buttons ignore clicks. The level is chosen and loaded only after the 0.05 s
            // grow to 1.2 ends, and then a second modifier shrinks the button back.
            this.registerEntityModifier(new ScaleModifier(.05f, 1, 1.2f) {
                @Override
                protected void onModifierFinished(IEntity pItem) {
                    super.onModifierFinished(pItem);

                    // set selected level
                    SceneManager.getInstance().SetNextLevelToStart(worldIndex, levelIndex);
                    SceneManager.getInstance().LoadScene(mainMenuSceneServices.GetEngine(), SceneManager.SceneType.SCENE_GAME);
                    LevelSelectorButton.this.registerEntityModifier(new ScaleModifier(.05f, 1.2f, 1));

                }
            });
        }
    }

    @Override
    public void setAlpha(float pAlpha) {
        super.setAlpha(pAlpha);
        // Keeps the number fading in step with the sprite whenever the button's alpha is set.
        buttonText.setAlpha(pAlpha);
    }

    private static int GetTileIndex(boolean isLocked, int levelStars) {
        // the stars are on the upper-3 tiles
        // Tiles are arranged so the toppm,ost tile contains 3 stars and bottom-most-tile is
        // locked. So num_stars_in_tile = 3 - cuurent tile index
        levelStars = Math.min(3, levelStars);
        // Example: 2 stars gives tile 1, 0 stars gives tile 3, and 5 stars is capped to 3 and
        // gives tile 0; a locked level always gives tile 4.
        return isLocked ? 4 : 3 - levelStars;
    }

    private static int GetStars(int worldIndex, int levelIndex) {
        return UserDataManager.GetLevelStars(worldIndex, levelIndex);
    }

    private static boolean IsLevelLocked(int worldIndex, int levelIndex) {
        // Levels up to and including the highest unlocked index are open: with highest 4, level 4
        // is unlocked and level 5 is locked.
        return UserDataManager.GetHighestUnlockedLevel(worldIndex) < levelIndex;
    }
}
