/*
 * Builds and runs the game's main menu: a title page with play, about, social, leaderboard and
 * shop buttons, and a world-selector page placed one screen to the right, both in front of a wide
 * stitched background. Switching pages slides both pages and the background together over half a
 * second rather than swapping scenes. The current page and whether a level selector child scene is
 * open live in static fields, so a recreated menu scene reopens the same page and level selector.
 * Back-key handling, child-scene bookkeeping and page switching all read and write those two
 * static fields.
 */
package selmevo.christmassaga.free;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import selmevo.christmassaga.free.Elements.StitchedEntity;
import selmevo.christmassaga.free.Input.CoinPurchaseScreen;
import selmevo.christmassaga.free.Input.GameStatusScreen;
import selmevo.christmassaga.free.Input.GrowButton;
import selmevo.christmassaga.free.Input.Layer;
import selmevo.christmassaga.free.Input.LevelSelectorScreen;
import selmevo.christmassaga.free.Input.WorldSelector;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Resources.MenuResources;
import selmevo.christmassaga.free.Shop.ShopScreen;
import selmevo.christmassaga.free.Util.Ads.AdManager;
import selmevo.christmassaga.free.Util.MathUtil;
import selmevo.christmassaga.free.Util.Scoreloop.ScoreloopUtil;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MainMenuScene extends BaseScene implements IMainMenuSceneServices {
	
	public enum MainMenuScreens {
		WorldSelector, Title, CoinPurchaseScreen
	}

	/**
	 * Static so it outlives this scene object; createScene reads it to restore the world selector
	 * or coin purchase page when the menu is rebuilt.
	 */
	public static MainMenuScreens mCurrentScreen = MainMenuScreens.Title;
	private Entity homeMenuScreen;
	Sprite background;
	private WorldSelector worldSelector;
	private Entity worldSelectScreen;
	private StitchedEntity backgroundEntity;

	/**
	 * Set only by ShowChildScene and cleared by clearChildScene; read when the world-selector
	 * slide finishes to reopen the level selector.
	 */
	public static boolean ChildSceneOpened = false;

	public MainMenuScene() {}

	final int PlayButtonWidth = 500;
	final int PlayButtonHeight = 500;

	final int OptionButtonsWidth = 128;
	final int OptionButtonsHeight = 128;

	/**
	 * Read once when the class loads, so the camera in ResourceManager must be set up before
	 * MainMenuScene is first touched, or class initialisation fails.
	 */
	private final static float cameraHeight = ResourceManager.getInstance().camera.getHeight();
	private final static float cameraWidth = ResourceManager.getInstance().camera.getWidth();
	final int GameTitleHeight = 220;

	@Override
	public void createScene() {

		backgroundEntity = new StitchedEntity(MenuResources.Get().MenuBackground);
		// Keeps the image's proportions while its height is made to match the camera, so its width
		// usually spans more than one screen and can be panned.
		float backgroundEntityWidth = MathUtil.GetScaledWidth(backgroundEntity.getWidth(), backgroundEntity.getHeight(), cameraHeight);
		backgroundEntity.setWidth(backgroundEntityWidth);
		backgroundEntity.setHeight(cameraHeight);
		
		// Position is the entity's centre, so half-width and half-height put its lower-left corner
		// at the origin; goToTitleScreen moves it back to this same spot.
		backgroundEntity.setX(backgroundEntity.getWidth() / 2);
		backgroundEntity.setY(backgroundEntity.getHeight() / 2);
		backgroundEntity.setZIndex(-999);
		attachChild(backgroundEntity);
		
		CreateHomeMenuPage();
		CreateWorldSelectorMenuPage();

		AddDebugModeText();
		
		// Binding keeps later touch events going to the area first pressed, so a button still gets
		// the move and up events when the finger drifts off it.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		
		
		// Restores the page that was active when the scene was last left; Title needs no action
		// because the pages are built in title layout.
		if (mCurrentScreen == MainMenuScreens.WorldSelector)
			GoToWorldSelectorScreen();
		
		else if (mCurrentScreen == MainMenuScreens.CoinPurchaseScreen) {
			ShowCoinPurchaseScreen();
		}
	}
	
	private void AddDebugModeText()
	{
		Context context = ResourceManager.getInstance().activity;
		PackageManager manager = context.getPackageManager();
		ApplicationInfo info;
		int DEBUG_FLAG = 0;
		try
		{
			info = manager.getApplicationInfo(context.getPackageName(), 0);
			// Masks the debuggable bit out of the flags; a package lookup failure leaves the value
			// at 0, so no label is shown.
			DEBUG_FLAG = info.flags & ApplicationInfo.FLAG_DEBUGGABLE;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}

		if (DEBUG_FLAG != 0)
		{
			
			Text debugModeIndicatorText = new Text(0,0,FontResources.Get().FunnyFont,"Debug!!",ResourceManager.getInstance().vertexBufferObjectManager);
			MathUtil.SetScaledSize(debugModeIndicatorText,60);
			
			// Centre-based positioning: half the label's size from the left and top edges puts it
			// flush in the top-left corner.
			debugModeIndicatorText.setPosition(debugModeIndicatorText.getWidth()/2, ResourceManager.getInstance().camera.getHeight()-debugModeIndicatorText.getHeight()/2);
			attachChild(debugModeIndicatorText);
		}
	}

	/**
	 * With no child scene open: goes from the world selector back to the title, or exits from the
	 * title. With a child scene open: passes the key to a GameStatusScreen, a Layer or a
	 * LevelSelectorScreen and ignores other child scenes.
	 */
	@Override
	public void onBackKeyPressed() {
		// We will be closing the game..... but be gentle.
		if (!hasChildScene()) {

			if (mCurrentScreen == MainMenuScreens.WorldSelector) {
				if (hasChildScene()) {
					LevelSelectorScreen levelSelectorScreen = (LevelSelectorScreen) getChildScene();
					levelSelectorScreen.OnBackKeyPressed();
				} else {
					goToTitleScreen(); // go back to the homepage...
				}
			} else {
				AdManager.ShowAdOnExit();
				// Polls every frame and exits the process only once the exit ad reports it is no
				// longer shown, so the ad can be seen before the app closes.
				registerUpdateHandler(new IUpdateHandler() {
					public void onUpdate(float pSecondsElapsed) {
						if (!AdManager.GetIsAdShown()) {
							System.exit(0);
						}
					}

					@Override
					public void reset() {}
				});

			}
		} else {
			if (getChildScene() instanceof GameStatusScreen) {
				((GameStatusScreen) getChildScene()).OnBackKeyPressed();
			} else if (getChildScene() instanceof Layer) {
				((Layer) getChildScene()).OnBackKeyPressed();
			} else if (getChildScene() instanceof LevelSelectorScreen) {
				((LevelSelectorScreen) getChildScene()).OnBackKeyPressed();
			}
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {}

	private void CreateWorldSelectorMenuPage() {	
		worldSelector = new WorldSelector(this);	
		worldSelectScreen = new Entity(cameraWidth, 0);		
		worldSelectScreen.attachChild(worldSelector);
		attachChild(worldSelectScreen);
	}

	private void CreateHomeMenuPage() {
		// Starts one camera height above its resting place and, on its first update, slides down
		// to (0, 0) in a quarter second, giving the title page a drop-in entrance.
		homeMenuScreen = new Entity(0, cameraHeight)
		{
			boolean hasloaded = false;
			
			protected void onManagedUpdate(float pSecondsElapsed) 
			{
				super.onManagedUpdate(pSecondsElapsed);

				if (!hasloaded)
				{
					hasloaded  = true;
					this.registerEntityModifier(new MoveModifier(0.25f, 0, cameraHeight, 0, 0));
				}
			};
		};

		Sprite gameTitle = new Sprite(0, cameraHeight * 0.85f,
				MenuResources.Get().GameTitle,
				ResourceManager.getInstance().vertexBufferObjectManager);
		MathUtil.SetScaledSize(gameTitle, GameTitleHeight);
		gameTitle.setX(cameraWidth / 2);
		homeMenuScreen.attachChild(gameTitle);

		// Play !

		GrowButton PlayButton = new GrowButton(3 * cameraWidth / 4, 0.4f
				* cameraHeight, PlayButtonWidth, PlayButtonHeight,
				MenuResources.Get().PlayButton) {

			public void onClick() {
				GoToWorldSelectorScreen();
			}
		};
		homeMenuScreen.attachChild(PlayButton);
		// Each button is both attached to the page and registered on the scene; without
		// registration it would draw but never receive touches.
		registerTouchArea(PlayButton);

		// The small buttons sit in a row 148 units apart (128 width plus a 20 gap): 84, 232, 380,
		// 528, 676.
		GrowButton AboutButton = new GrowButton(84 ,84, OptionButtonsWidth, OptionButtonsHeight,
				MenuResources.Get().AboutButton) {

			public void onClick() {
				SocialMediaHelper.ShowAboutPage();
			}
		};
		homeMenuScreen.attachChild(AboutButton);
		registerTouchArea(AboutButton);

		GrowButton facebookButton = new GrowButton(232 ,84, OptionButtonsWidth, OptionButtonsHeight,
				MenuResources.Get().FacebookButton) {

			public void onClick() {
				SocialMediaHelper.ShowFacebookPage();
			}
		};
		homeMenuScreen.attachChild(facebookButton);
		registerTouchArea(facebookButton);

		GrowButton twitterButton = new GrowButton(380 ,84, OptionButtonsWidth, OptionButtonsHeight,
				MenuResources.Get().TwitterButton) {

			public void onClick() {
				SocialMediaHelper.ShowTwitterPage();
			}
		};
		homeMenuScreen.attachChild(twitterButton);
		registerTouchArea(twitterButton);

		GrowButton leaderboardButton = new GrowButton(528 ,84, OptionButtonsWidth, OptionButtonsHeight,
				MenuResources.Get().HighScoresButton) {

			public void onClick() {
				ScoreloopUtil.ShowLeaderboard();
			}
		};
		homeMenuScreen.attachChild(leaderboardButton);
		registerTouchArea(leaderboardButton);

		GrowButton showShopButton = new GrowButton(676 ,84, OptionButtonsWidth, OptionButtonsHeight,
				MenuResources.Get().ShopButton) {
			public void onClick() {

				ShopScreen shopScreen = new ShopScreen(MainMenuScene.this,MainMenuScene.this);
				shopScreen.Show();
			}
		};
		homeMenuScreen.attachChild(showShopButton);
		registerTouchArea(showShopButton);

		attachChild(homeMenuScreen);
	}

	/**
	 * Reverses GoToWorldSelectorScreen: title page back to x 0, world page back off-screen at x
	 * cameraWidth, selector faded out and background returned to its resting position.
	 */
	public void goToTitleScreen() {

		float transitionDuration = 0.5f;
		IEaseFunction easeFunction = EaseSineInOut.getInstance();
		
		mCurrentScreen = MainMenuScreens.Title;
		
		homeMenuScreen.registerEntityModifier(new MoveModifier(transitionDuration, homeMenuScreen.getX(), homeMenuScreen.getY(), 0, 0,easeFunction));
		worldSelectScreen.registerEntityModifier(new MoveModifier(transitionDuration, worldSelectScreen.getX(), worldSelectScreen.getY(), cameraWidth, 0,easeFunction));
		
		worldSelector.registerEntityModifier(new FadeOutModifier(transitionDuration));
		
		backgroundEntity.registerEntityModifier(new MoveModifier(transitionDuration, backgroundEntity.getX(), backgroundEntity.getY(), backgroundEntity.getWidth()/2, backgroundEntity.getHeight()/2,easeFunction));
				
	}

	public void GoToWorldSelectorScreen()
	{
		float transitionDuration = 0.5f;
		IEaseFunction easeFunction = EaseSineInOut.getInstance();

		// Set before the animations start, so the back key and a rebuilt scene already treat the
		// world selector as current during the slide.
		mCurrentScreen = MainMenuScreens.WorldSelector;
		
		homeMenuScreen.registerEntityModifier(new MoveModifier(transitionDuration, homeMenuScreen.getX(),
				homeMenuScreen.getY(), -cameraWidth, 0, easeFunction));
		
		worldSelectScreen.registerEntityModifier(new MoveModifier(
				transitionDuration, worldSelectScreen.getX(), worldSelectScreen
						.getY(), 0, 0, easeFunction));

		worldSelector.registerEntityModifier(new FadeInModifier(transitionDuration));
		worldSelector.OnActivated();
		
		// Pans the background 750 units left of its resting position, so the world page shows a
		// different part of the wide image.
		final MoveModifier moveModifier = new MoveModifier(transitionDuration, backgroundEntity.getX(),
				backgroundEntity.getY(),(backgroundEntity.getWidth()/2) - 750, backgroundEntity.getHeight()/2,easeFunction);
	
		backgroundEntity.registerEntityModifier(moveModifier);
		
		// Waits for the pan to end before reopening the level selector, so it appears after the
		// slide rather than during it.
		moveModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() 
		{
				public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) 
				{
					if (ChildSceneOpened)
						worldSelector.ShowCurrentLevelSelectorScreen();
				}
				public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {}								
		});
	}
	@Override
	public Engine GetEngine() {	return engine;	}

	@Override
	public void RegisterTouchArea(Entity entity) {
		this.registerTouchArea(entity);
	}

	@Override
	public MainMenuScreens GetCurrentScreenType() {
		return mCurrentScreen;
	}

	@Override
	public void GoToTitleScreen() {
		goToTitleScreen();
	}

	public void OnLoadScene() {}

	public void OnUnloadScene() {}

	@Override
	public void OnShowScene() {
		SocialMediaHelper.TryToShowRatingDialog(this);
	}

	/**
	 * Records the open state before showing, so GoToWorldSelectorScreen can bring the same level
	 * selector back when the scene is recreated.
	 */
	public void ShowChildScene(LevelSelectorScreen levelSelector) {
		ChildSceneOpened = true;
		setChildScene(levelSelector, false, true, true);
	}

	public void HideChildScene() {
		clearChildScene();
	}

	/**
	 * Overridden so every way of closing the child scene, including HideChildScene, clears the
	 * static flag.
	 */
	@Override
	public void clearChildScene() {
		ChildSceneOpened = false;
		super.clearChildScene();
	}

	@Override
	public void ShowCoinPurchaseScreen() {

		// Resets the stored page to Title, so a rebuilt menu does not reopen the coin purchase
		// screen again.
		mCurrentScreen = MainMenuScreens.Title;
		
		CoinPurchaseScreen coinPurchaseScreen = new CoinPurchaseScreen(this);
		coinPurchaseScreen.Show();
	}

}
