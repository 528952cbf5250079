/*
 * Turns each report into a Flurry event. Report methods put key/value pairs into the shared
 * parameters map through PushEventParameter and then call ReportEvent, which sends the event id
 * with that map, writes it to the log and replaces the map with an empty one, so pushes and their
 * ReportEvent must run back to back. Level start reports first send a ScreenShown event for the
 * level, and the Flurry session is opened and closed from the activity start and stop hooks using
 * gameActivity.
 */
package selmevo.christmassaga.free.Util.Analytics;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Iterator;

public class FlurryAnalyticsHandler extends AnalyticsHandler 
{
	/**
	 * Parameters pending for the next ReportEvent call; any left here are attached to whichever
	 * event is sent next.
	 */
	HashMap<String, String> parameters = new HashMap<String, String>();

	@Override
	protected String AnalyticsHandlerType() { return "FlurryAnalytics";	}
	
	public void ReportEvent(String eventID)
	{
		FlurryAgent.logEvent(eventID, parameters);
		
		//log parameters
		Iterator<String> keyIterator = parameters.keySet().iterator();
		// Builds e.g. "Event:LevelFailed[World=1,Level=7,]", with keys in HashMap iteration order
		// and a comma after each pair.
		String message = "Event:" + eventID + "[";
		while(keyIterator.hasNext())
		{
			String key = keyIterator.next();
			message += key + "=" + parameters.get(key) + ",";
		}
		message += "]";
		Log(message);
		
		// A new map rather than clear(), so the map already handed to FlurryAgent.logEvent is not
		// emptied.
		parameters = new HashMap<String, String>();
	}
	
	@Override
	public void ReportLevelStartedFirstTime(int worldIndex, int levelIndex) 
	{
		//simulate view on screen
		String screenName = String.format("World%02d_Level%02d", worldIndex, levelIndex);	
		// ReportScreen sends and empties the map before World and Level are pushed; pushing them
		// first would attach them to the ScreenShown event instead. World 1, level 7 gives the
		// screen name "World01_Level07".
		this.ReportScreen(screenName);
		
		PushEventParameter("World",Integer.toString(worldIndex));
		PushEventParameter("Level", Integer.toString(levelIndex));
		ReportEvent("LevelPlayFirstTime");
	}

	@Override
	public void ReportLevelRetry(int worldIndex, int levelIndex) 
	{
		//simulate view on screen
		String screenName = String.format("World%02d_Level%02d", worldIndex, levelIndex);
		this.ReportScreen(screenName);
		
		PushEventParameter("World",Integer.toString(worldIndex));
		PushEventParameter("Level", Integer.toString(levelIndex));
		ReportEvent("LevelRetried");
	}

	@Override
	public void ReportLevelReplayAfterSuccess(int worldIndex, int levelIndex) 
	{
		//simulate view on screen
		String screenName = String.format("World%02d_Level%02d", worldIndex, levelIndex);
		this.ReportScreen(screenName);
		PushEventParameter("World",Integer.toString(worldIndex));
		PushEventParameter("Level", Integer.toString(levelIndex));
		ReportEvent("LevelReplayedAfterSuccess");
	}

	@Override
	public void ReportLevelCompleted(int worldIndex, int levelIndex, int stars) 
	{
		PushEventParameter("World",Integer.toString(worldIndex));
		PushEventParameter("Level", Integer.toString(levelIndex));
		PushEventParameter("Stars",Integer.toString(stars));
		ReportEvent("LevelCompletedStars");
	}

	@Override
	public void ReportLevelFailed(int worldIndex, int levelIndex) 
	{
		PushEventParameter("World",Integer.toString(worldIndex));
		PushEventParameter("Level", Integer.toString(levelIndex));
		ReportEvent("LevelFailed");
	}

	@Override
	public void ReportLevelSkipped(int worldIndex, int levelIndex) 
	{
		PushEventParameter("World",Integer.toString(worldIndex));
		PushEventParameter("Level", Integer.toString(levelIndex));
		ReportEvent("LevelSkipped");
	}
	
	@Override
	public void ReportScreen(String screenName) 
	{
		PushEventParameter("ScreenName",screenName);
		ReportEvent("ScreenShown");
	}
	
	
	@Override
	public void ReportSocialActivity(SocialMediaActivity activity) 
	{
		// Only these three values send an event, with no parameters; any other value sends
		// nothing.
		switch(activity)
		{
			case VisitFacebookPage: ReportEvent("VisitFacebookPage"); break;
			case VisitTwitterPage: ReportEvent("VisitTwitterPage");  break;
			case VisitRatingPage: ReportEvent("VisitRatingPage"); break;
		}
	}

	@Override
	public void ReportAdActivity(String adProviderName, AdActivity status) 
	{
		switch(status)
		{
			// The event id is the provider name followed by the constant's name, e.g. the provider
			// name plus "ShowFullScreenAd".
			case RequestFullScreenAd: ReportEvent(adProviderName + "RequestFullScreenAd");  break;
			case ShowFullScreenAd: ReportEvent(adProviderName + "ShowFullScreenAd"); break;
			case ClickFullScreenAd: ReportEvent(adProviderName + "ClickFullScreenAd");  break;
	        case ShowOfferwall: ReportEvent(adProviderName + "ShowOfferwall");  break;    
	        case ShowOfferwallRequestedButFailed: ReportEvent(adProviderName + "ShowOfferwallRequestedButFailed");  break;
	        case ShowFullScreenAdRequestedButFailed: ReportEvent(adProviderName + "ShowFullScreenAdRequestedButFailed");  break;
		}
	}

    @Override
    public void ReportScoreloopActivity(ScoreloopActivity activity) 
    {
        String actionName = ScoreloopActivity.GetName(activity);
        ReportEvent("ScoreloopAction" + actionName);
    }

    @Override
    public void ReportScoreloopPurchaseActivity(String packageKey, ScoreloopActivity activity) 
    {
        String actionName = ScoreloopActivity.GetName(activity);
        // The package key sits between the "ScoreloopAction" prefix and the action name from
        // ScoreloopActivity.GetName.
        ReportEvent("ScoreloopAction" + packageKey + actionName);
    }

	@Override
	public void ReportCoinsEarned(int coinsEarned) 
	{
		PushEventParameter("Coins", Integer.toString(coinsEarned));
        ReportEvent("CoinsEarned");
	}
	
	@Override
	public void OnStartActivity()
	{
		super.OnStartActivity();
		// Uses the activity stored by OnCreateActivity, so that must have run first.
		FlurryAgent.onStartSession(gameActivity, "FLURRY_API_KEY");
		Log("Activity Started");		
	}
	
	@Override
	public void OnStopActivity()
	{
		super.OnStopActivity();
		FlurryAgent.onEndSession(gameActivity);
		Log("Activity Stopped");		
	}
	
	void PushEventParameter(String key, String value) { parameters.put(key, value); }

	@Override
	public void ReportStarsRated(int stars) 
	{
		PushEventParameter("Stars", Integer.toString(stars));
		ReportEvent("Rating");		 
	}
}
