package selmevo.christmassaga.free.Util.Analytics;

/**
 * The enumeration of Social Media activities.
 * Used for analytics.
 */
public enum SocialMediaActivity {
	/**
	 * Each value needs a case in ReportSocialActivity, or nothing is sent.
	 */
	VisitFacebookPage,
	VisitTwitterPage,
	VisitRatingPage
}
