/*
 * Builds the pause panel: an 800×550 background titled "Paused", and two buttons that hide the
 * status screen and then either resume the level or go to the level list.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.Util.MathUtil;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class LevelPausedScreen extends GameStatusScreen{

	final float ResumeButtonHeight = 200f;
	final float GotoLevelsButtonHeight = 200f;
	
	final float backgroundWidth = 800f;
	final float backgroundHeight = 550f;
	
	IGameSceneServices gameSceneServices;
	
	public LevelPausedScreen(IGameSceneServices gameSceneServices)
	{
		this.gameSceneServices = gameSceneServices;
		GrowButton resumeButton = new GrowButton( 0, 0f, WorldCommonResources.Get().ResumeLevelButton )
		{
			@Override
			public void onClick() {
				LevelPausedScreen.this.gameSceneServices.HideGameStatusScreen();
				LevelPausedScreen.this.gameSceneServices.ResumeLevel();
			}
		};
	
		resumeButton.SetButtonHeight(ResumeButtonHeight);
		
		GrowButton gotoLevelsButton = new GrowButton( 0, 0f, WorldCommonResources.Get().GotoLevelSelectorButton )
		{
			@Override
			public void onClick() {
				LevelPausedScreen.this.gameSceneServices.HideGameStatusScreen();
				LevelPausedScreen.this.gameSceneServices.GotoLevelScreen();
			}
		};
	
		gotoLevelsButton.SetButtonHeight(GotoLevelsButtonHeight);
		
		Sprite backgroundSprite = new Sprite(0, 0, backgroundWidth, backgroundHeight, WorldCommonResources.Get().LevelLayerBackground, ResourceManager.getInstance().vertexBufferObjectManager);
		attachChild(backgroundSprite);
		
		// The title sits at 0.2 × 550 = 110 above center and is fitted into an 800-wide box at
		// most 140 high, which is 80% of the background width.
		Text levelPauseText = new Text(0f, 0.2f*backgroundSprite.getHeight(),FontResources.Get().FunnyFont,"Paused",ResourceManager.getInstance().vertexBufferObjectManager);
		MathUtil.FitToBox(levelPauseText, backgroundSprite.getWidth()*0.8f, 140f);
		attachChild(levelPauseText);
		
		// Both buttons share y = −220 below the title. Only their x positions are set by the
		// arrangement below.
		resumeButton.setPosition(0f, -220);
		attachChild(resumeButton);
		registerTouchArea(resumeButton);
		
		gotoLevelsButton.setPosition(0f, -220);
		attachChild(gotoLevelsButton);
		
		
		// This arrangement spreads the level-list and resume buttons, in that order, across the
		// −320..320 range.
		MathUtil.ArrangeHorizontally(-320f, 320f, gotoLevelsButton,resumeButton);
		
		registerTouchArea(gotoLevelsButton);
	}
}
