/*
 * Interstitial handler built on the Google Mobile Ads SDK. AdManager calls OnActivityCreated only
 * when this handler's ratio is above zero; the method then creates the interstitial, wires its
 * listener into the base report methods and starts the first load.
 */
package selmevo.christmassaga.free.Util.Ads;

import selmevo.christmassaga.free.ResourceManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobAdHandler extends AdHandler{

	InterstitialAd interstitial;
	boolean isAdReady;
	@Override
	protected String AdHandlerType() {
		return "AdMob";
	}
	
	@Override
	public void OnActivityCreated()
	{
		interstitial = new InterstitialAd(gameActivity);
	    // Insert the Ad Unit ID
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

	    interstitial.setAdListener(new AdListener() {
	      public void onAdLoaded() {
	    	// Cleared in ShowAd, so AdManager's ready search skips this handler until the next
	    	// load completes.
	    	isAdReady = true;
	    	Log("Ready to show ad");
	      }

	      public void onAdLeftApplication() {
	        ReportAdClick();
	      }
	      
	      public void onAdFailedToLoad(int errorCode) {
	        Log("Failed to receive ad");
	      }

	      // Clearing the shown flag lets AdManager's waiting update handler proceed, and a new
	      // load starts right away.
	      public void onAdClosed() {
	    	  Log("Closing ad");
	    	  SetIsAdShown(false);
	    	  LoadAdAsync();
	      }
	      
	      public void onAdOpened()
	      {
	    	  ReportAdShown();
	      }
	    });

	    LoadAdAsync();
	}

	@Override
	public boolean GetIsAdReady()
	{
		return isAdReady;
	}
	
	@Override
	public void LoadAdAsync() {
		ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Log("Load ad async");
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);				
			}
		});
	}
	
	@Override
	public void ShowAd(boolean forced)
	{
		Log("ShowAd begin");
		if (interstitial.isLoaded()) 
		{
			Log("Ad available. Showing");
			ReportAdRequest();
			isAdReady = false;
			interstitial.show();
		}
		else
		{ 
			// Cleared here because no close event will follow; otherwise AdManager would keep
			// waiting.
			SetIsAdShown(false);
			Log("Ad not loaded yet. Continue without ad");
			ReportAdShowFullScreenAdRequestedButFailed();
		}
		Log("ShowAd End");
	}
}
