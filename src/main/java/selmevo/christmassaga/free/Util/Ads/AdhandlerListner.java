/*
 * Callbacks AdHandler sends to each registered listener on an ad click or a completed coin offer.
 */
package selmevo.christmassaga.free.Util.Ads;

public interface AdhandlerListner {

	void OnAdClicked();

	void ReportOfferCompleted(int totalCoins);		

}
