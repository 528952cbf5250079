/*
 * Supplies reusable points indicators through AndEngine's GenericPool, building each new one with
 * this pool as its recycler and the shared vertex buffer manager.
 */
package selmevo.christmassaga.free.Pools;

import selmevo.christmassaga.free.Effects.PointsIndicator;
import selmevo.christmassaga.free.IGameSceneServices;

import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class PointsIndicatorPool extends GenericPool<PointsIndicator> implements IObjectPoolServices
{
	IGameSceneServices gameSceneServices;
	VertexBufferObjectManager vbo;
	
	public PointsIndicatorPool(IGameSceneServices gameSceneServices, VertexBufferObjectManager vertexBufferObjectManager) 
	{
		this.gameSceneServices = gameSceneServices;
		vbo = vertexBufferObjectManager;
	}

	@Override
	protected PointsIndicator onAllocatePoolItem() 
	{
		// Passing this pool lets the indicator return itself later through RecycleObject.
		return new PointsIndicator(this, vbo);
	}
	
	@Override
	public void RecycleObject(PointsIndicator item) 
	{
		recyclePoolItem(item);
	}
}
