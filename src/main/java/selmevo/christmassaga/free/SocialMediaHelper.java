/*
 * Opens store, social and about pages and the rating prompts, mostly through Android view intents
 * and dialogs. TryToShowRatingDialog uses UserDataManager counters to decide whether to show the
 * in-game RatingScreen, and ShowRatingDialog is a separate dialog that sends the player to the
 * store listing. Dialogs are built on the UI thread through the activity that ResourceManager
 * holds. Visits to outside pages are reported to AnalyticsManager before they open, and
 * ShowWebContent is the shared helper that hands a URI to whatever app handles it.
 */
package selmevo.christmassaga.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.selmevo.christmassaga.free2.R;

import selmevo.christmassaga.free.Input.RatingScreen;
import selmevo.christmassaga.free.Util.Analytics.AdActivity;
import selmevo.christmassaga.free.Util.Analytics.AnalyticsManager;
import selmevo.christmassaga.free.Util.Analytics.SocialMediaActivity;

public class SocialMediaHelper {

	/**
	 * A market: URI opens only in an installed store app.
	 */
	static String AndroidMarketURL = "market://details?id=com.example.christmassaga.free2";
	private static String FacebookUrl ="https://www.facebook.com/ExampleGamePage";
	private static String TwitterUrl = "https://www.twitter.com/ExampleGamePage";
	private static String FacebookPageId ="YOUR_FACEBOOK_PAGE_ID";
	
	/**
	 * Points into the app's own assets folder and is loaded into the about dialog's WebView.
	 */
	static String AboutPageURL="file:///android_asset/index.html";
	
	public static void TryToShowRatingDialog(MainMenuScene menuScene)
	{
		// Skipped entirely once the player is marked as having rated.
		if(!UserDataManager.GetIsRated())
		{
			int totalPlayCount=UserDataManager.GetTotalPlayCount();
			int ratingRequestedPlayCount=UserDataManager.GetRateRequestedPlayCount();
			
			// All conditions must hold: more than two app starts, highest unlocked level of world
			// 0 above 15, more than four plays, and more than six plays since the last request.
			// With the last request at 10 plays, the prompt can come back at 17.
			if(UserDataManager.GetAppStartedTimes()>2 && UserDataManager.GetHighestUnlockedLevel(0)>15)
			{
			
			     if(totalPlayCount>4 )
			     {
				     if (totalPlayCount>ratingRequestedPlayCount+6)
				     {
				
					    // Recording the play count here puts the next prompt at least seven plays
					    // away, whatever the player picks on the screen.
					    UserDataManager.SetRateRequestedPlayCount(totalPlayCount);

		                RatingScreen ratingScreen= new RatingScreen(menuScene);
		                ratingScreen.Show();
		
				     }
			     }
		
			}
		}
	}
	
	public static void ShowRatingDialog() 
	{
		if(!UserDataManager.GetIsRated())
		{
			    final Activity christmasSagaActivity = ResourceManager.getInstance().activity;				     
				// Android dialogs must be built on the UI thread, so the builder runs in a posted
				// Runnable, and this method returns before the dialog shows.
				christmasSagaActivity.runOnUiThread(new Runnable() {
				  public void run() {
										
						AlertDialog.Builder builder = new AlertDialog.Builder(christmasSagaActivity);
						builder.setTitle("Santa Vs Grinch");
						
						builder.setMessage("Great!.\n"+
												"Would you like to rate Santa Vs Grinch in the market?"+
												"\n\n"+
												"We would give 500 coins if you do good.")
						.setPositiveButton("Of course!", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					        	   
					        	   // Set before launching, so the flag is already in place when
					        	   // the activity hands off to the store.
					        	   UserDataManager.SetIsRateRequested(true);
					        	   
					        	   AnalyticsManager.ReportSocialActivity(SocialMediaActivity.VisitRatingPage);
					        	   
					        	   Intent intent = new Intent(Intent.ACTION_VIEW);
					    		   intent.setData(Uri.parse(AndroidMarketURL));
					    		   try {
					    			   christmasSagaActivity.startActivity(intent);
					    		   } catch (ActivityNotFoundException e) {
					    			   // No market app opened, so there is no rating to confirm.
					    			   UserDataManager.SetIsRateRequested(false);
					    		   }
					    		    	        	      
					           }
					        })
					    .setNegativeButton("Maybe later...", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					        	   
					           }
					    }).setCancelable(false);
						  
						AlertDialog alert = builder.create();
						alert.show();				  
				  }
				});
		}
	}
	
	
	public static void ShowFacebookPage()
	{
		AnalyticsManager.ReportSocialActivity(SocialMediaActivity.VisitFacebookPage);
		
		// Open the Facebook app if installed, otherwise fall back to the browser
		try { 		
			// getPackageInfo throws when the app isn't installed, which jumps to the browser
			// fallback; any failure to launch the page URI ends up there as well.
			ResourceManager.getInstance().activity.getPackageManager().getPackageInfo("com.facebook.katana", 0 ); 
			Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/"+ FacebookPageId));
			ResourceManager.getInstance().activity.startActivity(fbIntent);
		} catch (Exception e) {
			ShowWebContent(FacebookUrl);
		}
	}
	
	public static void ShowTwitterPage(){
		AnalyticsManager.ReportSocialActivity(SocialMediaActivity.VisitTwitterPage);
		ShowWebContent(TwitterUrl);
	}
	
	public static void ShowAboutPage()
	{
		ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {
		  public void run() {
								
				AlertDialog.Builder builder = new AlertDialog.Builder(ResourceManager.getInstance().activity);
				// The button has no action of its own; the dialog closes itself when the button is
				// tapped.
				builder.setPositiveButton("Back", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {				        	        
					}});
				builder.setIcon(R.drawable.ic_launcher);
				builder.setTitle("Santa Vs Grinch");		
				
				// The inflated layout must contain a WebView with id webViewHost for the lookup
				// and loadUrl below.
				final View webViewHolder = LayoutInflater.from(ResourceManager.getInstance().activity).inflate(R.layout.empty_web_view, null);
						
				builder.setView(webViewHolder);
				WebView webview = (WebView)webViewHolder.findViewById(R.id.webViewHost);		
				webview.loadUrl(AboutPageURL);	
				
				AlertDialog alert = builder.create();			
				alert.show();			  
		  }
		});

	
	}
	
    public static void ShowPeraliyanAppPage(){
        // Reported as a full-screen ad click before the store listing opens through
        // ShowWebContent.
        AnalyticsManager.ReportAdActivity("Peraliyan",AdActivity.ClickFullScreenAd);
        String peraliyanUrl = "market://details?id=com.example.peraliyan.free&referrer=utm_source%3DInsideSantaApp%26utm_medium%3DMoreLevelsPage";
		ShowWebContent(peraliyanUrl);
	}
	
	/**
	 * Runs on the caller's thread. If no app handles the URL's scheme, nothing opens.
	 */
	private static void ShowWebContent(String url)
	{
		final Activity christmasSagaActivity = ResourceManager.getInstance().activity;
		// ACTION_VIEW lets Android choose the handler by the URI's scheme: a store app for market:
		// and a browser for https:.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		try {
			christmasSagaActivity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
		
	}

}
