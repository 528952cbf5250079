/*
 * Base class for one ad provider, driven by AdManager. Each handler reads its weight from the web
 * config on activity creation; a weight above zero enables its lifecycle hooks and its chance of
 * being picked. Subclasses override the hooks and the show and load methods, and call the
 * protected Report methods so that analytics, coin rewards, AdManager's counter and registered
 * listeners are updated.
 */
package selmevo.christmassaga.free.Util.Ads;

import android.app.Activity;

import selmevo.christmassaga.free.Input.MessageBox;
import selmevo.christmassaga.free.UserDataManager;
import selmevo.christmassaga.free.Util.Analytics.AdActivity;
import selmevo.christmassaga.free.Util.Analytics.AnalyticsManager;
import selmevo.christmassaga.free.Util.Config.WebConfigFileManager;

import java.util.ArrayList;

public abstract class AdHandler {
	
	protected Activity gameActivity;

	/**
	 * Set true by AdManager just before ShowAd and cleared by the subclass when the ad closes or
	 * cannot be shown; AdManager waits on it before loading the next ad.
	 */
	boolean isAdShown;
	protected abstract String AdHandlerType();

	float ratio;

	/**
	 * Final so the config lookup and ratio gate always run; for type "AdMob" the key read is
	 * AdsRatio.AdMob.
	 */
	public final void OnActivityCreating(Activity activity)
	{
		gameActivity = activity;
		ratio =  WebConfigFileManager.GetFloat("AdsRatio."+AdHandlerType());
		if(ratio>0)
		{
			OnActivityCreating();
		}
	}
	
	protected void OnActivityCreating()
	{
	
	}

	public void OnActivityCreated() 
	{
	
	}
	
	public void OnStartActivity()
	{
		
	}
	
	public void OnStopActivity(){
		
	}

	public void OnPauseActivity() {
	  
	}
	
	public void OnResumeActivity() {
		
	}

	public void OnDestroy()
	{
	
	}
	
	public void LoadAdAsync()
	{
		
	}
	
	public void ShowAd(boolean forced) 
	{
		
	}

	/**
	 * A subclass that does not override this is never chosen by AdManager's ready search.
	 */
	public boolean GetIsAdReady() {
		return false;
	}

	public boolean GetIsAdShown() {
		return isAdShown;
	}

	public void SetIsAdShown(boolean value) {
		isAdShown  = value;
	}
	
	protected void Log(String message)
	{
		android.util.Log.v("AdHandler", AdHandlerType()+":" + message);
	}
	
	protected void ReportAdRequest()
	{
		AnalyticsManager.ReportAdActivity(AdHandlerType(), AdActivity.RequestFullScreenAd);

	}

	protected void ReportAdShowFullScreenAdRequestedButFailed() {
		AnalyticsManager.ReportAdActivity(AdHandlerType(), AdActivity.ShowFullScreenAdRequestedButFailed);
	}
	
	/**
	 * Showing an ad also grants AdManager's coin reward and restarts its level counter at zero.
	 */
	protected void ReportAdShown() {
		AnalyticsManager.ReportAdActivity(AdHandlerType(), AdActivity.ShowFullScreenAd);
		AdManager.OnAdShown();
		AdManager.ResetCounter();
	}
	
	protected void ReportAdClick()
	{
		AnalyticsManager.ReportAdActivity(AdHandlerType(), AdActivity.ClickFullScreenAd);
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).OnAdClicked();
		}
	}
	
	protected void ReportOfferCompleted(int totalCoins)
	{
		MessageBox.ShowInfo("You have earned "+Integer.toString(totalCoins)+" coins !");
		Log("Earned "+Integer.toString(totalCoins)+" coins");
		UserDataManager.AddCoins(totalCoins);
		AnalyticsManager.ReportCoinsEarned(totalCoins);
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).ReportOfferCompleted(totalCoins);
		}
	}
	
	ArrayList<AdhandlerListner> listeners = new ArrayList<AdhandlerListner>();
	
	public void AddListener(AdhandlerListner ahl)
	{
		listeners.add(ahl);
	}
	
	public void RemoveListener(AdhandlerListner ahl)
	{
		listeners.remove(ahl);
	}

	public float GetRatio() {
		return ratio;
	}
}
