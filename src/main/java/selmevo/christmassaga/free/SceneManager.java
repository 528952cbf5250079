/*
 * Switches the engine between the splash, menu, loading and game scenes and keeps track of the
 * current one. The splash and menu scenes are created directly. LoadScene and ReLoadCurrentScene
 * tear down the current scene, show the loading scene, and build the next scene a few engine
 * updates later through a handler registered on the engine. Entering the menu or game scene also
 * drives the menu music and analytics reports, and the indices stored by SetNextLevelToStart pick
 * which level is loaded. CreateLoadingScreen has to run before either reload path, since both show
 * loadingScene.
 */
package selmevo.christmassaga.free;

import selmevo.christmassaga.free.Util.Ads.AdManager;
import selmevo.christmassaga.free.Util.Analytics.AnalyticsManager;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager {
	
	/**
	 * Built when the class is first used, which also reads the engine from ResourceManager, so
	 * that engine must exist by then.
	 */
	private static final SceneManager INSTANCE = new SceneManager();
	private BaseScene loadingScene;
	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene LevelSkipScene;
	private BaseScene currentScene;
	
	/**
	 * Changed only through SetNextLevelToStart, and read when LoadScene loads level data, game
	 * resources and the level-start report.
	 */
	int worldIndex=0;
	int levelIndex=0;
	
	public int getWorldIndex() {
		return worldIndex;
	}

	public int getLevelIndex() {
		return levelIndex;
	}

	/**
	 * Scene changes go through here so that currentScene and currentSceneType stay in step with
	 * the engine's scene; SFXManager reads the type to choose a music track.
	 */
	public void setScene(BaseScene scene) {
		engine.setScene(scene);
		currentScene = scene;
		currentSceneType = scene.getSceneType();
	}
	
	/**
	 * Shows an already created scene of the given type; SCENE_ADVIEW falls to the default case and
	 * changes nothing.
	 */
	public void setScene(SceneType sceneType) {
		switch(sceneType) {
			case SCENE_MENU:
				//Send Menu Screen Analytics
				AnalyticsManager.ReportScreen("Menu Screen");
				setScene(menuScene);
				// playMenuMusic rewinds, so the menu track starts over each time the menu is shown
				// this way.
				SFXManager.playMenuMusic();
				break;
			case SCENE_GAME:
				//Stop Menu Music
				SFXManager.StopMenuMusic();
				setScene(gameScene);

				break;
			case SCENE_SPLASH:
				setScene(splashScene);
				break;
			case SCENE_LOADING:
				setScene(loadingScene);
				break;
			default:
				break;
		}
	}
	
	public void  SetNextLevelToStart(int worldIndex,int levelIndex)
	{
		this.worldIndex=worldIndex;
		this.levelIndex=levelIndex;
	}
	
	
	public enum SceneType
	{
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_GAME,
		SCENE_LOADING,
		SCENE_ADVIEW,
	}
	
	/**
	 * Starts as SCENE_SPLASH, so before any scene is set the music setters treat the app as
	 * outside the game.
	 */
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;
	
	
	private Engine engine = ResourceManager.getInstance().engine;
	
	
	public static SceneManager getInstance() {
		return INSTANCE;
	}
	
	public SceneType getCurrentSceneType() {
		return currentSceneType;
	}
	
	public BaseScene getCurrentScene()
	{
		return currentScene;
	}
	
	
	/**
	 * Runs when the engine asks for its first scene: it loads the splash resources, shows the
	 * splash scene and hands it back through the callback.
	 */
	public void CreateAndLoadSplashScene( IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourceManager.getInstance().loadSplashScreenResources();
		splashScene = new SplashScene();
		setScene(SceneType.SCENE_SPLASH);
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}
	
	/**
	 * Call only after CreateAndLoadSplashScene; it frees the splash resources and the scene,
	 * leaving splashScene null.
	 */
	public void DisposeSplashScene()
	{
		ResourceManager.getInstance().unloadSplashScreenResources();
		splashScene.disposeScene();
		splashScene = null;
	}
	
	
	public void CreateAndLoadMenuScene()
	{
		ResourceManager.getInstance().LoadMenuResources();
		menuScene = new MainMenuScene();
		setScene(SceneType.SCENE_MENU);
		
	}
	
	
	public void CreateLoadingScreen()
	{
		loadingScene = new LoadingScene();
	}
	
	
	
	public void LoadScene(final Engine engine,final SceneType newSceneType){
		
		// The old scene is detached, disposed and unloaded before the loading scene appears, and
		// its type is captured first for LoadSceneResources.
		currentScene.detachSelf();
		
		final SceneType sceneTypeToUnload= currentScene.getSceneType();
		    
		currentScene.disposeScene();
		currentScene.OnUnloadScene();
		
		setScene(loadingScene);
		
		// Show an ad on the second update, then load the new scene once the ad is closed
		engine.registerUpdateHandler(new IUpdateHandler()
		{
			int counter=0;
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				// At counter 0 nothing happens, at 1 the ad is shown, and from 2 on each update
				// polls until the ad is closed; for example, if the ad is found closed at counter
				// 4, the fifth update builds the new scene.
				if(counter==1)
				{
					AdManager.ShowAd();
				}
				else if(counter>1)
				{
					
					if(!AdManager.GetIsAdShown())
					{
										
					  // Unregistering first keeps later frames from building the scene a second
					  // time.
					  engine.unregisterUpdateHandler(this);
					  
					  // Level data is loaded for the stored indices on every change made through
					  // LoadScene, not only when moving into the game scene.
					  ResourceManager.getInstance().levelLoader.LoadLevel(worldIndex,levelIndex);
						  
					  LoadSceneResources(newSceneType,sceneTypeToUnload);
					  BaseScene newScene = CreateScene(newSceneType);
					  loadingScene.detachSelf();
					  
					  setScene(newScene);
					  newScene.OnLoadScene();
					  newScene.OnShowScene();
					  
					}
				}
				
				counter++;
				
			}
			
			@Override
			public void reset() {
				
				
			}
		});
		
		}
	
	public void LoadGameScene(int worldIndex,int levelIndex )
	{
		
		setScene(gameScene);
	
	}
	
	/**
	 * Reports a level start on each load into the game scene, then swaps resources only when the
	 * type changes; a game-to-game load keeps the game resources already in memory and skips
	 * LoadGameResources for the new indices.
	 */
	private void LoadSceneResources(SceneType sceneType,SceneType sceneTypeToUnload)
	{
		if(sceneType==SceneType.SCENE_GAME)
		{
			AnalyticsManager.ReportLevelStarted(worldIndex, levelIndex);
		}
		if(sceneType!=sceneTypeToUnload)
		{
		   UnloadSceneResources(sceneTypeToUnload);
			
		   switch(sceneType)
			{
				case SCENE_SPLASH:
					ResourceManager.getInstance().loadSplashScreenResources();
					break;
				case SCENE_MENU:
					ResourceManager.getInstance().LoadMenuResources();
					break;
				case SCENE_GAME:
					 ResourceManager.getInstance().LoadGameResources(worldIndex,levelIndex);
					break;	
				default:
					break;
		    }
		}  
		
	}
	
	private void UnloadSceneResources(SceneType sceneType)
	{
		
		    switch(sceneType)
			{
				case SCENE_SPLASH:
					ResourceManager.getInstance().unloadSplashScreenResources();
					break;
				case SCENE_MENU:
					ResourceManager.getInstance().UnloadMenuResources();
					break;
				case SCENE_GAME:
					 ResourceManager.getInstance().UnloadGameResources();
					break;	
				default:
					break;
		    }
		  
		
	}
	


	/**
	 * The menu and game cases repeat the music and analytics side effects of setScene(SceneType);
	 * SCENE_ADVIEW gets null.
	 */
	private BaseScene CreateScene(SceneType sceneType)
	{
		BaseScene newScene;
		
		switch(sceneType)
		{
		    case SCENE_SPLASH:
		    	newScene =   new SplashScene();
		    	break;
		    
		    case SCENE_MENU:
		    	//Send Menu Screen Analytics
		    	AnalyticsManager.ReportScreen("Menu Screen");
		    	SFXManager.playMenuMusic();
		    	newScene =   new MainMenuScene();
		    	break;
		    	
		    case SCENE_GAME:
		    	//Stop Menu Music
		    	SFXManager.StopMenuMusic();
		    	
		    	newScene =  new GameScene();
		    	break;
		    	
		    case SCENE_LOADING:
		    	newScene = new LoadingScene();
		    	break;
		    	
		    default:
		    	newScene=null;
		    	break;
		}
		
		
		return newScene;
		
	}
	
	
	
	public void ReLoadCurrentScene(final Engine engine)
	{
		// The type is saved before teardown because the next setScene replaces it with the loading
		// scene's type.
		final SceneType oldSceneType = currentSceneType;
		
		currentScene.detachSelf();
		
		currentScene.disposeScene();
		currentScene.OnUnloadScene();
		
		setScene(loadingScene);
		
		// Asks the runtime to collect the disposed scene before the new one is built; the request
		// may be ignored.
		System.gc();
		
		 // Fires once after half a second. The handler unregisters itself, then recreates a scene
		 // of the same type without reloading resources or level data and without an ad.
		 engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
		 {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
			
				 engine.unregisterUpdateHandler(pTimerHandler);
				 BaseScene newScene = CreateScene(oldSceneType);
				 loadingScene.detachSelf();
				 setScene(newScene);
				 newScene.OnLoadScene();
				 newScene.OnShowScene();		
			}
		 }));
		
		
	}

}
