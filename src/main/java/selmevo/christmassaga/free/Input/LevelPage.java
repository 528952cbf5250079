/*
 * Lays out one page of 15 level buttons in a 3×5 grid, centered on the page's origin and sized
 * from the camera. It forwards taps and fade alpha to those buttons.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.IMainMenuSceneServices;
import selmevo.christmassaga.free.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;

public class LevelPage extends Entity{
	
	/**
	 * A page's first level is pageIndex × 15. Page 2 therefore starts at level 30.
	 */
	public static final int ButtonsInPage = 15;
	final int rowCount = 3;
	final int columnCount = 5;
	
	final int horizontalMargin = 300;
	final int topMargin = 100;
	final int bottomMargin = 100;
	
	final int levelSelectorButtonWidth = 150;
	final int levelSelectorButtonHeight = 200;
	
	List<LevelSelectorButton> levelSelectorButtons = new ArrayList<LevelSelectorButton>();
	
	IMainMenuSceneServices mainMenuSceneServices;

	public LevelPage(int worldIndex, int pageIndex, IMainMenuSceneServices mainMenuSceneServices )
	{
		this.mainMenuSceneServices = mainMenuSceneServices;
		int worldLevelStartIndex = pageIndex*ButtonsInPage;
		AttachLevelButtons(worldIndex, worldLevelStartIndex );
		
		
	}
	
	/**
	 * Alpha is pushed to each button explicitly, so fading the page fades its buttons too.
	 */
	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);
		for (int levelButtonIndex = 0;
				levelButtonIndex < levelSelectorButtons.size(); levelButtonIndex++) {
			levelSelectorButtons.get(levelButtonIndex).setAlpha(pAlpha);
		}
	}
	
	/**
	 * Every button whose area contains the point is clicked, so overlapping buttons would all
	 * fire.
	 */
	public void OnClick( float x, float y  )
	{
		 for(  LevelSelectorButton button : levelSelectorButtons )
		 {
			 if( button.contains(x, y) )
				 button.ExternalClick();
		 }
	}
	
	public void AttachLevelButtons(int worldIndex, int worldLevelStartIndex) {
		float cameraHeight = ResourceManager.getInstance().camera.getHeight();
		float cameraWidth = ResourceManager.getInstance().camera.getWidth();
		
		// The gaps spread the leftover space between columns and rows. For a 1600-wide camera,
		// (1600 − 600 − 750) / 4 gives a 62.5 column gap.
		float horizontalGap = (cameraWidth-horizontalMargin*2-levelSelectorButtonWidth*columnCount) / (columnCount-1);
		float verticalGap = (cameraHeight-topMargin-bottomMargin-levelSelectorButtonHeight*rowCount) / (rowCount-1);
		
		// The offsets shift the layout so x runs from the left edge and y from the top, relative
		// to the page's center.
		float offsetX = -cameraWidth/2;
		float offsetY = cameraHeight/2;

		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {

				float y = -rowIndex*(levelSelectorButtonHeight+verticalGap) - topMargin - levelSelectorButtonHeight/2 +offsetY;
				
				float x = columnIndex*(levelSelectorButtonWidth+horizontalGap) + horizontalMargin + levelSelectorButtonWidth/2 + offsetX;

				// The level index is row × 5 + column + start. Row 2, column 3 on page 1 gives 10
				// + 3 + 15 = 28.
				LevelSelectorButton button = new LevelSelectorButton(
						mainMenuSceneServices, rowIndex*columnCount+columnIndex + worldLevelStartIndex,
						worldIndex, x, y,
						levelSelectorButtonWidth, levelSelectorButtonHeight);

				attachChild(button);
				
				levelSelectorButtons.add(button);
			}
		}

	}
}
