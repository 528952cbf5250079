/*
 * Builds the level-failed panel: a 1000×550 background titled "Level Failed", a button to the
 * level list and a restart button. When skipping is allowed, it adds a skip button. Every button
 * hides the status screen before calling its IGameSceneServices action.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.Util.MathUtil;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class LevelFailedScreen extends GameStatusScreen{

	final float RestartButtonHeight = 200f;
	final float GotoLevelsButtonHeight = 200f;
	final float SkipLevelButtonHeight = 200f;
	
	final float backgroundWidth = 1000f;
	final float backgroundHeight = 550f;
	
	IGameSceneServices gameSceneServices;
	
	public LevelFailedScreen(IGameSceneServices gameSceneServices, boolean skippingEnabled)
	{
		this.gameSceneServices = gameSceneServices;
		
		Sprite backgroundSprite = new Sprite(0, 0, backgroundWidth, backgroundHeight, WorldCommonResources.Get().LevelLayerBackground, ResourceManager.getInstance().vertexBufferObjectManager);
		attachChild(backgroundSprite);
		
		// The title sits at 0.1 × 550 = 55 above center and is fitted to an 800×140 box.
		Text levelFailedText = new Text(0f, 0.1f*backgroundSprite.getHeight(),FontResources.Get().FunnyFont,"Level Failed",ResourceManager.getInstance().vertexBufferObjectManager);
		MathUtil.FitToBox(levelFailedText, backgroundSprite.getWidth()*0.8f, 140f);
		attachChild(levelFailedText);
		
		// All buttons start at y = −275, and only their x positions are set afterward by the
		// arrangement below.
		GrowButton restartButton = new GrowButton( 0, -275f, WorldCommonResources.Get().RestartLevelButton )
		{
			@Override
			public void onClick() {
				LevelFailedScreen.this.gameSceneServices.HideGameStatusScreen();
				LevelFailedScreen.this.gameSceneServices.RestartLevel();
			}
		};
	
		restartButton.SetButtonHeight(RestartButtonHeight);
		
		GrowButton gotoLevelsButton = new GrowButton( 0, -275f, WorldCommonResources.Get().GotoLevelSelectorButton )
		{
			@Override
			public void onClick() {
				LevelFailedScreen.this.gameSceneServices.HideGameStatusScreen();
				LevelFailedScreen.this.gameSceneServices.GotoLevelScreen();
			}
		};
	
		gotoLevelsButton.SetButtonHeight(GotoLevelsButtonHeight);
		
		attachChild(gotoLevelsButton);
		registerTouchArea(gotoLevelsButton);
		
		attachChild(restartButton);
		registerTouchArea(restartButton);
		
		// Three buttons are spread across −450..450. The two-button case uses the narrower
		// −250..250 range, which keeps that pair closer to the center.
		if( skippingEnabled )
		{
			GrowButton skipLevelButton = new GrowButton( 0, -275f, WorldCommonResources.Get().SkipLevelButton )
			{
				@Override
				public void onClick() {
					LevelFailedScreen.this.gameSceneServices.HideGameStatusScreen();
					LevelFailedScreen.this.gameSceneServices.SkipLevel();
				}
			};
			
			skipLevelButton.SetButtonHeight(SkipLevelButtonHeight);
			
			attachChild(skipLevelButton);
			registerTouchArea(skipLevelButton);
			
			MathUtil.ArrangeHorizontally(-450f, 450f, gotoLevelsButton,restartButton, skipLevelButton);
		}
		else
		{
			MathUtil.ArrangeHorizontally(-250f, 250f, gotoLevelsButton,restartButton);
		}
	}
}
