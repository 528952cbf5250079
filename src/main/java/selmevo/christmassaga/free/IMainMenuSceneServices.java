/*
 * Interface the main menu scene offers to its layers: reporting the current screen, switching to
 * the title or coin purchase screen, showing or hiding a child scene, and registering touch areas.
 */
package selmevo.christmassaga.free;

import selmevo.christmassaga.free.Input.LevelSelectorScreen;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;

// Menu Scene interface for use with layers
public interface IMainMenuSceneServices {
    public MainMenuScene.MainMenuScreens GetCurrentScreenType();
    public void GoToTitleScreen();
    public void ShowChildScene(LevelSelectorScreen source);
    public Engine GetEngine();
    public void ShowCoinPurchaseScreen();
    public void HideChildScene();
    public void RegisterTouchArea(Entity entity);
}
