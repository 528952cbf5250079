// Stand-in for the Scoreloop core SDK: the game a session belongs to.
package com.scoreloop.client.android.core.model;

public class Game {
	private final String name;

	public Game(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
