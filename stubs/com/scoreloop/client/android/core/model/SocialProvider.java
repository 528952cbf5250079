// Stand-in for the Scoreloop core SDK: a social network provider; no user is ever connected here.
package com.scoreloop.client.android.core.model;

public class SocialProvider {
	private final String identifier;

	private SocialProvider(String identifier) {
		this.identifier = identifier;
	}

	public static SocialProvider getSocialProviderForIdentifier(String identifier) {
		return new SocialProvider(identifier);
	}

	public String getIdentifier() {
		return identifier;
	}

	public boolean isUserConnected(User user) {
		return false;
	}
}
