// Stand-in for the Scoreloop core SDK: the local user.
package com.scoreloop.client.android.core.model;

public class User {
	private final String displayName;

	public User(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}
