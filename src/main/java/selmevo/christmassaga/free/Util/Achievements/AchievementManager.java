/*
 * Grants game-service awards through the Scoreloop singleton. TryToAddAchievement reads saved
 * progress, picks an award key and passes it to SetAchievement, which loads the achievement list
 * before awarding. The underscore-prefixed method instead connects the session user to a social
 * provider and, once connecting succeeds, submits a message to that provider aimed at the
 * session's game. All members are static, and the four key strings are the award identifiers sent
 * to the service.
 */
package selmevo.christmassaga.free.Util.Achievements;

import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.UserDataManager;

import com.scoreloop.client.android.core.controller.MessageController;
import com.scoreloop.client.android.core.controller.SocialProviderController;
import com.scoreloop.client.android.core.controller.SocialProviderControllerObserver;
import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.core.model.SocialProvider;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class AchievementManager {
	public static String LoyalityAchievementKey="loyalityachievement";
	public static String StarBusterAchievementKey="starbusterachievement";
	public static String SocialManAchievementKey="socialmanachievement";
	public static String CoinMasterAchievementKey="coinmasterachievement";
	
	/**
	 * Awarding is chained inside the load callback so it runs after the achievement list is
	 * fetched; the callback ignores both its value and its exception arguments.
	 */
	public static void SetAchievement(final String key)
	{
		{
			ScoreloopManagerSingleton.get().loadAchievements(new Continuation<Boolean>()
			{
				@Override
				public void withValue(Boolean value, Exception e) 
				{
					ScoreloopManagerSingleton.get().achieveAward(key,true, true);	
				}
			});
		}
	}
	/**
	 * Only world and level are read. When GetHighestUnlockedLevel(0) equals 4, the loyalty award
	 * is sent and the star check is skipped entirely.
	 */
	public static void TryToAddAchievement(int world,int level, int scoreLevel, int timeClearedInSeconds)
	{
		if(UserDataManager.GetHighestUnlockedLevel(0) == 4)
		{
			SetAchievement( LoyalityAchievementKey);
		}
		else
		{
			// Window of levels around the cleared one: level 5 scans levels 3 to 7, level 2 scans
			// 1 to 4, and level 1 scans 1 to 3.
			int startIndex = level >= 3 ? level-2:1;
			int endIndex = level + 3;
			int total = 0;
			for (int i = startIndex; i < endIndex && total < 3; i++) {
				// A level under 3 stars resets the count, and the loop stops once three 3-star
				// levels in a row are found: stars 3,3,3,1,3 give 3, stars 3,3,1,3,3 give 2.
				if(UserDataManager.GetLevelStars(world, i)>=3)
					total++;
				else
					total = 0;
			}
			
			if(total >=3)
			{
				SetAchievement( StarBusterAchievementKey);
			}
		}
	}
	
	
	public static void _TryToAddAchievement(int world,int level, int scoreLevel, int timeClearedInSeconds)
	{
		
		final SocialProvider facebookProvider = SocialProvider.getSocialProviderForIdentifier("com.facebook.v1");
		SocialProviderController ctrl = SocialProviderController.getSocialProviderController( ScoreloopManagerSingleton.get().getSession(), new SocialProviderControllerObserver(){

			@Override
			public void socialProviderControllerDidSucceed(SocialProviderController socialProviderController) 
			{
				MessageController msg = new MessageController(new MessageControllerObvserver(null, facebookProvider));
				msg.setTarget(ScoreloopManagerSingleton.get().getSession().getGame());
				msg.addReceiverWithUsers(facebookProvider, ScoreloopManagerSingleton.get().getSession().getUser());
				msg.setText("<a href=\"https://www.facebook.com//\">No? where<//a>");
				msg.submitMessage();
			}

			@Override
			public void socialProviderControllerDidFail(SocialProviderController socialProviderController, Throwable throwable) 
			{
				
			}

			@Override
			public void socialProviderControllerDidEnterInvalidCredentials(SocialProviderController socialProviderController) 
			{
				
			}

			@Override
			public void socialProviderControllerDidCancel(SocialProviderController socialProviderController) 
			{
				
			}
		}, facebookProvider); 
		
		// The message is only sent from the success callback, so when the user is already
		// connected, connect is not called and this method submits nothing.
		if (!facebookProvider.isUserConnected(ScoreloopManagerSingleton.get().getSession().getUser())) {
		    ctrl.connect(ResourceManager.getInstance().activity);
		}
	}
	
	
}
