// Stand-in for AndEngine's UpdateHandlerList: a list of update handlers that may change while it is being run.
package org.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList implements IUpdateHandler {
	private final ArrayList<IUpdateHandler> mHandlers = new ArrayList<IUpdateHandler>();

	public synchronized void add(IUpdateHandler pUpdateHandler) {
		mHandlers.add(pUpdateHandler);
	}

	public synchronized boolean remove(IUpdateHandler pUpdateHandler) {
		return mHandlers.remove(pUpdateHandler);
	}

	private synchronized IUpdateHandler[] snapshot() {
		return mHandlers.toArray(new IUpdateHandler[0]);
	}

	private synchronized boolean contains(IUpdateHandler pUpdateHandler) {
		return mHandlers.contains(pUpdateHandler);
	}

	// Runs over a copy; a handler removed during this pass (by itself or another) is not run afterwards.
	@Override
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : snapshot()) {
			if (contains(handler))
				handler.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		for (IUpdateHandler handler : snapshot())
			handler.reset();
	}
}
