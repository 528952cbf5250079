/*
 * Shows the game's worlds as a horizontal strip of pages that the player drags sideways, snapping
 * to the nearest page on release. The constructor builds one World per background and keeps a name
 * for each at the same index, then centres the saved current world. Touches that land inside the
 * selector's camera-sized area feed a ScrollDetector and a ClickDetector. Scrolling moves the
 * strip and cancels any pending click; the end of a scroll and a click both pick the world nearest
 * the centre. Each frame, every world fades and shrinks with its distance from the centre.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.ChristmasSagaCamera;
import selmevo.christmassaga.free.IMainMenuSceneServices;
import selmevo.christmassaga.free.MainMenuScene;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Resources.MenuResources;
import selmevo.christmassaga.free.UserDataManager;
import selmevo.christmassaga.free.Util.MathUtil;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class WorldSelector extends Entity implements  ITouchArea, ScrollDetector.IScrollDetectorListener, ClickDetector.IClickDetectorListener {

	/**
	 * Reused scratch buffer that receives the scene coordinates computed in contains.
	 */
	float scrollStartX;
	final int BackButtonWidth = 128;
	final int BackButtonHeight = 128;
	/**
	 * Margin for the back button, also used as the page indicator's y position.
	 */
	int bottomButtonBarOffset = 50;
	
	IMainMenuSceneServices mainMenuSceneServices;
	Entity worldStrip;
	ArrayList<World> worlds;
	ScrollDetector scrollDetecter;
	ClickDetector clickDetector;
	float [] coordinates;
	GrowButton backToTitleButton;
	SelectorPageIndicatior selectedPageIndicator;
	
	Text worldScoreText;
	Text worldNameText;
	List<String> _worldNames = new ArrayList<String>();
	
	public WorldSelector(IMainMenuSceneServices mainMenuSceneServices)
	{
		this.mainMenuSceneServices = mainMenuSceneServices;
		
		worldStrip = new Entity(0.0f, 0.0f);
		attachChild(worldStrip);
		
		worlds = new ArrayList<World>();
		// Each AddWorld call is paired with a name added right after it, so that
		// _worldNames.get(i) names worlds.get(i) for BringWorldToCenter.
		AddWorld(MenuResources.Get().WorldParisBackground);
		_worldNames.add("Paris");
		AddWorld(MenuResources.Get().WorldCongoBackground);
		_worldNames.add("Congo");
		AddWorld(MenuResources.Get().WorldSpaceBackground);
		_worldNames.add("Space");
		AddWorld(MenuResources.Get().PeraliyanAd);
		_worldNames.add("Peraliyan");
		
		mainMenuSceneServices.RegisterTouchArea(this);
		scrollDetecter = new ScrollDetector(this);
		clickDetector = new ClickDetector(this);
		// A press of up to 10000 ms still counts as a click, while a finger must travel 30 units
		// before a scroll starts.
		clickDetector.setTriggerClickMaximumMilliseconds(10000);
		scrollDetecter.setTriggerScrollMinimumDistance(30.0f);
		
		coordinates = new float[2];
		backToTitleButton = new GrowButton(0.0f, 0.0f, BackButtonWidth, BackButtonHeight, MenuResources.Get().BackButton){
			@Override
			public void onClick(){
				// Only acts while the world selector is the current screen, so a tap during
				// another screen does nothing.
				if(WorldSelector.this.mainMenuSceneServices.GetCurrentScreenType() == MainMenuScene.MainMenuScreens.WorldSelector)
					WorldSelector.this.mainMenuSceneServices.GoToTitleScreen();
			}
		};
		// Adding half the button's size to the margin sets its edges 50 units in from the left and
		// bottom of the selector.
		backToTitleButton.setPosition(bottomButtonBarOffset +  backToTitleButton.getWidth()/2.0f, bottomButtonBarOffset + backToTitleButton.getHeight()/2.0f);
		attachChild(backToTitleButton);
		mainMenuSceneServices.RegisterTouchArea(backToTitleButton);
		
		// Built after every AddWorld call because it is sized from worlds.size().
		selectedPageIndicator = new SelectorPageIndicatior(worlds.size(), ResourceManager.getInstance().camera.getWidth() / 2.0f , bottomButtonBarOffset);
		attachChild(selectedPageIndicator);
		
		ChristmasSagaCamera camera = ResourceManager.getInstance().camera;
		// The text capacity of 14 is sized from the placeholder "Total: 000000".
		worldScoreText = new Text(0, 0, FontResources.Get().FunnyFont, "Total: 000000", 14, ResourceManager.getInstance().vertexBufferObjectManager);
		MathUtil.SetScaledSize(worldScoreText, 100.0f);
		worldScoreText.setX(camera.getWidth() -  worldScoreText.getWidthScaled()/2.0f);
		worldScoreText.setY( worldScoreText.getHeightScaled()/2.0f);
		worldScoreText.setHorizontalAlign(HorizontalAlign.RIGHT);
		attachChild(worldScoreText);
		
		worldNameText = new Text(0, 0, FontResources.Get().FunnyFont, "Paris", 10, ResourceManager.getInstance().vertexBufferObjectManager);		
		MathUtil.SetScaledSize(worldNameText, 150.0f);
		worldNameText.setX(camera.getWidth() / 2.0f);
		worldNameText.setY(camera.getHeight() -  worldNameText.getHeightScaled() / 2.0f );
		attachChild(worldNameText);
		
		// Comes last because BringWorldToCenter writes into the indicator and both texts created
		// above.
		int currentWorld = UserDataManager.GetCurrentlyPlayingWorld();
		BringWorldToCenter(currentWorld);
	}
	
	
	
	/**
	 * Worlds sit half a camera width apart: index i goes to x = cameraWidth/2 * (i + 1), so with
	 * an 800-wide camera world 0 is at 400 (the centre) and world 2 at 1200.
	 */
	void AddWorld(ITextureRegion worldTextureRegion)
	{
		int worldIndex = worlds.size();
		float cameraWidth = ResourceManager.getInstance().camera.getWidth();
		float cameraHeight= ResourceManager.getInstance().camera.getHeight();
		World world = new World(mainMenuSceneServices, worldIndex, worldTextureRegion);				
		world.setPosition(cameraWidth /2.0f * (worldIndex + 1), cameraHeight/2.0f);
		worldStrip.attachChild(world);
		worlds.add(world);
		mainMenuSceneServices.RegisterTouchArea(world);		
	}
	
	public boolean contains(final float pX, final float pY) {
		// Refusing points over the back button leaves those touches to the button's own touch
		// area.
		if (backToTitleButton.contains(pX, pY))
			return false;
		
		convertLocalCoordinatesToSceneCoordinates(getX(), getY(), coordinates);
        if(!MathUtil.Between(pX, coordinates[0], coordinates[0] + ResourceManager.getInstance().camera.getWidth()))
        	return false;
        if(!MathUtil.Between(pY, coordinates[1], coordinates[1] + ResourceManager.getInstance().camera.getHeight()))
        	return false;
        
		return true;
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		scrollDetecter.onManagedTouchEvent(pSceneTouchEvent);
	    clickDetector.onManagedTouchEvent(pSceneTouchEvent);
	    // Returning true consumes every touch that passed contains.
	    return true;
	}
	@Override
	public void onScrollStarted(ScrollDetector pScollDetector,
			int pPointerID, float pDistanceX, float pDistanceY) {
		// A snap still running would keep moving the strip away from the finger.
		worldStrip.clearEntityModifiers();
		// The strip follows the finger by the distance reported for this step, and the click reset
		// keeps a drag from ending as a tap.
		worldStrip.setPosition(worldStrip.getX() + pDistanceX, worldStrip.getY());
		clickDetector.reset();
	}
	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		worldStrip.setPosition(worldStrip.getX() + pDistanceX, worldStrip.getY());
		clickDetector.reset();
	}
	@Override
	public void onScrollFinished(ScrollDetector pScollDetector,
			int pPointerID, float pDistanceX, float pDistanceY) {
		int worldToFocus = GetWorldCloseToCenter();
		// Dragging past either end makes GetWorldCloseToCenter return -1 or worlds.size(), so the
		// index is clamped before use.
		int worldIndexValid = Math.min(Math.max(0, worldToFocus), worlds.size() - 1);
		
		BringWorldToCenter(worldIndexValid);
		clickDetector.reset();
	}
	
	/**
	 * worldIndex must be between 0 and worlds.size() - 1, since _worldNames.get throws otherwise.
	 * Easing to x = -worldIndex * halfWidth puts that world at the centre: with halfWidth 400,
	 * world 2 at 1200 lands at 1200 - 800 = 400.
	 */
	void BringWorldToCenter(int worldIndex)
	{
		float currentX =  worldStrip.getX();
		float halfWidth = ResourceManager.getInstance().camera.getWidth() / 2.0f;
		
		worldStrip.registerEntityModifier(new MoveXModifier(0.5f, currentX, -worldIndex * halfWidth, EaseExponentialOut.getInstance()));
		
		selectedPageIndicator.SelectedPageChanged(worldIndex);
		
		int worldScore = UserDataManager.GetWorldScore(worldIndex);
		worldScoreText.setText("Total: " + worldScore);
		
		worldNameText.setText(_worldNames.get(worldIndex));
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		float worldSelectorAlpha = getAlpha();
		float halfWidth = ResourceManager.getInstance().camera.getWidth() / 2.0f;
		
		for( World world : worlds){
			// Distance from the world's position in the selector's frame to the centre; capping it
			// at halfWidth makes any world a full slot or more away invisible and zero-sized.
			float distanceToCenter = Math.abs(worldStrip.getX() + world.getX() - halfWidth);
			
			if(distanceToCenter > halfWidth)
				distanceToCenter = halfWidth;
			else if(distanceToCenter < 0)
				distanceToCenter = 0.0f;
			
			// Multiplying by the selector's own alpha makes the worlds fade out together with the
			// selector; with halfWidth 400, a world 200 away gets 0.5 of it.
			world.setAlpha( (1.0f - distanceToCenter / halfWidth) * worldSelectorAlpha);			
			world.setScale((1.0f - distanceToCenter / halfWidth) * worldSelectorAlpha);
		}
	}
	
	int GetWorldCloseTo(float pSceneX){
		float currentX =  worldStrip.getX();
		float halfWidth = ResourceManager.getInstance().camera.getWidth() / 2.0f;
		// Inverts the AddWorld layout: with the strip at -800, scene x 400 and halfWidth 400, (800
		// + 400 - 400) / 400 = 2. The result is not clamped.
		int worldIndex = Math.round((-currentX + pSceneX - halfWidth)/ halfWidth);
		
		return worldIndex;
	}
	
	int GetWorldCloseToCenter(){
		float halfWidth = ResourceManager.getInstance().camera.getWidth() / 2.0f;
		return GetWorldCloseTo(halfWidth);
	}

	@Override
	public void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY) {
		// The click goes to the world nearest the centre, whatever world was tapped, clamped as in
		// onScrollFinished for a strip still easing back from past either end.
		int worldInFocus = Math.min(Math.max(0, GetWorldCloseToCenter()), worlds.size() - 1);
		worlds.get(worldInFocus).OnClick(pSceneX, pSceneY);
	}
	
	public void OnActivated() {
		int worldInFocus = GetWorldCloseToCenter();		
	}

	public void OnDeactivated() {
	}
	/**
	 * Gives the world its first level number on a 15-level-per-world scale, so world 2 starts at
	 * 31.
	 */
	private void AttachLevelButtons(int worldIndex){
		int levelsInWorld = 15;
		worlds.get(worldIndex).AttachLevelButtons(0,	worldIndex * levelsInWorld + 1);
	}
	
	
	public void ShowCurrentLevelSelectorScreen() {
		// Uses the saved current world, not the one centred on screen.
		int currentWorld = UserDataManager.GetCurrentlyPlayingWorld();
		worlds.get(currentWorld).ShowLevelSelector();
	}
}
