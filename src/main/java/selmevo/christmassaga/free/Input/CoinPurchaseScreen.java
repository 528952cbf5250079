/*
 * A popup layer for getting more coins: a background scaled to 750 px high holds offer buttons, a
 * live coin total and a close button. The whole background scales in from 0.8 to 1 over 0.2 s.
 * Each offer button comes from one helper that attaches it to the background and registers it for
 * touch, and the buttons are then spread across the background's width. The coin text is checked
 * on every frame update but rewritten only when the stored total changes. The two free buttons
 * either show an ad directly or show a message whose confirmation shows an ad.
 */
package selmevo.christmassaga.free.Input;

import android.content.DialogInterface;

import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Resources.MenuResources;
import selmevo.christmassaga.free.Shop.CoinPack;
import selmevo.christmassaga.free.UserDataManager;
import selmevo.christmassaga.free.Util.Ads.AdManager;
import selmevo.christmassaga.free.Util.MathUtil;
import selmevo.christmassaga.free.Util.Scoreloop.ScoreloopUtil;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class CoinPurchaseScreen extends Layer {
	final float backgroundHeight;
	final float completeOfferButtonHeight;
	final float viewAdButtonHeight;
	final float buyOptionButtonHeight;
	/**
	 * Parent of every button, the coin text and the close button. They scale in with it, and their
	 * positions are fractions of its size.
	 */
	Sprite backgroundSprite;
	
	public CoinPurchaseScreen(Scene parentScene) {
		super(parentScene);
		
		backgroundHeight =	750f;
		completeOfferButtonHeight = 500f;
		viewAdButtonHeight = 500f;
		buyOptionButtonHeight = 500f;
		
		backgroundSprite = new Sprite(0, 0, 
				MenuResources.Get().CoinPurchaseScreenBackground, ResourceManager.getInstance().vertexBufferObjectManager);
		MathUtil.SetScaledSize(backgroundSprite, backgroundHeight);
		
		// Each call returns a button that is already attached and registered for touch; the
		// references are kept only to lay the buttons out below.
		final GrowButton viewAdButton = AddGetCoinsButton("Free", "50", "View  Ad", new Runnable() {
			@Override
			public void run() {
				AdManager.ShowAdWithoutChecks(true);
			}
		});
		
		final GrowButton viewOffersButton = AddGetCoinsButton("Free", "1000+", "View  Offers", new Runnable() {
			@Override
			public void run() {
				MessageBox.ShowInfo("We are sorry. Offers are temporarily unavailable.\n" +
								"You can view an ad instead and earn more coins",
						new DialogInterface.OnClickListener() {					
							@Override
							public void onClick(DialogInterface dialog, int which) {
								AdManager.ShowAdWithoutChecks(true);
							}
				});
			
			}
		});
		
		if (!IsGoogleMarket()) {
			GrowButton buyButton = AddGetCoinsButton("Buy", "5000", "$0.99", new Runnable() {
				@Override
				public void run() {
					if (!IsGoogleMarket()) {
						MessageBox.ShowInfo("We are sorry but buying coins is not available for you.\n" +
								"Since this is downloaded from Google Play " +
								"you cannot buy using PayPal. You can view an ad instead and earn more coins.",
							new DialogInterface.OnClickListener() {					
								@Override
								public void onClick(DialogInterface dialog, int which) {
									AdManager.ShowAdWithoutChecks(true);
								}
						});
					} else {
						ScoreloopUtil.Purchase(CoinPack.Coins5000);
					}
				}
			});
			
			MathUtil.ArrangeHorizontally(0, backgroundSprite.getWidth(), 
					viewAdButton, viewOffersButton, buyButton);
		} else {
			// With two buttons, they share the middle 80% of the background's width, from 10% to
			// 90%.
			MathUtil.ArrangeHorizontally(backgroundSprite.getWidth() * 0.10f, backgroundSprite.getWidth() * 0.90f, 
					viewAdButton, viewOffersButton);
		}

		// The text buffer holds 11 characters, enough for any int coin total, sign included.
		coinsText = new Text(0, 0, FontResources.Get().FunnyFont, "000000", 11, ResourceManager.getInstance().vertexBufferObjectManager);
		backgroundSprite.attachChild(coinsText);
		
		// Must come after coinsText is created, because RefreshCoins writes and positions it.
		RefreshCoins();
		
		
		// Placed at the background's far corner (its width, height) and 100 px high. It works only
		// because it is registered as a touch area just below.
		GrowButton closeButton = new GrowButton(backgroundSprite.getWidth(), backgroundSprite.getHeight(),
				MathUtil.GetScaledWidth(MenuResources.Get().LevelSelectorCloseButton,100f),
				100f,
				MenuResources.Get().LevelSelectorCloseButton) {
			
			@Override
			public void onClick() {
				CoinPurchaseScreen.this.Close();
			}
		};
		backgroundSprite.attachChild(closeButton);
		registerTouchArea(closeButton);
		
		// Registered once and not looped, so the popup settles at full size.
		final ScaleModifier scaleIn = new ScaleModifier(0.2f, 0.8f ,1.0f);
		backgroundSprite.registerEntityModifier(scaleIn);
		this.attachChild(backgroundSprite);
	}
	
	/**
	 * Builds an offer button at 40% of the background's height with three labels. Its x is left at
	 * 0 for ArrangeHorizontally to set later.
	 */
	private GrowButton AddGetCoinsButton(String title, String coins, String price, final Runnable runnable) {
		GrowButton button = new GrowButton(0, backgroundSprite.getHeight() * 0.40f,
				MenuResources.Get().CoinPurchaseButtonBackground) {
			@Override
			public void onClick() {
				runnable.run();
			}
		};
		// Resizing comes before the labels are made because their positions read the button's new
		// width and height: 85%, 33% and 12% of the height for title, coins and price.
		button.SetButtonHeight(530f);
		Text textTitle = new Text(button.getWidth() / 2.0f, button.getHeight() * 0.85f, FontResources.Get().FunnyFont, title, ResourceManager.getInstance().vertexBufferObjectManager);
		MathUtil.SetScaledSize(textTitle, 100);
		button.attachChild(textTitle);	
		Text textCoins = new Text(button.getWidth() / 2.0f, button.getHeight() * 0.33f, FontResources.Get().FunnyFont, coins, ResourceManager.getInstance().vertexBufferObjectManager);
		MathUtil.SetScaledSize(textCoins, 90);
		button.attachChild(textCoins);	
		
		Text textPrice = new Text(button.getWidth() / 2.0f, button.getHeight() * 0.12f, FontResources.Get().FunnyFont, price, ResourceManager.getInstance().vertexBufferObjectManager);
		// The price is fitted into 70% of the button's width by 75 px, while title and coins are
		// scaled to fixed heights of 100 and 90 px.
		MathUtil.FitToBox(textPrice, button.getWidth() * 0.7f, 75f);
		button.attachChild(textPrice);
		
		backgroundSprite.attachChild(button);
		registerTouchArea(button);
		return button;
	}
	

	Text coinsText;
	/**
	 * Starts at -1 so the first RefreshCoins writes the text, unless the stored total is itself
	 * -1.
	 */
	int lastCoinCount = -1;
	/**
	 * Compares against the cached total so the text is refit and moved only on a change. For a
	 * total of 1250 the text becomes 1250, is fitted into 30% × 10% of the background, and is
	 * placed at 53% of its width and 89% of its height.
	 */
	protected void RefreshCoins() {
		int coinCount =  UserDataManager.GetTotalCoins();
		if (lastCoinCount != coinCount) {
			lastCoinCount = coinCount;
			
			coinsText.setText( "" + lastCoinCount);
			MathUtil.FitToBox(coinsText, backgroundSprite.getWidth() * 0.30f, backgroundSprite.getHeight() * 0.10f);
			coinsText.setX(backgroundSprite.getWidth() * 0.53f);
			coinsText.setY(backgroundSprite.getHeight() * 0.89f);
		}
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Running this on every frame lets coins added while the popup is open show up at once.
		RefreshCoins();
	}
	
	boolean IsGoogleMarket() {
		return "GooglePlay".compareTo("GooglePlay") == 0 ||
				"GooglePlayBeta".compareTo("GooglePlay") == 0;
	}
}
