// Stand-in for the Scoreloop core SDK: a social network provider; no user is ever connected here.
package com.scoreloop.client.android.core.model;

public class SocialProvider {
	private SocialProvider() {
	}

	public static SocialProvider getSocialProviderForIdentifier(String identifier) {
		return new SocialProvider();
	}

	/**
	 * Always false here, unlike Scoreloop.
	 */
	public boolean isUserConnected(User user) {
		return false;
	}
}
