// Stand-in for AndEngine's GenericPool: keeps recycled items and hands them out again.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	public GenericPool() {}

	protected abstract T onAllocatePoolItem();

	/** Called on an item as it goes back into the pool. */
	protected void onHandleRecycleItem(T pItem) {}

	/** Called on an item as it is handed out. */
	protected void onHandleObtainItem(T pItem) {}

	public synchronized T obtainPoolItem() {
		T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
		onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(T pItem) {
		if (pItem == null) throw new IllegalArgumentException("Cannot recycle null item!");
		onHandleRecycleItem(pItem);
		mAvailableItems.add(pItem);
	}
}
