/*
 * Static coordinator that picks which of three ad handlers shows an interstitial, and when. Level
 * clears and failures raise a counter by web-config increments; ShowAd shows an ad only when that
 * counter and the unlock progress pass configured thresholds, while ShowAdOnExit forces an
 * attempt. After each attempt, an engine update handler waits until no handler is showing, then
 * preloads a weighted random handler. OnActivityCreating must run first, because it builds the
 * list every other method loops over.
 */
package selmevo.christmassaga.free.Util.Ads;

import android.app.Activity;

import selmevo.christmassaga.free.Input.MessageBox;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.UserDataManager;
import selmevo.christmassaga.free.Util.Config.WebConfigFileManager;

import org.andengine.engine.handler.IUpdateHandler;

import java.util.ArrayList;
import java.util.Random;

public class AdManager {
	
	/**
	 * Starts at 2 and is set to 0 by ResetCounter. With a clear increment of 1 and a
	 * ShowAdEventCount of 3, four clears after a reset make it 4, which passes the strict
	 * greater-than check.
	 */
	static float NextLevelAdIndex = 2;
	public static Activity gameActivity;
	/**
	 * Incremented before use, so the first pick is index 1, the second handler.
	 */
	static int nextAdProviderIndex = 0;
	static ArrayList<AdHandler> adHandlers ;
	
	static Random  random;
	static AdHandler chartboostAdHandler  = new ChartboostAdHandler();
	static AdHandler mobileCoreAdHandler  = new MobileCoreAdHandler();
	static AdHandler adMobAdHandler  = new AdMobAdHandler();

	
	static boolean adWatchingRewardNotifiedToUser = true;
	
	public static boolean CanShowNextLevelAd() {
		return NextLevelAdIndex > WebConfigFileManager.GetFloat("AdFrequency.ShowAdEventCount")
				&& UserDataManager.GetHighestUnlockedLevel(0) > WebConfigFileManager.GetFloat("AdFrequency.MinLevelsToCompleteBeforeAds");
	}
	
	public static void ResetCounter() {
		NextLevelAdIndex = 0f;
	}
	
	public static void OnActivityCreating(Activity activity)
	{
		gameActivity = activity;
		
		adHandlers = new ArrayList<AdHandler>();
		random = new Random();
		
		adHandlers.add(chartboostAdHandler);
		adHandlers.add(mobileCoreAdHandler);
		adHandlers.add(adMobAdHandler);
		
		
		for (int i = 0; i < adHandlers.size(); i++) {
			adHandlers.get(i).OnActivityCreating(activity);
		}
	}

	public static void OnActivityCreated() 
	{
		for (int i = 0; i < adHandlers.size(); i++) {
			if(adHandlers.get(i).ratio>0)
			{
				adHandlers.get(i).OnActivityCreated();
			}
		}
	}
	
	public static void OnStartActivity()
	{
		
		for (int i = 0; i < adHandlers.size(); i++) {
			if(adHandlers.get(i).ratio>0)
			{
				adHandlers.get(i).OnStartActivity();
			}
		}
		
	}
	
	public static void OnStopActivity(){
		for (int i = 0; i < adHandlers.size(); i++) {
			if(adHandlers.get(i).ratio>0)
			{
				adHandlers.get(i).OnStopActivity();
			}
		}
	}

	public static void OnPauseActivity() {
		for (int i = 0; i < adHandlers.size(); i++) {
			if(adHandlers.get(i).ratio>0)
			{
				adHandlers.get(i).OnPauseActivity();
			}
		}
	}
	
	public static void OnResumeActivity() 
	{
		for (int i = 0; i < adHandlers.size(); i++) {
			if(adHandlers.get(i).ratio>0)
			{
				adHandlers.get(i).OnResumeActivity();
			}
		}
	}
	
	static AdHandler GetNextAdHandler()
	{
		nextAdProviderIndex++;
		return adHandlers.get(nextAdProviderIndex % adHandlers.size());
	}
	
	/**
	 * Tries each handler once in round-robin order, starting after the last one tried: with the
	 * index at 0 and three handlers it checks 1, 2, 0. The shared index stays on the handler
	 * found, so the next search starts after it. Returns null when none is both enabled and ready.
	 */
	static AdHandler GetNextReadyAdHandler()
	{
		AdHandler nextHandler = null;
		boolean readyAdFound = false;
		for(int i=0;i<adHandlers.size() && !readyAdFound;i++)
		{
			AdHandler h = GetNextAdHandler();
			if(h.GetRatio() > 0 && h.GetIsAdReady())
			{
				nextHandler = h;
				readyAdFound= true;
			}
		}
		
		return nextHandler;
	}
	
