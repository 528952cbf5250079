/*
 * Runs one playable level: the player taps to make Santa jump while the camera follows him along a
 * scrolling road, and the Grinch runs alongside. OnLoadScene builds everything with updates
 * frozen, OnShowScene puts up the startup screen, and StartLevel unfreezes play. Each frame,
 * onManagedUpdate first acts on any navigation request raised by a status screen. Otherwise it
 * recycles road tiles, streams level elements in and out around the camera, applies element
 * effects and checks for the level end. Score, coins and stars live here and reach the user data,
 * ads and analytics when the level is cleared or failed.
 */
package selmevo.christmassaga.free;

import selmevo.christmassaga.free.Definitions.WorldPhysicsDefinition;
import selmevo.christmassaga.free.Effects.Explosion;
import selmevo.christmassaga.free.Effects.PointsIndicator;
import selmevo.christmassaga.free.Elements.Bomb;
import selmevo.christmassaga.free.Elements.GameElementFactory;
import selmevo.christmassaga.free.Elements.Grinch;
import selmevo.christmassaga.free.Elements.IGameElement;
import selmevo.christmassaga.free.Elements.Platform;
import selmevo.christmassaga.free.Elements.Santa;
import selmevo.christmassaga.free.Elements.TextAction;
import selmevo.christmassaga.free.Input.GameStatusScreen;
import selmevo.christmassaga.free.Input.LevelCompletedScreen;
import selmevo.christmassaga.free.Input.LevelFailedScreen;
import selmevo.christmassaga.free.Input.LevelPausedScreen;
import selmevo.christmassaga.free.Input.LevelSkipRequestScreen;
import selmevo.christmassaga.free.Input.LevelSkipScreen;
import selmevo.christmassaga.free.Input.LevelStartupScreen;
import selmevo.christmassaga.free.Input.ScoreBoard;
import selmevo.christmassaga.free.Levels.GameElementLevelData;
import selmevo.christmassaga.free.Levels.LevelItemType;
import selmevo.christmassaga.free.Levels.LevelLoader;
import selmevo.christmassaga.free.Pools.PointsIndicatorPool;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.Util.Ads.AdManager;
import selmevo.christmassaga.free.Util.Analytics.AnalyticsManager;
import selmevo.christmassaga.free.Util.MathUtil;
import selmevo.christmassaga.free.Util.Scoreloop.ScoreloopUtil;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Description: 
 * Game scene. This scene is managed by the SceneManager class.
 *
 */
