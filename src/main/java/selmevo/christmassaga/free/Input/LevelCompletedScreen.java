/*
 * Builds the level-complete panel: a background titled "Level Cleared", three navigation buttons,
 * a row of three stars with the earned ones glowing, and a score that counts up from zero. When a
 * high score is reached, a swaying Santa also slides in, and a record tag pops up once the slide
 * ends. Each button first hides the status screen and then calls one navigation method on
 * IGameSceneServices.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.Util.MathUtil;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseSineOut;

public class LevelCompletedScreen extends GameStatusScreen{

	final float RestartButtonHeight = 200f;
	final float GotoLevelsButtonHeight = 200f;
	final float NextLevelButtonHeight = 200f;
	
	final float LevelStarHeight = 150f;
	final float NewRecordButtonHeight = 500f;
	
	final float backgroundWidth = 1000f;
	final float backgroundHeight = 600f;
	
	Sprite backgroundSprite;
	
	IGameSceneServices gameSceneServices;
	
	/**
	 * The background must be attached first, because ShowNewRecordTag positions its sprites from
	 * backgroundSprite's size.
	 */
	public LevelCompletedScreen(IGameSceneServices gameSceneServices, int score, int stars, boolean isLevelHighScoreReached)
	{
		this.gameSceneServices = gameSceneServices;
		AttachBackground();
		AttachButtons();
		AttachStars(stars);
		AttachScore(score);
		if( isLevelHighScoreReached )
			ShowNewRecordTag();
		// Children are sorted by z-index so that Santa, at -100, draws beneath the background and
		// the other children at the default index.
		sortChildren();
	}
	
	/**
	 * Santa eases upward over 1.5 s to the background's top edge. With the 600-high background,
	 * that is from y = 300 − santaHeight/2 up to y = 300.
	 */
	private void ShowNewRecordTag()
	{
		final Sprite newRecordSprite = new Sprite(0f, 0f, WorldCommonResources.Get().NewHighScore, ResourceManager.getInstance().vertexBufferObjectManager);
		MathUtil.SetScaledSize(newRecordSprite, 150f);
		// The tag sits just above the background's top edge. It stays hidden at 0.001 scale until
		// Santa's slide finishes.
		newRecordSprite.setY( backgroundSprite.getHeight()/2 + newRecordSprite.getHeight()/2);
		newRecordSprite.setScale(0.001f);
		newRecordSprite.setVisible(false);
		
		attachChild(newRecordSprite);
		
		Sprite santa = new Sprite(0, 0, WorldCommonResources.Get().SantaTextureRegion.getTextureRegion(4), ResourceManager.getInstance().vertexBufferObjectManager);
		MathUtil.SetScaledSize(santa, 400f);
		santa.setX(backgroundSprite.getWidth()*0.4f );
		santa.setFlipped(true, false);
		santa.setZIndex(-100);
		attachChild(santa);
		
		// The two half-cycles of 0.6 s each rock Santa between −3° and +3° every 1.2 s, repeating
		// without end.
		santa.registerEntityModifier( new LoopEntityModifier(new SequenceEntityModifier( new RotationModifier(0.6f, -3, 3, EaseSineInOut.getInstance()), new RotationModifier(0.6f, 3, -3, EaseSineInOut.getInstance()))));
		
		santa.registerEntityModifier( new MoveYModifier(1.5f, backgroundSprite.getHeight()/2 - santa.getHeight()/2, backgroundSprite.getHeight()/2,new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// This grows the tag from 0.001 to full size over 0.5 s, with the scale centered
				// at (1, 0.5) in the tag's local coordinates.
				newRecordSprite.registerEntityModifier( new ScaleAtModifier(0.5f, 0.001f, 1f,  1f, 0.5f));
				newRecordSprite.setVisible(true);
			}
		}, EaseSineOut.getInstance()));
		
		
	}
	
	/**
	 * The score text starts below the panel's center and is fitted into a 1000×120 box before
	 * counting starts.
	 */
	private void AttachScore(final int score)
	{
		Text scoreText = new Text(0f, -120f,FontResources.Get().FunnyFont,Integer.toString(score),ResourceManager.getInstance().vertexBufferObjectManager);
		MathUtil.FitToBox(scoreText, 1000f, 120f);
		
		// This final copy lets the anonymous update handler refer to the text it updates.
		final Text scoreTextFinal = scoreText;
		
		scoreText.registerUpdateHandler(new IUpdateHandler(){
			float time = 0f;
			float totalTime = 1f;
			@Override
			public void onUpdate(float pSecondsElapsed) {
				time += pSecondsElapsed;
				// The shown value is floor(elapsed × score / 1 s). For example, a score of 500
				// shows 125 after 0.25 s and reaches 500 after one second.
				int currentIncrementedScoreValue = (int)Math.floor( (time *score)/totalTime);
				if( currentIncrementedScoreValue > score )
					currentIncrementedScoreValue = score;
				scoreTextFinal.setText(Integer.toString(currentIncrementedScoreValue));
				
				// Once the final value is shown, the handler unregisters itself. A score of 0
				// therefore stops on the first frame.
				if( currentIncrementedScoreValue == score )
				{
					scoreTextFinal.unregisterUpdateHandler(this);
				}
			}

			@Override
			public void reset() {
				
			}});
		attachChild(scoreText);
		
	}
	
	/**
	 * The first `stars` slots use the glowing region 0 and the rest use region 1. Values above 3
	 * give three glowing stars, and 0 or less gives none.
	 */
	private void AttachStars(int stars)
	{
		int starGap = 10;
		float starY = 10;
		// The star width comes from the texture's size, scaled for the 150 height.
		float LevelStarWidth = MathUtil.GetScaledWidth(WorldCommonResources.Get().LevelStars.getTextureRegion(0).getWidth(), WorldCommonResources.Get().LevelStars.getTextureRegion(0).getHeight(), LevelStarHeight);
		float offset = LevelStarWidth+starGap;
		for( int starIndex =0; starIndex< 3; starIndex++ )
		{
			if( stars > 0 )
			{
				stars--;
				// Subtracting one step centers the row. With step W+10, the x positions are
				// −(W+10), 0 and W+10.
				Sprite glowingStarSprite = new Sprite(starIndex * (starGap+LevelStarWidth) - offset, starY, LevelStarWidth, LevelStarHeight, WorldCommonResources.Get().LevelStars.getTextureRegion(0), ResourceManager.getInstance().vertexBufferObjectManager);
				attachChild(glowingStarSprite);
			}
			else
			{
				Sprite nonGlowingStarSprite = new Sprite(starIndex * (starGap+LevelStarWidth) - offset, starY, LevelStarWidth, LevelStarHeight, WorldCommonResources.Get().LevelStars.getTextureRegion(1), ResourceManager.getInstance().vertexBufferObjectManager);
				attachChild(nonGlowingStarSprite);
			}
		}
	}
	
	private void AttachButtons()
	{
		GrowButton gotoLevelsButton = new GrowButton( 0, -300f, WorldCommonResources.Get().GotoLevelSelectorButton )
		{
			@Override
			public void onClick() {
				gameSceneServices.HideGameStatusScreen();
				gameSceneServices.GotoLevelScreen();
			}
		};
		
		gotoLevelsButton.SetButtonHeight(GotoLevelsButtonHeight);
		
		GrowButton restartButton = new GrowButton( 0, -300f, WorldCommonResources.Get().RestartLevelButton )
		{
			@Override
			public void onClick() {
				gameSceneServices.HideGameStatusScreen();
				gameSceneServices.RestartLevel();
			}
		};
		
		restartButton.SetButtonHeight(RestartButtonHeight);
		
		GrowButton nextLevelButton = new GrowButton( 0, -300f, WorldCommonResources.Get().NextLevelButton )
		{
			@Override
			public void onClick() {
				gameSceneServices.HideGameStatusScreen();
				gameSceneServices.GotoNextLevel();
			}
		};
		
		nextLevelButton.SetButtonHeight(NextLevelButtonHeight);
		
		attachChild(gotoLevelsButton);
		registerTouchArea(gotoLevelsButton);
		
		attachChild(restartButton);
		registerTouchArea(restartButton);
		
		attachChild(nextLevelButton);
		registerTouchArea(nextLevelButton);
		
		// All three buttons start at y = −300. Their x positions are then spread between −450 and
		// 450.
		MathUtil.ArrangeHorizontally(-450f, 450f, gotoLevelsButton,restartButton, nextLevelButton);
	}
	
	private void AttachBackground()
	{
		backgroundSprite = new Sprite(0, 0, backgroundWidth, backgroundHeight, WorldCommonResources.Get().LevelLayerBackground, ResourceManager.getInstance().vertexBufferObjectManager);
		attachChild(backgroundSprite);
		
		// The title sits at 0.3 × 600 = 180 above center and is fitted to 800×140.
		Text levelClearedText = new Text(0f, backgroundSprite.getHeight()*0.3f,FontResources.Get().FunnyFont,"Level Cleared",ResourceManager.getInstance().vertexBufferObjectManager);
		MathUtil.FitToBox(levelClearedText, backgroundSprite.getWidth()*0.8f, 140f);
		attachChild(levelClearedText);
	}
}
