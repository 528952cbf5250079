// Stand-in for the Scoreloop core SDK: the callbacks of a social network connection.
package com.scoreloop.client.android.core.controller;

public interface SocialProviderControllerObserver {
	void socialProviderControllerDidSucceed(SocialProviderController controller);

	void socialProviderControllerDidFail(SocialProviderController controller, Throwable error);

	void socialProviderControllerDidEnterInvalidCredentials(SocialProviderController controller);

	void socialProviderControllerDidCancel(SocialProviderController controller);
}
