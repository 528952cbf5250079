/*
 * Builds the in-game panel offered when a level may be too hard: a 1050 by 750 background, two
 * lines of text, and three buttons along its bottom edge for going to level selection, restarting
 * and skipping. Each button first hides the status screen through IGameSceneServices and then
 * calls its matching action.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.Util.MathUtil;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.align.HorizontalAlign;

public class LevelSkipRequestScreen extends GameStatusScreen {

    final float RestartButtonHeight = 200;
    final float GotoLevelsButtonHeight = 200;
    final float SkipLevelButtonHeight = 200;
    final float backgroundHeight = 750;
    final float backgroundWidth = 1050;
    IGameSceneServices gameSceneServices;
    public LevelSkipRequestScreen(IGameSceneServices gameSceneServices) {
        this.gameSceneServices = gameSceneServices;
        // get the skip-level-request background and buttons from worldcommonresource
        Sprite backgroundSprite = new Sprite(0, 0, backgroundWidth, backgroundHeight, WorldCommonResources.Get().LevelLayerBackground, ResourceManager.getInstance().vertexBufferObjectManager);
        attachChild(backgroundSprite);

        // Sits 0.2 of the background height, 150 units, from the origin; the second text mirrors
        // it 150 units on the other side.
        Text levelTooHardText = new Text(0, backgroundSprite.getHeight() * .2f, FontResources.Get().FunnyFont, "Is this level\ntoo hard..?", ResourceManager.getInstance().vertexBufferObjectManager);
        levelTooHardText.setHorizontalAlign(HorizontalAlign.CENTER);
        // Fitted into 80% of the width and 40% of the height, a box of 840 by 300.
        MathUtil.FitToBox(levelTooHardText, backgroundWidth * .8f, backgroundHeight * .4f);
        attachChild(levelTooHardText);

        Text levelSkipInstructionText = new Text(0, -backgroundSprite.getHeight() * .2f, FontResources.Get().FunnyFont, "Spend coins and \nskip the level !", ResourceManager.getInstance().vertexBufferObjectManager);
        levelSkipInstructionText.setHorizontalAlign(HorizontalAlign.CENTER);
        // This box is 945 by 187.5.
        MathUtil.FitToBox(levelSkipInstructionText, backgroundWidth * .9f, backgroundHeight * .25f);
        attachChild(levelSkipInstructionText);

        // create restart-button
        GrowButton restartButton = new GrowButton(0, -backgroundHeight / 2, WorldCommonResources.Get().RestartLevelButton) {
            @Override
            public void onClick() {
                // restart level
                LevelSkipRequestScreen.this.gameSceneServices.HideGameStatusScreen();
                LevelSkipRequestScreen.this.gameSceneServices.RestartLevel();
            }
        };
        restartButton.SetButtonHeight(RestartButtonHeight);

        // create goto-levels-button
        GrowButton gotoLevelsButton = new GrowButton(0, -backgroundHeight / 2, WorldCommonResources.Get().GotoLevelSelectorButton) {
            @Override
            public void onClick() {
                // go to level selection
                LevelSkipRequestScreen.this.gameSceneServices.HideGameStatusScreen();
                LevelSkipRequestScreen.this.gameSceneServices.GotoLevelScreen();
            }
        };
        gotoLevelsButton.SetButtonHeight(GotoLevelsButtonHeight);

        // create skip-level-button
        GrowButton skipLevelButton = new GrowButton(0, -backgroundHeight / 2, WorldCommonResources.Get().SkipLevelButton) {
            @Override
            public void onClick() {
                // skip level
                LevelSkipRequestScreen.this.gameSceneServices.HideGameStatusScreen();
                LevelSkipRequestScreen.this.gameSceneServices.SkipLevel();
            }
        };
        skipLevelButton.SetButtonHeight(SkipLevelButtonHeight);

        attachChild(gotoLevelsButton);
        // Attaching only draws a button; registering it as a touch area is what lets it receive
        // touches.
        registerTouchArea(gotoLevelsButton);
        attachChild(restartButton);
        registerTouchArea(restartButton);
        attachChild(skipLevelButton);
        registerTouchArea(skipLevelButton);


        // arrange the buttons horizontally
        MathUtil.ArrangeHorizontally(-backgroundWidth * .45f, backgroundWidth * .45f, gotoLevelsButton, restartButton, skipLevelButton);
    }
}