public class GameScene extends BaseScene 
		implements IOnSceneTouchListener, IGameSceneServices
{	
	/**
	 * HUD to set score and stats
	 */
	private HUD gameHUD;
	/**
	 * Created in CreateHUD; AddScore, AddCoins and AddStar write into it, so they must not run
	 * before OnLoadScene has finished.
	 */
	ScoreBoard scoreBoard;
	
	// ///////////////////////////////////////////////////////// Game Elements
	Entity roadLayer;
	/**
	 * Road tiles ordered left to right; UpdateRoadPlatform moves the first one behind the last to
	 * make the road look endless.
	 */
	private ArrayList<Entity> roadPlatforms;
	
	/**
	 * Holds level elements, bombs, explosions, point indicators, fireworks and the end flag, drawn
	 * between the road and the characters.
	 */
	Entity gameElementLayer;
	PointsIndicatorPool pointsIndicatorPool;
	
	Entity mainCharactorLayer;
	/**
	 * Box2D world shared by Santa, the Grinch, the road platform and every element built by the
	 * factory; it is stepped as an update handler of this scene.
	 */
	private PhysicsWorld physicsWorld;
	Santa santa;
	Grinch grinch;
	
	IEntityModifier moveEntityModifier;
	
	// ///////////////////////////////////////////////////////////////////
	final int MaxLevelRetriesBeforeSkipping = 4;
	int roadPlatformBlockHeight; 
	LevelItemType roadPlatformLevelItem; 
	/**
	 * Index of the next level element not yet created; it only grows, so each element of the level
	 * data is created at most once per load.
	 */
	int nextGameElementIndex = 0;
	/**
	 * Set by disposeScene so that onManagedUpdate stops touching objects released by dispose.
	 */
	boolean disposed = false;
	int score = 0;
	/**
	 * Starts from the stored coin total, not zero, so saving it on clear or failure writes the new
	 * running total.
	 */
	int coins = 0;
	int stars = 0;
	
	
	GameStatusScreen gameStatusScreen;
	private ArrayList<IGameElement> currentGameElementArray;
	
	/**
	 * Decides which status screen ShowGameStatusScreen builds, and Pause only acts while it is
	 * Running.
	 */
	GameState gameState = GameState.NotStarted;
	/**
	 * These four flags are set by status screen callbacks and acted on by the next
	 * onManagedUpdate, so the scene switch happens in the update pass rather than inside the
	 * callback.
	 */
	boolean restartRequested = false;
	boolean gotoLevelsRequested = false;
	boolean gotoNextLevelRequested = false;
	boolean gotoCoinPurchaseSceneRequested = false;
	
	//fps counter
	Text fpsText;
	
	boolean isTouched = false;
	/**
	 * Filled in by the level-clear timer before ShowGameStatusScreen reads it to decide on score
	 * submission.
	 */
	boolean levelHighScoreReached = false;
	
	enum GameState {
		NotStarted,
		Running,
		Paused,
		LevelFailed,
		LevelCleared,
		LevelFailedSkippingRequested,
		LevelFailedWithSkippingEnabled,
		LevelSkipScreen
	}
	
	/**
	 * Every ACTION_DOWN makes Santa jump; holding the finger adds nothing, because isTouched is
	 * only cleared on ACTION_UP. Returning true consumes every event.
	 */
	public boolean onSceneTouchEvent(final Scene pScene, 
			final TouchEvent pSceneTouchEvent) {
		
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			
			isTouched= true;
			santa.Jump();
		}
		
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			if (isTouched) {  // Manage Up only if Down was received
				isTouched= false;
			}
		}
		return true;
	}
	
	public GameScene()
	{
	}
	
	@Override
	public void createScene() {
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		
		// Each navigation branch first releases the chase target, recentres the camera and removes
		// the HUD, because the same camera is used by the next scene. Only one request is served
		// per frame, in this order of priority.
		if (restartRequested) {
			camera.setChaseEntity(null);
			camera.setCenter(camera.getWidth()/2, camera.getHeight()/2);
			camera.setHUD(null);
			SceneManager.getInstance().LoadScene(engine, SceneManager.SceneType.SCENE_GAME );
		}
		else if (gotoLevelsRequested) {
			camera.setChaseEntity(null);
			camera.setCenter(camera.getWidth()/2, camera.getHeight()/2);
			camera.setHUD(null);
			SceneManager.getInstance().LoadScene(engine, SceneManager.SceneType.SCENE_MENU);	
		}
		else if (gotoCoinPurchaseSceneRequested) {
			
			camera.setChaseEntity(null);
			camera.setCenter(camera.getWidth()/2, camera.getHeight()/2);
			camera.setHUD(null);
			MainMenuScene.mCurrentScreen = MainMenuScene.MainMenuScreens.CoinPurchaseScreen;
			SceneManager.getInstance().LoadScene(engine, SceneManager.SceneType.SCENE_MENU);	
		}
		else if (gotoNextLevelRequested) {
			camera.setChaseEntity(null);
			camera.setCenter(camera.getWidth()/2, camera.getHeight()/2);
			camera.setHUD(null);
			// Example: finishing level 29 gives 30, so world 2 becomes world 3 level 0 (or stays
			// on the last world) and the menu opens.
			int nextLevelToStart = SceneManager.getInstance().getLevelIndex() + 1;
			// Each world holds levels 0 to 29. After level 29 the next world's level 0 is stored
			// and the menu opens instead of the game; after the last world it stays on that world.
			if (nextLevelToStart < 30) {
				SceneManager.getInstance().SetNextLevelToStart(SceneManager.getInstance().getWorldIndex(),
						nextLevelToStart);
				SceneManager.getInstance().LoadScene(engine, SceneManager.SceneType.SCENE_GAME);
			} else {
				SceneManager.getInstance().SetNextLevelToStart(Math.min(SceneManager.getInstance().getWorldIndex() + 1,
						LevelLoader.RoadPlatformBlocks.size() - 1), 0);
				SceneManager.getInstance().LoadScene(engine, SceneManager.SceneType.SCENE_MENU);
			}
		}
		else if (!disposed)
		{
			// Runs the scene's entities and update handlers, including the physics world and
			// timers; the game logic below runs after them.
			super.onManagedUpdate(pSecondsElapsed);
			
			// update the road platform 
			UpdateRoadPlatform();
			
			// update the game elements
			UpdateGameElements();
			
			// updaing the effects applied to game elements and santa
			GameElementHelper.ModifyGameElements(this, santa, grinch, 
					currentGameElementArray);
			
			CheckForLevelCompletion();
		}
	}
	
	private void CheckForLevelCompletion() 
	{
		// Once the camera centre passes LevelEnd it stops following Santa, so he can run on past
		// the flag while the view stays still.
		if (camera.getCenterX() >= ResourceManager.getInstance().levelLoader.LevelEnd) {
			// stop following santa once the camera reaches the level end
			ResourceManager.getInstance().camera.setChaseEntity(null);
		}
		
		// The state check makes this fire only once; Santa keeps moving beyond LevelEnd, and
		// without it the timer would be registered every frame.
		if (gameState != GameState.LevelCleared &&
				santa.GetX() >= ResourceManager.getInstance().levelLoader.LevelEnd) {
			
			santa.OnLevelCompletion();
			gameState = GameState.LevelCleared;
			
			// Waits 1.7 s before saving, reporting and showing the result, leaving time for
			// Santa's level-completion action to play.
			registerUpdateHandler(new TimerHandler(1.7f, new ITimerCallback() {  
                    public void onTimePassed(final TimerHandler pTimerHandler) 
                    {  
                    	int nextLevelToStart = SceneManager.getInstance().getLevelIndex() + 1;
                    	
                    	// update the user data and game data
                    	UserDataManager.SetLevelStars(
                			SceneManager.getInstance().getWorldIndex(),
                			SceneManager.getInstance().getLevelIndex(),
                			stars);
						// Unlocks the level after the current one in the same world; for level 29
						// this stores index 30, and that value is used as given.
						UserDataManager.SetHighestUnlockedLevel(
								SceneManager.getInstance().getWorldIndex(),
								nextLevelToStart);
						UserDataManager.SetTotalCoins(coins);
						
						int currentWorldIndex = SceneManager.getInstance().getWorldIndex();
						int currentLevelIndex = SceneManager.getInstance().getLevelIndex();
						// Must run before ShowGameStatusScreen below, which reads
						// levelHighScoreReached to decide whether to submit the score.
						levelHighScoreReached = UserDataManager.TryToSetLevelHighScore(currentWorldIndex, 
								currentLevelIndex, score);

						AnalyticsManager.ReportLevelCompleted(SceneManager.getInstance().getWorldIndex(),
								SceneManager.getInstance().getLevelIndex(), stars);
						
						AdManager.OnLevelCleared();
						
						// stoping the musics
                    	SFXManager.StopMusic();
                    	
                    	// show the status
                    	ShowGameStatusScreen(gameState);
               
                        unregisterUpdateHandler(pTimerHandler);
                    } 
				}));
		}
	}
	
	public void onBackKeyPressed() 
	{
		Pause();
	}
	
	/**
	 * Only a running game can pause; a back key during the startup, failed or cleared screens does
	 * nothing here.
	 */
	public void Pause() {
		if (gameState == GameState.Running) {
			gameState = GameState.Paused;
			SFXManager.pauseMusic();
			ShowGameStatusScreen(gameState);
		}
	}
	
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}
	
	@Override
	public void disposeScene() {
		// The flag is set after dispose so onManagedUpdate skips the game logic from then on.
		dispose();
		disposed = true;
		System.out.println("Disposed");
	}
	
	private void InitializeLayers() 
	{
		// Children are drawn in attach order, so road, then elements, then characters appear from
		// back to front.
		roadLayer = new Entity();
		gameElementLayer = new Entity();
		mainCharactorLayer = new Entity();
		
		attachChild(roadLayer);
		attachChild(gameElementLayer);
		attachChild(mainCharactorLayer);
	}

	private void InitializeSupportiveFields()
	{
		// Clearing the old list drops references held from a previous load before a fresh list is
		// made.
		if (currentGameElementArray != null) {
			currentGameElementArray.clear();
		}
		currentGameElementArray = new ArrayList<IGameElement>();
		// Road tile height and tile type are chosen per world; both must be set before
		// InitializeRoadPlatformsArray uses them.
		roadPlatformBlockHeight = LevelLoader
				.RoadPlatformBlocks
				.get(SceneManager.getInstance().getWorldIndex()).first;
		
		roadPlatformLevelItem = LevelLoader
				.RoadPlatformBlocks
				.get(SceneManager.getInstance().getWorldIndex()).second;
	}
	
	private void InitializeGameStatusScreen()
	{
	}
	
	private void CreateBackground() 
	{	
		setBackground(ResourceManager.getInstance().levelLoader
				.GetBackground(camera));
		setBackgroundEnabled(true);
	}
	
	private void CreateHUD() {
		gameHUD = new HUD();
		CreateScoreBoard();
		camera.setHUD(gameHUD);
	}
	
	private void AddFpsCounter() {
		// The long initial string lets the Text allocate room for later, longer values; it is
		// replaced with "Fps:0" right away.
		fpsText = new Text( 0 , 0 , FontResources.Get().FunnyFont, "Fps:10000000" ,
				ResourceManager.getInstance().vertexBufferObjectManager);  
		fpsText.setPosition(ResourceManager.getInstance().camera.getWidth()/2 + 200,
				20);
		fpsText.setText("Fps:0");
		gameHUD.attachChild(fpsText);
		
		// Every 0.5 s shows the engine's measured FPS and resets both the counter and this
		// repeating timer.
		registerUpdateHandler( new TimerHandler( 0.5f , true , new ITimerCallback() {            
			public void onTimePassed( final TimerHandler pTimerHandler ) {   
				SwitchableFixedStepEngine engine = (SwitchableFixedStepEngine)ResourceManager.getInstance().engine; 
				fpsText.setText( String.format("Fps:%4.0f", engine.FpsCounter.getFPS()))  ;                            
				engine.FpsCounter.reset();
				pTimerHandler.reset();
			}      
		}));
	}
	
	private void CreateAdRewardNotification()
	{
		// Shown only when the ad manager reports a pending reward notice, and that call also
		// clears it, so the notice appears once.
		if (AdManager.GetAdRewardNotifyRequiredAndReset()) {
			Sprite watchingAdReward = new Sprite(camera.getWidth() / 2, 0, 
					WorldCommonResources.Get().WatchingAdReward, 
					ResourceManager.getInstance().vertexBufferObjectManager);
			
			MathUtil.SetScaledSize(watchingAdReward, 150f);
			
			camera.getHUD().attachChild(watchingAdReward);
			
			// startY places the sprite just above the top of the HUD, out of view, and endY brings
			// its top edge to the screen top; it slides in after 2 s, stays 2 s and slides back
			// out.
			float startY = camera.getHeight() + watchingAdReward.getHeight() / 2;
			float endY = camera.getHeight() - watchingAdReward.getHeight() / 2;
			
			watchingAdReward.setY(startY);
			watchingAdReward.registerEntityModifier(
					new SequenceEntityModifier(
							new DelayModifier(2f),
							new MoveYModifier(0.5f, startY, endY),
							new DelayModifier(2f),
							new MoveYModifier(0.5f, endY, startY)
						)
					);
		}
	}
	
	private void CreateSanta()
	{
		santa = new Santa(this, ResourceManager.getInstance().vertexBufferObjectManager, 
				camera, physicsWorld);
		mainCharactorLayer.attachChild(santa);
	}
	
	private void CreateGrinch()
	{
		grinch = new Grinch(this, ResourceManager.getInstance().vertexBufferObjectManager, 
				camera, physicsWorld);
		mainCharactorLayer.attachChild(grinch);
	}
	
	private void CreateLevelEndFlag()
	{	
		float flagHeight = 150f;
		// Keeps the flag's aspect ratio at a height of 150.
		float flagWidth = MathUtil.GetScaledWidth(
				WorldCommonResources.Get().Flag.getWidth(), 
				WorldCommonResources.Get().Flag.getHeight(),
				flagHeight);
		
		// Offset by half its width so the flag's left edge sits exactly on LevelEnd; the y places
		// its bottom edge 25 above the road surface.
		Sprite flag = new Sprite(ResourceManager.getInstance().levelLoader.LevelEnd + flagWidth/2, 
				WorldPhysicsDefinition.PlatformHeight + flagHeight/2 + 25, flagWidth, flagHeight,
				WorldCommonResources.Get().Flag, 
				ResourceManager.getInstance().vertexBufferObjectManager);
		
		gameElementLayer.attachChild(flag);
	}
	
	private void StartGameManager()
	{
		// Music starts and the state becomes Running before the characters move, so a Pause right
		// after start is accepted.
		SFXManager.playMusic();
		gameState = GameState.Running;
		
		santa.StartRunning();
		grinch.StartRunning();
	}
	
	private void CreatePhysicsWorld() 
	{
		// Steps the world at a fixed 60 steps per second with gravity only on the y axis; the last
		// argument disallows body sleeping.
		physicsWorld = new FixedStepPhysicsWorld(60, 
				new Vector2(0, WorldPhysicsDefinition.GetGravity()), false);
		// All collisions go through the shared contact listener of GameElementHelper.
		physicsWorld.setContactListener(GameElementHelper.GameElementContactListner);
		
	    registerUpdateHandler(physicsWorld);
	}
	
	private void UpdateGameElements()
	{
		// camera suggested view x adn width
		float cameraMinimumLimit = camera.getCenterX()-camera.getWidth()*3/2;
		// Elements are created up to one and a half camera widths ahead of the centre, e.g. centre
		// 1000 and width 800 give a limit of 2200.
		float cameraMaximumLimit = camera.getCenterX()+camera.getWidth()*3/2;
		
		// New Game Elements
		ArrayList<IGameElement> newGameElementsArray = new ArrayList<IGameElement>();
		
		// next game element is taken from the level loader
		GameElementLevelData nextGameElementData = 
			ResourceManager.getInstance().levelLoader.GetGameElement(nextGameElementIndex);
		
		while (nextGameElementData != null )
		{
			// Level elements are read in index order and the loop stops at the first one whose
			// right extent passes the limit. With limit 2200, an element at 2100 with half region
			// 50 reaches 2150 and is created; one reaching 2250 waits, and so do all later
			// indices.
			if (nextGameElementData.getInitX() + nextGameElementData.getMaxHalfRegion() > cameraMaximumLimit)
			{
				// game element data is out of the camera view
				break;
			}
			else
			{
				++nextGameElementIndex;
			}
			
			// reading the next game element from the level data
			//If any game element is shown, we need to create it
			IGameElement gameElement = GameElementFactory.CreateGameElement(
				this, nextGameElementData, 
				ResourceManager.getInstance().vertexBufferObjectManager,
				camera, physicsWorld);

			// Factory objects may be recycled ones, so they are reset from the level data before
			// use.
			gameElement.ReinitializeGameElement(nextGameElementData);
			
			// adding the game element to the game element layer and
			// tracking it in the array 
			gameElementLayer.attachChild(gameElement.GetEntity());
			newGameElementsArray.add(gameElement);
			
			nextGameElementData = ResourceManager.getInstance().levelLoader
				.GetGameElement(nextGameElementIndex);
		}
		
		// remove the game elements which have been passed off the left side of the camera
		for (int index = currentGameElementArray.size()-1; index >= 0; --index) 
		{
			// Iterating backwards lets elements be removed while the loop runs without skipping
			// any.
			IGameElement gameElement = currentGameElementArray.get(index);
			// Removed once its right edge is left of the screen's left edge, e.g. centre 1000 and
			// width 800 put that edge at 600, so an element at 560 with width 60 (right edge 590)
			// goes.
			if (gameElement.GetX() + gameElement.GetWidth()/2 < 
					camera.getCenterX()-camera.getWidth()/2)
			{
				// this game element has been moved out of the screen 
				// so we are going to remove it and add it to the 
				// queue of unused elements for the later use
				
				gameElement.MakeUnusedGameElement();
				// The element is reset, detached from its layer and handed back to the factory
				// before it leaves the list.
				gameElement.DetachSelf();
				GameElementFactory.RecycleObject(gameElement);
				currentGameElementArray.remove(gameElement);
			}
		}
		
		// add all new game elements to the existing game elements
		// array
		for (IGameElement iGameElement : newGameElementsArray) {
			// New elements join the list only after the removal pass, so they are never checked
			// for removal in the frame they were created.
			currentGameElementArray.add(iGameElement);

		}
	}
	
	private void CreateRoadPlatform()
	{
		// One static physics body covers the whole run: centred at LevelEnd/2 with width LevelEnd
		// plus two camera widths, it spans one camera width before 0 to one past LevelEnd, e.g.
		// LevelEnd 10000 and width 800 give -800 to 10800.
		float width = ResourceManager.getInstance().levelLoader.LevelEnd + 
			camera.getWidth() * 2;
		
		Platform platform = new Platform(
				ResourceManager.getInstance().levelLoader.LevelEnd/2, 
				WorldPhysicsDefinition.PlatformHeight/2,
				width, WorldPhysicsDefinition.PlatformHeight, physicsWorld);
		
		roadLayer.attachChild(platform);
	}
	
	/**
	 * Update the road platform for endless scrolling
	 */
	private void UpdateRoadPlatform()
	{
		// At most one tile moves per frame. A tile moves once it lies wholly left of the view: a
		// 300-wide tile at 150 moves when the centre of an 800-wide camera reaches 700. It then
		// goes behind the last tile, e.g. last at 1050 gives 1350.
		Entity firstPlatform = roadPlatforms.get(0);
		Entity lastPlatform = roadPlatforms.get(roadPlatforms.size()-1);
		if (camera.getCenterX() - firstPlatform.getX() >= 
			firstPlatform.getWidth()/2 + camera.getWidth()/2)
		{
			roadPlatforms.remove(0);
			firstPlatform.setPosition(
					lastPlatform.getX() + lastPlatform.getWidth()/2 + 
					firstPlatform.getWidth()/2, firstPlatform.getHeight()/2);
			roadPlatforms.add(firstPlatform);
		}
	}
	
	private void CreateScoreBoard()
	{	
		// Shows the starting score and the stored coin total; the ScoreBoard receives this scene
		// in its constructor.
		scoreBoard = new ScoreBoard(this, 
				ResourceManager.getInstance().vertexBufferObjectManager);
		
		scoreBoard.SetScore(score);
		scoreBoard.SetCoins(coins);
	}
	
	@Override
	public void AddScore(int value)
	{
		score += value;
		scoreBoard.SetScore(score);
	}
	
	@Override
	public void AddCoins(int value)
	{
		coins += value;
		scoreBoard.SetCoins(coins);
	}
	
	@Override
	public void OnSantaStopped()
	{
		// The state leaves Running at once, so Pause is ignored during the 2 s before the failure
		// screen appears.
		grinch.StopAndMock();
		
		gameState = GameState.LevelFailed;
		
		registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {  
            public void onTimePassed(final TimerHandler pTimerHandler) 
            {  
            	// stoping the musics
            	SFXManager.StopMusic();
            	
            	int currentWorldIndex = SceneManager.getInstance().getWorldIndex();
				int currentLevelIndex = SceneManager.getInstance().getLevelIndex();
				// Read before any change on failure; it tells whether the failed level is the
				// furthest one reached in this world.
				int maxAchievedLevelIndex = UserDataManager.GetHighestUnlockedLevel(currentWorldIndex);

            	AnalyticsManager.ReportLevelFailed(currentWorldIndex,
						currentLevelIndex);
            	
            	AdManager.OnLevelFailed();
            	
            	// update the coins in the user data
            	UserDataManager.SetTotalCoins(coins);
            	
            	// The play count was already incremented in StartLevel, so this sees the current
            	// attempt included.
            	GameState failedState = GetLevelFailedState(
            			currentWorldIndex, currentLevelIndex, 
            			maxAchievedLevelIndex);
            	
            	
            	ShowGameStatusScreen(failedState);

                unregisterUpdateHandler(pTimerHandler);
            } 
		}));
	}
	
	/**
	 * Skipping is only offered on the newest unlocked level. On the fourth, eighth, twelfth play
	 * and so on a skip request screen appears. Plays five to seven, nine to eleven and so on show
	 * the failure screen with skipping enabled. Before the fourth, or on an older level, plain
	 * failure is shown.
	 */
	protected GameState GetLevelFailedState(int currentWorldIndex,
			int currentLevelIndex, int maxAchievedLevelIndex) 
	{
		GameState state;
		if (currentLevelIndex < maxAchievedLevelIndex) {
			//not the recent achieved level, simple showing the failtur
			state = GameState.LevelFailed; 
		} else {
			// trying the most achieved level
			// here we are going to display the level skipping ads after 
			// four tries...
			int retryCount = UserDataManager.GetWorldLevelPlayCount(
					currentWorldIndex, currentLevelIndex); 
			
			if (retryCount >= MaxLevelRetriesBeforeSkipping) {
				
				if ((retryCount % MaxLevelRetriesBeforeSkipping) == 0) {
					state = GameState.LevelFailedSkippingRequested;
				} else {
					state = GameState.LevelFailedWithSkippingEnabled;
				}
			} else {
				state = GameState.LevelFailed; 
			}
		}
		return state;
	}
	
	@Override
	public void SpawnBomb(float x, float y)
	{
		// The bomb goes into the same list as level elements, so effects and off-screen removal
		// apply to it like any other element.
		Bomb bomb = new Bomb(this, x, y, 
				ResourceManager.getInstance().vertexBufferObjectManager, camera, physicsWorld);
		
		currentGameElementArray.add(bomb);
		gameElementLayer.attachChild(bomb);
		bomb.Throw();
	}
	
	@Override
	public void SetExplosion(float x, float y)
	{
		Explosion explosion =new Explosion(x, y, 
				ResourceManager.getInstance().vertexBufferObjectManager);
		gameElementLayer.attachChild(explosion);
	}

	@Override
	public HUD GetHud() {
		return gameHUD;
	}
	
	@Override
	public void RestartLevel() {
		// Only raises a request; onManagedUpdate loads the new scene on its next pass.
		restartRequested = true;
	}
	
	@Override
	public void GotoNextLevel() {
		gotoNextLevelRequested = true;
	}
	
	@Override
	public void GotoCoinPurchaseScene() {
		gotoCoinPurchaseSceneRequested = true;
	}
	
	@Override
	public void GotoLevelScreen() {
		gotoLevelsRequested = true;
	}
	
	@Override
	public void ResumeLevel() {
		// Hiding the pause screen is left to HideGameStatusScreen; this only resumes the state and
		// the music.
		gameState = GameState.Running;
		SFXManager.resumeMusic();
	}
	
	@Override
	public void OnLoadScene()
	{
		// The scene stays frozen and the engine leaves fixed stepping until StartLevel undoes
		// both.
		setIgnoreUpdate(true);
		((SwitchableFixedStepEngine)ResourceManager.getInstance().engine).DisableFixedStep();
		
		score = 0;
		coins = UserDataManager.GetTotalCoins();
		
		// Order matters: world road data comes first, the physics world must exist before the
		// platform and characters, and the layers must exist before the road tiles are attached.
		InitializeSupportiveFields();
		InitializeGameStatusScreen();
		CreatePhysicsWorld();
		InitializeLayers();
		InitializeObjectPools();
		CreateBackground();
		CreateRoadPlatform();
		// Needs roadPlatforms, which InitializeObjectPools has just built.
		UpdateRoadPlatform();
		CreateSanta();
		CreateGrinch();
		CreateLevelEndFlag();
		// The HUD and score board come after score and coins are set above, so they show the
		// starting values.
		CreateHUD();

		setOnSceneTouchListener(this);
	}
	
	@Override
	public void OnShowScene() {
		
		// showing the level status
		gameState = GameState.NotStarted;
		
		// The startup screen is modal; play does not begin until StartLevel is called.
		ShowGameStatusScreen(gameState);
	}
	
	@Override
	public void OnUnloadScene() {
	}
	
	@Override
	public void HideGameStatusScreen() {
		
		// showing the hud again
		gameHUD.setVisible(true);
		
		// Removes the modal status screen so updates and touches reach the game again.
		clearChildScene();
		// hiding the game status screen
		gameStatusScreen = null;
	}
	
	private void ShowGameStatusScreen(GameState gameState)
	{	
		switch (gameState) {
		case NotStarted:
			//Creating the ready screen
			gameStatusScreen = new LevelStartupScreen(this);
			break;
		case Paused:
			// Creating pause screen
			gameStatusScreen = new LevelPausedScreen(this);
			break;
		case LevelFailed:
			// Creating level failed screen
			gameStatusScreen = new LevelFailedScreen(this, false);
			break;
		case LevelCleared:
			
			// Submission depends on the flag set by the level-clear timer before this call.
			if (levelHighScoreReached) {
				
				ScoreloopUtil.SubmitScoreOnUIThread(SceneManager.getInstance().getWorldIndex());
			}
			
			// the state screen with return to the menu or play the next level
			gameStatusScreen = new LevelCompletedScreen(this, score, stars, levelHighScoreReached);
			break;
			
		case LevelFailedSkippingRequested:
			gameStatusScreen = new LevelSkipRequestScreen(this);
			break;
			
		case LevelFailedWithSkippingEnabled:
			// Creating level failed screen
			gameStatusScreen = new LevelFailedScreen(this, true);
			break;
			
		case LevelSkipScreen:
			// Creating the level skipping screen
			gameStatusScreen = new LevelSkipScreen(this);
			break;

		default:
			break;
		}
		
		// Placed at the camera centre because the camera may have scrolled far from the origin.
		gameStatusScreen.setPosition(
			camera.getCenterX(),
			camera.getCenterY());
		
		// updating the hud visibility
		gameHUD.setVisible(false);
		// The last three arguments make the screen modal for draw, update and touch, so game
		// entities, physics and timers on this scene stop while it is shown; this is what freezes
		// play on pause or at the end.
		setChildScene(gameStatusScreen, false, true, true);
	}
	
	@Override
	public int GetScore()
	{
		return score; 
	}
	
	@Override
	public int GetStarCount()
	{
		return stars;
	}
	
	@Override
	public void StartLevel()
	{
		// Undoes the freeze set in OnLoadScene; chasing Santa then makes the camera scroll with
		// him.
		setIgnoreUpdate(false);
		((SwitchableFixedStepEngine)ResourceManager.getInstance().engine).EnableFixedStep();
		
		// Starting the level by setting the camera chase entity which
		// will change the current state of the game 
		camera.setChaseEntity(santa);
		
		// count this play of the level
		UserDataManager.IncrementWorldLevelPlayCount(
			SceneManager.getInstance().getWorldIndex(), 
			SceneManager.getInstance().getLevelIndex());
		
		StartGameManager();
		
		CreateAdRewardNotification();
	}

	@Override
	public void AttachPointsIndicator(float x, float y, int points)
	{	
		PointsIndicator pointsIndicator = GetFromPointsIndicatorPool(x, y, points);
		
		// attach the points indicator to the game element layer
		gameElementLayer.attachChild(pointsIndicator);
	}
	
	private PointsIndicator GetFromPointsIndicatorPool(float x, float y, int points)
	{
		// Pooled indicators are reused, so their position, value and visibility are set each time
		// they are handed out.
		PointsIndicator pointsIndicator = pointsIndicatorPool.obtainPoolItem();
		pointsIndicator.SetLocation(x, y);
		pointsIndicator.SetPoints(points);
		pointsIndicator.setVisible(true);
		return pointsIndicator;
	}

	@Override
	public void SetGiftCollectedFireworks(BatchedSpriteParticleSystem fireworkParticleSystem) 
	{
		gameElementLayer.attachChild(fireworkParticleSystem);
	}

	@Override
	public void AddStar() 
	{
		stars++;
		scoreBoard.SetStars(stars);
	}
	
	@Override
	public void AttachChild(IEntity entity) 
	{
		this.attachChild(entity);
	}

	@Override
	public void SkipLevel() 
	{
		ShowGameStatusScreen(GameState.LevelSkipScreen);
	}

	@Override
	public void ShowTip(TextAction textAction) 
	{	
		// Centred horizontally, 100 above the vertical middle of the HUD, and shrunk to fit 80% of
		// the width and 10% of the height.
		float x = ResourceManager.getInstance().camera.getWidth() / 2;
		float y = ResourceManager.getInstance().camera.getHeight() / 2 + 100;
		
		final Text text = new Text( x , y , FontResources.Get().FunnyFont, textAction.getText(),
				ResourceManager.getInstance().vertexBufferObjectManager);
		gameHUD.attachChild(text);
		
		MathUtil.FitToBox(text, 
				ResourceManager.getInstance().camera.getWidth() * 0.8f, 
				ResourceManager.getInstance().camera.getHeight() * 0.1f);
		
		float timeSpan = textAction.getDuration();
		
		registerUpdateHandler(new TimerHandler(timeSpan, new ITimerCallback() {  
            public void onTimePassed(final TimerHandler pTimerHandler) 
            {  
            	// Removal and disposal are posted to the update thread after the tip's duration,
            	// so the Text is not taken out of the HUD in the middle of an update pass.
            	ResourceManager.getInstance().activity.runOnUpdateThread(
            	    new Runnable() {
            	      public void run() {
            	       	text.detachSelf();
            			text.dispose();
            	      }
            	    });         	
            	
               
                unregisterUpdateHandler(pTimerHandler);
            } 
		}));
	}
	
	private void InitializeObjectPools()
	{
		InitializeRoadPlatformsArray();
		// Road tiles need roadLayer, so this must run after InitializeLayers.
		GameElementFactory.Prepare();
		InitializePointsIndicatorPool();
	}
	
	private void InitializeRoadPlatformsArray()
	{
		ITextureRegion runningPlatformTextureRegion = LevelItemType.GetTextureRegion(
			roadPlatformLevelItem);
		
		// Tile width keeps the texture's aspect ratio at the world's block height.
		float roadPlatformBlockWidth = MathUtil.GetScaledWidth(
			runningPlatformTextureRegion.getWidth(),
			runningPlatformTextureRegion.getHeight(),
			roadPlatformBlockHeight);
		
		roadPlatforms = new ArrayList<Entity>();
		
		// Enough tiles to cover the screen plus two spare, e.g. width 800 and tile 300 give
		// (int)2.66 + 2 = 4 tiles at x 150, 450, 750 and 1050.
		int requiredRoadPlatformCount = 
			(int)(camera.getWidth()/roadPlatformBlockWidth) + 2;
			
		int roadPlatformIndex = 0;
		while (roadPlatformIndex < requiredRoadPlatformCount)
		{
			Sprite roadPlatformSprite = new Sprite(
				roadPlatformBlockWidth /2 + roadPlatformIndex * roadPlatformBlockWidth, 
				(roadPlatformBlockHeight)/2,
				roadPlatformBlockWidth, roadPlatformBlockHeight,
				runningPlatformTextureRegion, 
				vbom);
	        roadPlatforms.add(roadPlatformSprite);
	        roadLayer.attachChild(roadPlatformSprite);
			++roadPlatformIndex;
		}	
	}
	
	private void InitializePointsIndicatorPool()
	{
		int  initialPointsIndicatorCount = 15;
		pointsIndicatorPool = new PointsIndicatorPool(this, 
				ResourceManager.getInstance().vertexBufferObjectManager);
		
		// creating some indicators up front and returning them to the pool,
		// so they are already allocated when needed during play
		ArrayList<PointsIndicator> initialIndicators = new ArrayList<PointsIndicator>();
		int index;
	
		// Taking 15 items and then returning them all fills the pool, so the first 15 indicators
		// during play are reused rather than newly built.
		for (index = 0; index < initialPointsIndicatorCount; ++index) {
			PointsIndicator indicator = pointsIndicatorPool.obtainPoolItem();
			initialIndicators.add(indicator);
		}
		
		for (index = 0; index < initialPointsIndicatorCount; ++index) {
			pointsIndicatorPool.recyclePoolItem(initialIndicators.get(index));
		}
		
	}
}
