/*
 * Lets a pooled points indicator hand itself back to its owning pool.
 */
package selmevo.christmassaga.free.Pools;

import selmevo.christmassaga.free.Effects.PointsIndicator;

public interface IObjectPoolServices 
{
	void RecycleObject(PointsIndicator item);
}
