/*
 * Shows Flurry full-screen ads for the ad space named by FullScreenAdSpaceName. OnActivityCreating
 * builds the FrameLayout that fetch and display use as their container. OnStartActivity opens the
 * Flurry session, initializes ads and registers this listener, so callbacks arrive only after
 * start. Readiness is asked of FlurryAds on each call instead of being kept in a field. After an
 * ad closes, the handler fetches the next one itself.
 */
package selmevo.christmassaga.free.Util.Ads;

import android.widget.FrameLayout;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;

public class FlurryAdHandler extends AdHandler implements FlurryAdListener {

	/**
	 * Container passed to every fetchAd and displayAd call; it is null until OnActivityCreating
	 * runs.
	 */
	FrameLayout adViewGroup;
	String apiKey;
	/**
	 * Key for the isAdReady, fetchAd and displayAd calls; the constructor sets it to "FullScreen".
	 */
	String FullScreenAdSpaceName;

	@Override
	protected String AdHandlerType() {
		return "Flurry";
	}

	public FlurryAdHandler() {
		apiKey = "YOUR_FLURRY_API_KEY";
		FullScreenAdSpaceName = "FullScreen";
	}

	@Override
	public void OnActivityCreating() {
		adViewGroup = new FrameLayout(gameActivity);
		Log("Activity Created");
	}

	@Override
	public void OnStartActivity() {
		// initialize the parameters of FlurryAgent
		FlurryAgent.onStartSession(gameActivity, apiKey);

		// initialize the ads
		FlurryAds.initializeAds(gameActivity);

		// set ad listener
		FlurryAds.setAdListener(this);

		Log("Activity Started");
	}

	@Override
	public void OnStopActivity() {

		// end session
		FlurryAgent.onEndSession(gameActivity);

		Log("Activity Stopped");
	}

	@Override
	public boolean GetIsAdReady() {
		return FlurryAds.isAdReady(FullScreenAdSpaceName);
	}

	@Override
	public void ShowAd(boolean forced) {
		Log("ShowAd begin");
		// If no ad is ready and forced is false, the request is reported as failed and the shown
		// flag cleared. If forced is true, displayAd is called regardless of readiness.
		if (!FlurryAds.isAdReady(FullScreenAdSpaceName) && !forced) {
			Log("Ad not loaded yet. Continue without ad");
			ReportAdShowFullScreenAdRequestedButFailed();
			SetIsAdShown(false);
		} else {
			Log("Ad available. Showing");
			ReportAdRequest();
			FlurryAds.displayAd(gameActivity, FullScreenAdSpaceName, adViewGroup);
		}
		Log("ShowAd End");
	}

	@Override
	public void onAdClicked(String adSpace) {
		ReportAdClick();
		Log("Ad clicked");
	}

	@Override
	public void onAdClosed(String adSpace) {
		SetIsAdShown(false);
		// Refetching on close means the next ShowAd can find an ad ready without another
		// LoadAdAsync call.
		FlurryAds.fetchAd(gameActivity, FullScreenAdSpaceName, adViewGroup, FlurryAdSize.FULLSCREEN);		
		Log("Ad closed");
	}

	@Override
	public void onAdOpened(String adSpace) {
		ReportAdShown();
		Log("Ad opened");
	}

	@Override
	public void onApplicationExit(String adSpace) {
		Log("Application exit");
	}

	@Override
	public void onRenderFailed(String adSpace) {
		// Only the shown flag is cleared here; unlike onAdClosed, no new fetch is started.
		SetIsAdShown(false);
		Log("Render failed");
	}

	@Override
	public void onRendered(String adSpace) {
		Log("Rendered");
	}

	@Override
	public void onVideoCompleted(String adSpace) {
		Log("Video Completed");
	}

	@Override
	public boolean shouldDisplayAd(String adSpace, FlurryAdType adType) {
		// Allows every ad type in every space.
		return true;
	}

	@Override
	public void spaceDidFailToReceiveAd(String adSpace) {
		Log("Failed to receive ad");
	}

	@Override
	public void spaceDidReceiveAd(String adSpace) {
		Log("Received ad");
	}

	@Override
	public void LoadAdAsync() 
	{				
		// fetchAd runs on the UI thread: at once if the caller is already on it, otherwise after
		// being queued there.
		gameActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Log("Load ad async");
				FlurryAds.fetchAd(gameActivity, FullScreenAdSpaceName, adViewGroup, FlurryAdSize.FULLSCREEN);
			}
		});		
	}
}
