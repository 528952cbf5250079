/*
 * Defines the contract that each analytics backend implements: abstract report methods for level
 * progress, social, ad, Scoreloop, coin, skip, rating and screen events, plus optional lifecycle
 * hooks and optional error and purchase reports that do nothing unless overridden.
 * OnCreateActivity is the only hook with a body, and it stores the activity in gameActivity for
 * subclasses to read later, so it must run before any hook that needs an activity.
 */
package selmevo.christmassaga.free.Util.Analytics;

import android.app.Activity;

import selmevo.christmassaga.free.Shop.ShopItemType;

public abstract class AnalyticsHandler 
{
	protected abstract String AnalyticsHandlerType();
    /**
     * Null until OnCreateActivity has run.
     */
    public Activity gameActivity;    
	
	public abstract void ReportLevelStartedFirstTime(int worldIndex, int levelIndex);
	public abstract void ReportLevelRetry(int worldIndex, int levelIndex);
	public abstract void ReportLevelReplayAfterSuccess(int worldIndex, int levelIndex);
	public abstract void ReportLevelCompleted(int worldIndex, int levelIndex, int stars);
	public abstract void ReportLevelFailed(int worldIndex, int levelIndex);
	
	public abstract void ReportSocialActivity(SocialMediaActivity activity);
	public abstract void ReportAdActivity(String adProviderName, AdActivity status);
    public abstract void ReportScoreloopActivity(ScoreloopActivity activity);
    public abstract void ReportScoreloopPurchaseActivity(String packageKey, ScoreloopActivity activity);
    public abstract void ReportCoinsEarned(int coinsEarned);
    public abstract void ReportLevelSkipped(int worldIndex, int levelIndex);
    public abstract void ReportStarsRated(int stars);
	
    public abstract void ReportScreen(String screenName);
	
	public void OnCreateActivity(Activity creatingActivity) { gameActivity = creatingActivity; }
	public void OnStartActivity() {}
	public void OnStopActivity() {}
	public void OnPauseActivity() {}
	public void OnResumeActivity() {}
	/**
	 * Writes at verbose level under the tag AnalyticsHandler, prefixed with the subclass's type,
	 * e.g. "FlurryAnalytics:Activity Started".
	 */
	protected void Log(String message) { android.util.Log.v("AnalyticsHandler", AnalyticsHandlerType() + ":" + message); }

    public void ReportError(String errorMessage) {}
    public void ReportItemPurchase(ShopItemType shopItemType) {}
}