	/**
	 * Ratios 2, 0 and 1 sum to 3. A random 0.8 gives a target of 2.4; the first handler leaves
	 * 0.4, the second is skipped, and the third drives it to -0.6, so the third is chosen. Returns
	 * null if every ratio is zero or below.
	 */
	static AdHandler GetRandomAdHandler()
	{
		float sum = 0;
		for(int i=0; i<adHandlers.size();i++)
		{
			sum +=adHandlers.get(i).GetRatio();
		}
		
		// weighted random pick by ratio
		float target =   sum * random.nextFloat();
		AdHandler adHandlerToSelect = null;
		for(int i=0; i<adHandlers.size();i++)
		{
			AdHandler adHandler = adHandlers.get(i);
			float ratio = adHandler.GetRatio();
			if(ratio <= 0)
			{
				continue;
			}
			else
			{
				target -= ratio; 
				// Kept even when the target stays above zero, so float rounding still ends on the
				// last enabled handler.
				adHandlerToSelect = adHandler;
				if(target <= 0)
				{
					break;
				}
			}
		}
		
		
		return adHandlerToSelect;
	}

	public static AdHandler ShowAdWithoutChecks(boolean forced) 
	{
		// A forced call falls back to a random handler that may not be loaded; that handler's
		// ShowAd must then clear the shown flag itself.
		AdHandler nextAdhandler = null;
		if(forced)
		{
			nextAdhandler = GetNextReadyAdHandler();
			if(nextAdhandler == null)
				nextAdhandler = GetRandomAdHandler();
			
		}
		else
		{
			nextAdhandler = GetNextReadyAdHandler();
		}
	
		if(nextAdhandler != null)
		{
			// Marked shown before posting to the UI thread, so the scheduled loader keeps waiting
			// until the handler clears it.
			nextAdhandler.SetIsAdShown(true);
			final AdHandler handler = nextAdhandler;
			
				gameActivity.runOnUiThread(new Runnable() {
				    @Override
				    public void run() {
				    	handler.ShowAd(forced);
				    }
				});
		}
		else {
			if (forced) {
				
				MessageBox.ShowInfo("No ad is available at the moment. Please check your internet connection and try again.");
			}
		}
		ScheduleLoadNextAdProvider();
		return nextAdhandler;
	}
	
	static void ScheduleLoadNextAdProvider()
	{
		// Polls every engine frame; once no handler reports an ad shown, it unregisters itself and
		// loads on the UI thread.
		ResourceManager.getInstance().engine.registerUpdateHandler(new IUpdateHandler(){
	
			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				if(!GetIsAdShown())
				{
					ResourceManager.getInstance().engine.unregisterUpdateHandler(this);
					gameActivity.runOnUiThread(new Runnable(){
						public void run()
						{
							LoadNextAdProvider();
						}
					});
				}
			}
			@Override
			public void reset() 
			{
			
			}
			
		});
	}
	
	static void LoadNextAdProvider()
	{
		AdHandler h = GetRandomAdHandler();
		if (h!=null && !h.GetIsAdReady()) {
			h.LoadAdAsync();
		}
		
	}

	public static void ShowAd() 
	{
		if (!IsAdsRemoved() &&  CanShowNextLevelAd()) 
		{
			ShowAdWithoutChecks(false);
		}
		
	}

	public static void ShowAdOnExit() 
	{
		if (!IsAdsRemoved()) {
			ShowAdWithoutChecks(true);
			return;
		}
	}

	public static boolean GetIsAdShown() {
		boolean isAnyAdShowing = false;
		for(int i=0;i<adHandlers.size();i++)
		{
			if(adHandlers.get(i).GetIsAdShown())
			{
				isAnyAdShowing= true;
				break;
			}
		}
		
		return 	isAnyAdShowing;
	}
	
	public static void OnDestroy()
	{
		for(int i=0;i<adHandlers.size();i++)
		{
			adHandlers.get(i).OnDestroy();
		}
	}

	public static void OnLevelCleared() {
		NextLevelAdIndex += WebConfigFileManager.GetFloat("AdFrequency.LevelClearIncrement");
		
	}

	public static void OnLevelFailed() {
		NextLevelAdIndex += WebConfigFileManager.GetFloat("AdFrequency.LevelFailIncrement");
		
	}

	public static void OnAdShown() 
	{
		UserDataManager.AddCoins(50);
		adWatchingRewardNotifiedToUser = false;
	}

	public static boolean GetAdRewardNotifyRequiredAndReset() 
	{
		boolean showRewardNotification = false;
		if(!adWatchingRewardNotifiedToUser)
		{
			showRewardNotification = true;
			adWatchingRewardNotifiedToUser = true;
		}
		return showRewardNotification;
	}

	static boolean IsAdsRemoved() {
		// Compares fixed strings, so this yields false and ads are never treated as removed here.
		return "GooglePlay".endsWith("Paid");
	}
}
