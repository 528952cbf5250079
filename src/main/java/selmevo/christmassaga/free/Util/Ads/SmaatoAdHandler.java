/*
 * Wraps a Smaato Interstitial created in OnActivityCreating, which must run before any load or
 * show. onReadyToShow sets isAdReady, and each ShowAd call clears it whether or not an ad was
 * shown. Close, click and show events are forwarded to the base class. A failed load immediately
 * requests a new banner.
 */
package selmevo.christmassaga.free.Util.Ads;

import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

public class SmaatoAdHandler extends AdHandler implements InterstitialAdListener
{

	Interstitial interstitial;
	boolean isAdReady;

	@Override
	protected String AdHandlerType() 
	{
		return "Smaato";
	}
		
	@Override
	public void OnActivityCreating()
	{
		 interstitial=new Interstitial(gameActivity);
	     interstitial.setInterstitialAdListener(this);
	     interstitial.getAdSettings().setPublisherId(0);
	     interstitial.getAdSettings().setAdspaceId(0);
	}
			
	@Override
	public boolean GetIsAdReady() 
	{
		return isAdReady;
	}

	@Override
	public void LoadAdAsync() 
	{
        Log("Load ad async");            
        interstitial.asyncLoadNewBanner();
	}
		
	@Override
	public void ShowAd(boolean forced)
	{
		Log("ShowAd begin");
		// Not ready and not forced reports a failed request. Forced calls show even with no ad
		// loaded.
		if (!isAdReady && !forced)
    	{
			Log("Ad not loaded yet. Continue without ad");
			ReportAdShowFullScreenAdRequestedButFailed();    		    		
    	}
    	else
    	{
			Log("Ad available. Showing");
    		ReportAdRequest();
			interstitial.show();			
    	}

		// Cleared on both branches, so even a skipped ad needs a fresh onReadyToShow before
		// GetIsAdReady returns true.
		isAdReady = false;
		Log("ShowAd End");
	}
	
	@Override
	public void onReadyToShow() 
	{
		isAdReady = true;
		Log("Ready to show ad");
	}
	
	@Override
	public void onWillClose() 
	{ 
		SetIsAdShown(false);
		Log("Closing ad");
	}
	@Override
	public void onWillOpenLandingPage() 
	{
		ReportAdClick();
	} 
	
	@Override 
	public void onWillShow() 
	{
		ReportAdShown();
	}
	
	@Override
	public void onFailedToLoadAd() 
	{ 
		Log("Failed to receive ad");
		// Each failure starts another load at once, with no count or delay between attempts.
		interstitial.asyncLoadNewBanner();
	} 
}
