/*
 * Two calls that a level selector screen offers its parts: a point test taking x and y, and
 * touch-area registration for an entity.
 */
package selmevo.christmassaga.free.Input;

import org.andengine.entity.Entity;

public interface ILevelSelectorScreenServices {
	boolean RegionBelongs(float x, float y);
	void RegisterTouchArea(Entity e);
}
