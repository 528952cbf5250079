// Stand-in for the Smaato ad SDK: the interstitial callbacks it makes to the game.
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {
	void onReadyToShow();

	void onWillClose();

	void onWillOpenLandingPage();

	void onWillShow();

	void onFailedToLoadAd();
}
