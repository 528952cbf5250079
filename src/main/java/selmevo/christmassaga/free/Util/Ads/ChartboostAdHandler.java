/*
 * Adapts the Chartboost interstitial SDK to the AdHandler lifecycle and reporting hooks.
 * OnActivityCreated must run first, because it assigns cb, which the lifecycle, load and show
 * methods dereference. LoadAdAsync asks the SDK to cache an interstitial. The delegate callbacks
 * then set isAdReady and the shown state. ShowAd decides by the SDK's own cache rather than by
 * isAdReady. Clicks and impressions reported by the SDK are forwarded to the base-class report
 * methods.
 */
package selmevo.christmassaga.free.Util.Ads;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartboostAdHandler extends AdHandler implements ChartboostDelegate  {

	public Chartboost cb;
	/**
	 * Only didCacheInterstitial sets this to true. Load failure, close and each show clear it, so
	 * GetIsAdReady returns the delegate's last report without querying the SDK.
	 */
	boolean isAdReady;
	
	@Override
	protected String AdHandlerType() 
	{
		return "Chartboost";
	}
	
	@Override
	public void OnActivityCreated()
	{
		cb = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID"; 
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		cb.onCreate(gameActivity, appId, appSignature, this);
	}

	@Override
	public void OnStartActivity()
	{
		cb.onStart(gameActivity);
	}

	@Override
	public void OnStopActivity()
	{
		cb.onStop(gameActivity);
	}

	@Override
	public void OnDestroy()
	{
		super.OnDestroy();
		cb.onDestroy(gameActivity);
	}

	@Override
	public boolean GetIsAdReady() {
		return isAdReady;
	}

	@Override
	public void LoadAdAsync() {
		Log("Load ad async");
		cb.cacheInterstitial();		
	}
			
	@Override
	public void ShowAd(boolean forced)
	{		
		Log("ShowAd begin");		
		// With nothing cached and forced false, no ad is shown and the request is reported as
		// failed. With forced true, showInterstitial is called even when nothing is cached.
		if (!cb.hasCachedInterstitial() && !forced)
    	{
			SetIsAdShown(false);
			Log("Ad not loaded yet. Continue without ad");
			ReportAdShowFullScreenAdRequestedButFailed();    		    		
    	}
    	else
    	{
			Log("Ad available. Showing");
    		ReportAdRequest();
			cb.showInterstitial();
			// GetIsAdReady now returns false until another didCacheInterstitial arrives.
			isAdReady = false;
    	}
		
		Log("ShowAd End");
	}

	@Override
	public boolean shouldPauseClickForConfirmation(
			Chartboost.CBAgeGateConfirmation confirmation) {		
		return false;
	}

	/**
	 * Returning true here, and in shouldDisplayInterstitial, lets the SDK request and display
	 * interstitials at any location without consulting the game.
	 */
	@Override
	public boolean shouldRequestInterstitial(String location) {
		return true;
	}

	@Override
	public boolean shouldDisplayInterstitial(String location) {
		return true;
	}

	@Override
	public void didCacheInterstitial(String location) {
		Log("Cached Interstitial");
		isAdReady = true;
	}

	@Override
	public void didFailToLoadInterstitial(String location,
			CBError.CBImpressionError error) {
		Log("Failed to load Interstitial");
		isAdReady = false;
		isAdShown = false;
	}

	@Override
	public void didDismissInterstitial(String location) {
		SetIsAdShown(false);
	}

	@Override
	public void didCloseInterstitial(String location) {
		// Unlike a dismiss, a close also clears isAdReady.
		isAdReady = false;
		SetIsAdShown(false);
	}

	@Override
	public void didClickInterstitial(String location) {
		Log("Clicked Interstitial");
		ReportAdClick();
	}

	@Override
	public void didShowInterstitial(String location) {
		ReportAdShown();
	}

	/**
	 * More-apps questions are all answered true and their event methods below are empty, so only
	 * interstitial events change handler state.
	 */
	@Override
	public boolean shouldDisplayLoadingViewForMoreApps() {
		return true;
	}
	
	@Override
	public boolean shouldRequestMoreApps() {
		return true;
	}

	@Override
	public boolean shouldDisplayMoreApps() {
		return true;
	}
    
	/**
	 * Lets caching and showing work from the very first app session.
	 */
	@Override
	public boolean shouldRequestInterstitialsInFirstSession() {
		return true;
	}
    
	@Override public void didCacheMoreApps() {}
    
	@Override public void didDismissMoreApps() {}
    
	@Override public void didCloseMoreApps() {}
    
	@Override public void didClickMoreApps() {}
    
	@Override public void didShowMoreApps() {}
	
	@Override public void didFailToLoadMoreApps(CBError.CBImpressionError error) {}
   
	@Override public void didFailToRecordClick(String uri, CBError.CBClickError error) {}

}
