/*
 * Static front for analytics: every public method forwards one game event to two handlers held in
 * static fields, calling the Google one and then the Flurry one, except ReportItemPurchase, which
 * reaches only the Google handler. Level starts are classified here from saved progress in
 * UserDataManager before forwarding, and CoinPack purchases are turned into key strings. Lifecycle
 * calls are relayed too, and OnActivityCreate has to come first because the handlers keep that
 * activity for their later start and stop work.
 */
package selmevo.christmassaga.free.Util.Analytics;

import android.app.Activity;

import selmevo.christmassaga.free.Shop.CoinPack;
import selmevo.christmassaga.free.Shop.ShopItemType;
import selmevo.christmassaga.free.UserDataManager;

public class AnalyticsManager 
{
	/**
	 * Created once when the class is initialized and shared by all static calls.
	 */
	static AnalyticsHandler googleAnalyticsHandler = new GoogleAnalyticsHandler();
	static AnalyticsHandler flurryAnalyticsHandler = new FlurryAnalyticsHandler();
	
	public static final String MenuScreenLabel = "Menu Screen";
	public static final String SkipLevelsScreenLabel = "Skip Levels Screen";	
	
	public static void ReportLevelStarted(int worldIndex, int levelIndex)
	{
		// A level below the highest unlocked one counts as a replay; otherwise a play count of
		// zero means a first start and any other count a retry. With highest unlocked 5, level 3
		// is a replay, level 5 with count 0 is a first start, and level 5 with count 2 is a retry.
		if(levelIndex < UserDataManager.GetHighestUnlockedLevel(worldIndex))
		{
			googleAnalyticsHandler.ReportLevelReplayAfterSuccess(worldIndex, levelIndex);
			flurryAnalyticsHandler.ReportLevelReplayAfterSuccess(worldIndex, levelIndex);
		}
		else if(UserDataManager.GetWorldLevelPlayCount(worldIndex, levelIndex) == 0)
		{
			googleAnalyticsHandler.ReportLevelStartedFirstTime(worldIndex, levelIndex);
			flurryAnalyticsHandler.ReportLevelStartedFirstTime(worldIndex, levelIndex);
		}
		else
		{
			googleAnalyticsHandler.ReportLevelRetry(worldIndex, levelIndex);
			flurryAnalyticsHandler.ReportLevelRetry(worldIndex, levelIndex);
		}		
	}
	
	public static void ReportLevelCompleted(int worldIndex, int levelIndex, int stars)
	{
		googleAnalyticsHandler.ReportLevelCompleted(worldIndex, levelIndex, stars);
		flurryAnalyticsHandler.ReportLevelCompleted(worldIndex, levelIndex, stars);
	}

	public static void ReportLevelFailed(int worldIndex, int levelIndex)
	{
		googleAnalyticsHandler.ReportLevelFailed(worldIndex, levelIndex);
		flurryAnalyticsHandler.ReportLevelFailed(worldIndex, levelIndex);
	}
	
	public static void ReportScreen(String screenName)
   {
	   googleAnalyticsHandler.ReportScreen(screenName);
	   flurryAnalyticsHandler.ReportScreen(screenName);	   
   }
	
	public static void OnActivityCreate(Activity activity)
	{
		googleAnalyticsHandler.OnCreateActivity(activity);
		flurryAnalyticsHandler.OnCreateActivity(activity);
	}
	
	/**
	 * The argument is not passed on; the handlers use the activity stored by OnActivityCreate.
	 */
	public static void OnActivityStart(Activity activity)
	{
		googleAnalyticsHandler.OnStartActivity();
		flurryAnalyticsHandler.OnStartActivity();
	}
	
	public static void OnActivityStop(Activity activity)
	{
		googleAnalyticsHandler.OnStopActivity();
		flurryAnalyticsHandler.OnStopActivity();
	}
	
	public static void ReportSocialActivity(SocialMediaActivity activity)
	{
		googleAnalyticsHandler.ReportSocialActivity(activity);
		flurryAnalyticsHandler.ReportSocialActivity(activity);
	}
	
	public static void ReportAdActivity(String adProviderName, AdActivity status)
	{
		googleAnalyticsHandler.ReportAdActivity(adProviderName, status);
		flurryAnalyticsHandler.ReportAdActivity(adProviderName, status);
	}

    public static void ReportScoreloopActivity(ScoreloopActivity scoreloopActivity) 
    {
        googleAnalyticsHandler.ReportScoreloopActivity(scoreloopActivity);
        flurryAnalyticsHandler.ReportScoreloopActivity(scoreloopActivity);
    }

    public static void ReportScoreloopPurchaseActivity(CoinPack purchasePack, ScoreloopActivity scoreloopActivity) 
    {
        // Each handler receives the pack's key from CoinPack.GetKey rather than the CoinPack
        // itself.
        googleAnalyticsHandler.ReportScoreloopPurchaseActivity(CoinPack.GetKey(purchasePack), scoreloopActivity);
        flurryAnalyticsHandler.ReportScoreloopPurchaseActivity(CoinPack.GetKey(purchasePack), scoreloopActivity);
    }

	public static void ReportCoinsEarned(int coinsEarned) 
	{
		googleAnalyticsHandler.ReportCoinsEarned(coinsEarned);
		flurryAnalyticsHandler.ReportCoinsEarned(coinsEarned);		
	}

	public static void ReportLevelSkipped(int worldIndex, int levelIndex) 
	{
		googleAnalyticsHandler.ReportLevelSkipped(worldIndex, levelIndex);
		flurryAnalyticsHandler.ReportLevelSkipped(worldIndex, levelIndex);
	}

	public static void ReportStarsRated(int stars) 
	{
		googleAnalyticsHandler.ReportStarsRated(stars);
		flurryAnalyticsHandler.ReportStarsRated(stars);
	}

    /**
     * FlurryAnalyticsHandler does not override ReportError, so on that side the base method does
     * nothing.
     */
    public static void ReportError(String errorMessage) 
    {
        googleAnalyticsHandler.ReportError(errorMessage);
        flurryAnalyticsHandler.ReportError(errorMessage);
    }

    public static void ReportItemPurchase(ShopItemType shopItemType)
    {
        googleAnalyticsHandler.ReportItemPurchase(shopItemType);
    }
}
