package selmevo.christmassaga.free.Util.Analytics;

/**
 * The enumeration of Scoreloop activity names.
 */
public enum ScoreloopActivity {
    SubmitScoreRequest,
    ShowShop,
    ShowLeaderboard,
    ShowAchievements,
    PurchaseScreenRequest,
    PurchaseSuccess,
    PurchaseFailed;

    /**
     * Get the name of a Scoreloop activity.
     * @param entry A Scoreloop activity.
     * @return The name or an empty string if the activity is not found.
     */
    public static String GetName(ScoreloopActivity entry) {
        // Any value without a case returns the empty string, so each new constant needs its own
        // case here. A null entry throws NullPointerException at the switch.
        String name = "";
        switch(entry) {
            case SubmitScoreRequest:
                name = "SubmitScoreRequest";
                break;
            case ShowShop:
                name = "ShowShop";
                break;
            case ShowLeaderboard:
                name = "ShowLeaderboard";
                break;
            case ShowAchievements:
                name = "ShowAchievements";
                break;
            case PurchaseScreenRequest:
                name = "PurchaseScreenRequest";
                break;
            case PurchaseSuccess:
                name = "PurchaseSuccess";
                break;
            case PurchaseFailed:
                name = "PurchaseFailed";
                break;
            default:
                break;
        }
        
        return name;
    }
}
