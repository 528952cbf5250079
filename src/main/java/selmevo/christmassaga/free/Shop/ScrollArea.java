/*
 * Turns vertical touch drags into scroll steps with momentum. Touches go to a ScrollDetector,
 * whose callbacks record the latest Y distance. Each frame, onManagedUpdate turns that distance
 * into a smoothed velocity and passes a scroll amount to ScrollByYDistance.
 */
package selmevo.christmassaga.free.Shop;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;

class ScrollArea extends Entity implements ScrollDetector.IScrollDetectorListener
{
	
	ScrollDetector scrollDetector = new ScrollDetector(this);
	
	float averageVelocity;
	float lastDistanceY;
	
	public ScrollArea() {}
	
	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) 
	{
		lastDistanceY = pDistanceY;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) 
	{
		lastDistanceY = pDistanceY;
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {}


	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		scrollDetector.onManagedTouchEvent(pSceneTouchEvent);
		return false;
	}
	
	public void ScrollByYDistance(float scrollDistance){}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) 
	{
		// No scroll this frame: let the remembered velocity decay
		if(lastDistanceY == 0.0f && averageVelocity != 0)
		{
			float memoryTime = 0.2f;
			// Each frame, velocity shrinks by the factor (1 - elapsed/0.2). From 200 with 0.016 s
			// elapsed it becomes 200 * 0.184 / 0.2 = 184, and it snaps to zero once its size falls
			// below 0.01.
			averageVelocity = (averageVelocity * (memoryTime - pSecondsElapsed) + lastDistanceY)/memoryTime;
			
			ScrollByYDistance(averageVelocity*pSecondsElapsed);
			if(averageVelocity > -0.01f && averageVelocity < 0.01f)
				averageVelocity = 0;
		}	
		else if(lastDistanceY != 0.0f)
		{
			float memoryTime = 0.05f;
			// Blends the drag into the velocity over a 0.05 s window: velocity 0, distance 10 and
			// 0.016 s elapsed give 10 / 0.05 = 200. The drag itself is scrolled by the raw
			// distance.
			averageVelocity = (averageVelocity * (memoryTime - pSecondsElapsed) + lastDistanceY)/memoryTime;
			
			ScrollByYDistance(lastDistanceY);
		}
		
		// Cleared every frame, so a frame without a scroll callback takes the decay branch.
		lastDistanceY = 0;
		
		super.onManagedUpdate(pSecondsElapsed);
	} 
	
}
