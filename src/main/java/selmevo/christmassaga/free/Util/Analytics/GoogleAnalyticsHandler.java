/*
 * Forwards game analytics calls to Google Analytics as event and screen-view hits, and echoes each
 * one through the inherited Log. OnCreateActivity obtains the shared GoogleAnalytics instance, and
 * OnStartActivity builds the static tracker that every Report method sends through, so both must
 * run before any report. Level reports build zero-padded labels from world and level numbers.
 * Other reports map enum values or arguments to fixed category, action and label strings.
 */
package selmevo.christmassaga.free.Util.Analytics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import selmevo.christmassaga.free.Shop.ShopItemType;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsHandler extends AnalyticsHandler {
    /**
     * Passed to newTracker each time OnStartActivity runs.
     */
    private static final String GA_PROPERTY_ID = "UA-XXXXXXXX-X";

    private static final boolean GA_IS_DRY_RUN = false;
    private static final String CAMPAIGN_SOURCE_PARAM = "utm_source";

    /**
     * Static, so it is shared by all handler instances; set in OnCreateActivity.
     */
    private static GoogleAnalytics analytics;
    /**
     * Static and replaced with a fresh tracker on every OnStartActivity.
     */
    private static Tracker mTracker;

    @Override
    protected String AnalyticsHandlerType() {
        return "GoogleAnalytics";
    }

    /**
     * Passes a null value, so the log line gets no value suffix.
     */
    public void ReportEvent(String eventCategory, String eventAction, String eventLabel) {
        ReportEvent(eventCategory, eventAction, eventLabel, null);
    }

    /**
     * Sends an event hit; the value only appears in the log.
     */
    public void ReportEvent(String eventCategory, String eventAction, String eventLabel, Long value) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(eventCategory)
                .setAction(eventAction)
                .setLabel(eventLabel)
                .build());
        // A value of 25 gives ":25", so the log reads "Ads:AdAction:CoinsEarned:25"; a null value
        // adds nothing.
        String valueString = value == null ? "" : ":" + value.toString();
        Log(eventCategory + ":" + eventAction + ":" + eventLabel + valueString);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ReportLevelStartedFirstTime(int worldId, int levelId) {
        // %02d pads each number to two digits: world 1, level 5 gives "World01_Level05". Numbers
        // of 100 or more print in full. The screen is reported before the event.
        String label = String.format("World%02d_Level%02d", worldId, levelId);
        ReportScreen(label);
        ReportEvent("Levels", "LevelPlayFirstTime", label);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ReportLevelRetry(int worldId, int levelId) {
        String label = String.format("World%02d_Level%02d", worldId, levelId);
        ReportScreen(label);
        ReportEvent("Levels", "LevelRetried", label);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ReportLevelReplayAfterSuccess(int worldId, int levelId) {
        String label = String.format("World%02d_Level%02d", worldId, levelId);
        ReportScreen(label);
        ReportEvent("Levels", "LevelReplayedAfterSuccess", label);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ReportLevelCompleted(int worldId, int levelId, int starsForThisAttempt) {
        // Stars are not padded: world 2, level 3 and 3 stars give "World02_Level03_Stars3".
        String label = String.format("World%02d_Level%02d_Stars%d", worldId, levelId, starsForThisAttempt);
        ReportEvent("Levels", "LevelCompletedStars", label);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ReportLevelFailed(int worldId, int levelId) {
        String label = String.format("World%02d_Level%02d", worldId, levelId);
        ReportEvent("Levels", "LevelFailed", label);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ReportLevelSkipped(int worldId, int levelId) {
        String label = String.format("World%02d_Level%02d", worldId, levelId);
        ReportEvent("Levels", "LevelSkipped", label);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ReportScreen(String screenName) {
        // The screen name stays set on the tracker, so later hits from this tracker carry it too.
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.AppViewBuilder().build());

        Log("Screen:" + screenName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ReportSocialActivity(SocialMediaActivity socialMediaActivity) {
        // Any value without a case sends nothing.
        switch(socialMediaActivity) {
            case VisitFacebookPage:
                ReportEvent("Social", "Visit", "VisitFacebookPage");
                break;
            case VisitRatingPage:
                ReportEvent("Social", "Visit", "VisitRatingPage");
                break;
            case VisitTwitterPage:
                ReportEvent("Social", "Visit", "VisitTwitterPage");
                break;
            default:
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ReportAdActivity(String adType, AdActivity adActivity) {

        // The label is adType joined to the activity name with no separator. Values without a case
        // send nothing.
        switch(adActivity) {
            case RequestFullScreenAd:
                ReportEvent("Ads", "AdAction", adType + "RequestFullScreenAd");
                break;
            case ShowFullScreenAd:
                ReportEvent("Ads", "AdAction", adType + "ShowFullScreenAd");
                break;
            case ClickFullScreenAd:
                ReportEvent("Ads", "AdAction", adType + "ClickFullScreenAd");
                break;
            case ShowOfferwall:
                ReportEvent("Ads", "AdAction", adType + "ShowOfferwall");
                break;
            case ShowOfferwallRequestedButFailed:
                ReportEvent("Ads", "AdAction", adType + "ShowOfferwallRequestedButFailed");
                break;
            case ShowFullScreenAdRequestedButFailed:
                ReportEvent("Ads", "AdAction", adType + "ShowFullScreenAdRequestedButFailed");
                break;
            default:
                break;
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ReportScoreloopActivity(ScoreloopActivity scoreloopActivity) {
        // GetName returns an empty string for an unmatched value, which would leave the label
        // empty.
        String actionLabel = ScoreloopActivity.GetName(scoreloopActivity);
        ReportEvent("Scoreloop", "ScoreloopAction", actionLabel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ReportScoreloopPurchaseActivity(String purchaseId, ScoreloopActivity scoreloopActivity) {
        String actionLabel = ScoreloopActivity.GetName(scoreloopActivity);
        // purchaseId and the action name are joined directly: "item1" with PurchaseSuccess gives
        // "item1PurchaseSuccess".
        ReportEvent("Scoreloop", "ScoreloopAction", purchaseId + actionLabel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ReportCoinsEarned(int coinsEarned) {
        // The coin count goes only into the value, which reaches the log but not the hit.
        ReportEvent("Ads", "AdAction", "CoinsEarned", (long)coinsEarned);
    }

    @Override
    public void ReportStarsRated(int stars) {
        // A rating of 4 gives the label "Stars_4".
        ReportEvent("Social", "Rate", "Stars_" + stars);
    }

    /**
     * Report is reminder triggered.
     * @param isStartedByReminder True if the game is started by reminder.
     */
    public void ReportIsStartedByReminder(boolean isStartedByReminder) {
        // When the value is false, nothing is sent or logged.
        if (isStartedByReminder) {
            ReportEvent("Ads", "AdAction", "StartedByReminder");
        }
    }

    @Override
    public void ReportItemPurchase(ShopItemType item) {
        ReportEvent("Shop", "Purchase", ShopItemType.GetKeyName(item));
    }

    @Override
    public void OnCreateActivity(Activity activity) {
        super.OnCreateActivity(activity);

        // Needs the activity passed here; the instance is later used by OnStartActivity to create
        // trackers.
        analytics = GoogleAnalytics.getInstance(activity);
    }

    @Override
    public void OnStartActivity() {
        super.OnStartActivity();

        // gameActivity is set by the base class, which is why super.OnStartActivity runs first.
        Intent intent = gameActivity.getIntent();

        // A new tracker is created on each start, replacing the previous one for all later
        // reports.
        mTracker = analytics.newTracker(GA_PROPERTY_ID);

        Uri intentUri = intent.getData();
        // When the launch intent carries a URI, its utm_ query parameters are attached to a view
        // hit as campaign data, and its path is logged.
        if (intentUri != null) {
            String source = intentUri.getPath();
            Log(source);
            mTracker.send(new HitBuilders.AppViewBuilder()
                    .setCampaignParamsFromUrl(intentUri.toString())
                    .build());
        } else {
            Log("Missing intent Uri");
        }

        // Every start sends one more view hit with custom dimension 1 set to "GooglePlay".
        mTracker.send(new HitBuilders.AppViewBuilder().setCustomDimension(1, "GooglePlay").build());
        mTracker.enableAdvertisingIdCollection(true);


        // The extra defaults to false when absent, so a normal launch reports nothing here.
        ReportIsStartedByReminder(
                intent.getBooleanExtra("StartedByReminder", false));
    }

    /**
     * Does nothing; the tracker stays in place until the next start replaces it.
     */
    @Override
    public void OnStopActivity() {

    }
}
