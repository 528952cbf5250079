// Stand-in for the Scoreloop core SDK: the local session (one game, one local user).
package com.scoreloop.client.android.core.model;

public class Session {
	private final Game game = new Game();
	/**
	 * A fixed name here, not a Scoreloop account.
	 */
	private final User user = new User("Player");

	public Game getGame() {
		return game;
	}

	public User getUser() {
		return user;
	}
}
