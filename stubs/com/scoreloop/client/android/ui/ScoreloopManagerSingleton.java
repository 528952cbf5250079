// Stand-in for the Scoreloop UI SDK (no network): holds the one in-memory ScoreloopManager.
package com.scoreloop.client.android.ui;

import android.content.Context;

public final class ScoreloopManagerSingleton {
	private static ScoreloopManager manager;

	private ScoreloopManagerSingleton() {
	}

	/** Creates the manager on first use; later calls keep its scores and awards. */
	public static synchronized ScoreloopManager init(Context context) {
		if (manager == null) {
			manager = new ScoreloopManager();
		}
		return manager;
	}

	public static synchronized ScoreloopManager get() {
		return init(null);
	}
}
