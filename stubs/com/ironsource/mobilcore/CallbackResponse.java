// Stand-in for the ironSource MobileCore SDK: the offer-wall callback it makes to the game.
package com.ironsource.mobilcore;

public interface CallbackResponse {
	enum TYPE {
		OFFERWALL_BACK,
		OFFERWALL_QUIT,
		OFFERWALL_NO_CONNECTION,
		OFFERWALL_SHOW_ERROR
	}

	void onConfirmation(TYPE type);
}
