/*
 * Builds a 1300 by 650 panel that shows the player's coin total, the coin price of skipping the
 * current level, and three buttons: back to the level list, buy coins, and skip. The constructor
 * reads the level, world, coin total and price once, from SceneManager, UserDataManager and
 * LevelLoader, so the panel shows the values from the moment it was built. Each button first hides
 * the status screen through gameSceneServices and then navigates. The skip button also spends the
 * coins, reports the skip and unlocks the next level. Building the panel also reports a screen
 * view to analytics.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.Levels.LevelLoader;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.SceneManager;
import selmevo.christmassaga.free.UserDataManager;
import selmevo.christmassaga.free.Util.Analytics.AnalyticsManager;
import selmevo.christmassaga.free.Util.MathUtil;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.align.HorizontalAlign;

/*
 * Offers to skip the current level by spending coins.
 * Can also open another page to purchase coin !
 * */
public class LevelSkipScreen extends GameStatusScreen {


    final IGameSceneServices gameSceneServices;

    final float GetCoinsButtonHeight = 175;
    final float GotoLevelsButtonHeight = 175;
    final float SkipLevelButtonHeight = 175;
    final float backgroundHeight = 650;
    final float backgroundWidth = 1300;

    public LevelSkipScreen(IGameSceneServices gameSceneServices) {

        int currentLevel = SceneManager.getInstance().getLevelIndex();
        final int currentWorld = SceneManager.getInstance().getWorldIndex();

        final int currentCoinCount = UserDataManager.GetTotalCoins();
        // The price comes from a per-level table indexed by the level index alone, so the world
        // does not change it.
        final int coinsNeededForSkipLevel = LevelLoader.LevelSkipCoinCounts[currentLevel];

        this.gameSceneServices = gameSceneServices;

        Sprite backgroundSprite = new Sprite(0, 0, backgroundWidth, backgroundHeight, WorldCommonResources.Get().LevelLayerBackground, ResourceManager.getInstance().vertexBufferObjectManager);
        attachChild(backgroundSprite);

        Sprite coinSprite = new Sprite(0, 0, WorldCommonResources.Get().Coin, ResourceManager.getInstance().vertexBufferObjectManager);
        // The coin icon is sized from the background height: 650 × 0.23 = 149.5.
        MathUtil.SetScaledSize(coinSprite, backgroundSprite.getHeight() * 0.23f);
        attachChild(coinSprite);

        Text coinsText = new Text(0, backgroundSprite.getHeight() * 0.10f, FontResources.Get().FunnyFont, Integer.toString(currentCoinCount), ResourceManager.getInstance().vertexBufferObjectManager);
        coinsText.setHorizontalAlign(HorizontalAlign.LEFT);
        MathUtil.FitToBox(coinsText, backgroundSprite.getWidth() * 0.8f, 140);
        attachChild(coinsText);

        // Places the coin icon and the count side by side, centred horizontally, at 30% of the
        // background height (195).
        MathUtil.ArrangeHorizontallyCenter(0, backgroundSprite.getHeight() * 0.3f, 0, coinSprite, coinsText);

        // The level is shown 1-based, so level index 4 reads "skip Level 5 !".
        String skipLevelText = String.format("Spend %d coins and \nskip Level %d !", coinsNeededForSkipLevel, currentLevel + 1);
        // The y term is multiplied by 0, so this text sits at y 0.
        Text coinsNeededText = new Text(0, -backgroundSprite.getHeight() * 0, FontResources.Get().FunnyFont, skipLevelText, ResourceManager.getInstance().vertexBufferObjectManager);
        coinsNeededText.setHorizontalAlign(HorizontalAlign.LEFT);
        MathUtil.FitToBox(coinsNeededText, backgroundSprite.getWidth() * 0.8f, 240);
        attachChild(coinsNeededText);

        // -325 is half the 650 background height and is the y shared by all three buttons;
        // ArrangeHorizontally sets their x later.
        GrowButton gotoLevelsButton = new GrowButton(0, -325, WorldCommonResources.Get().GotoLevelSelectorButton) {
            public void onClick() {
                gameSceneServices.HideGameStatusScreen();
                gameSceneServices.GotoLevelScreen();
            }
        };
        gotoLevelsButton.SetButtonHeight(GotoLevelsButtonHeight);
        attachChild(gotoLevelsButton);
        registerTouchArea(gotoLevelsButton);

        GrowButton getCoinsButton = new GrowButton(0, -325, WorldCommonResources.Get().GetCoinsButton) {
            public void onClick() {
                gameSceneServices.HideGameStatusScreen();
                gameSceneServices.GotoCoinPurchaseScene();

            }
        };
        getCoinsButton.SetButtonHeight(GetCoinsButtonHeight);
        attachChild(getCoinsButton);
        registerTouchArea(getCoinsButton);

        GrowButton skipLevelButton = new GrowButton(0, -325, WorldCommonResources.Get().SkipLevelButton) {
            public void onClick() {
                // The level and world were captured when the screen was built, so this skips the
                // level that was current then. The skipped-to level is unlocked before
                // GotoNextLevel, which starts the level after the current one.
                UserDataManager.SpentCoins(coinsNeededForSkipLevel);
                // Both the analytics report and the unlock receive currentLevel + 1, so on level
                // index 4 the value passed is 5.
                AnalyticsManager.ReportLevelSkipped(currentWorld, currentLevel + 1);
                UserDataManager.SetHighestUnlockedLevel(currentWorld, currentLevel + 1);
                gameSceneServices.HideGameStatusScreen();
                gameSceneServices.GotoNextLevel();
            }
        };
        skipLevelButton.SetButtonHeight(SkipLevelButtonHeight);
        attachChild(skipLevelButton);
        registerTouchArea(skipLevelButton);


        // Spreads the three buttons from left to right between x -585 and 585, which lies inside
        // the 1300-wide background's half-width of 650.
        MathUtil.ArrangeHorizontally(-585, 585, gotoLevelsButton, getCoinsButton, skipLevelButton);


        AnalyticsManager.ReportScreen("Skip Levels Screen");

    }

}
