/*
 * Builds the shop overlay: a centred frame with a coin counter, a buy-coins button, a close button
 * and a scrolling list of five upgrade rows. The constructor lays out the fixed parts, then
 * creates the scroll area and the sliding background before any row is added, because rows attach
 * to slidingBackground and the scroll callback reads it. Each row's purchase button calls
 * Purchase, which checks prerequisites and balance, stores the result through UserDataManager and
 * rebuilds that row's button. ScrollByYDistance moves slidingBackground, and its draw override
 * clips the rows to the scroll area's screen rectangle.
 */
package selmevo.christmassaga.free.Shop;

import android.content.DialogInterface;
import android.opengl.GLES20;

import selmevo.christmassaga.free.IMainMenuSceneServices;
import selmevo.christmassaga.free.Input.GrowButton;
import selmevo.christmassaga.free.Input.Layer;
import selmevo.christmassaga.free.Input.MessageBox;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Resources.MenuResources;
import selmevo.christmassaga.free.UserDataManager;
import selmevo.christmassaga.free.Util.Analytics.AnalyticsManager;
import selmevo.christmassaga.free.Util.MathUtil;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ShopScreen extends Layer {

	Sprite frame;
	
	ScrollArea scrollArea;
	/**
	 * Sum of the heights of the rows added so far, used by the lower scroll bound; five rows of
	 * 180 give 900.
	 */
	float scrollContentHeight;
	Entity slidingBackground;
	Text coinsText;
	
	final IMainMenuSceneServices mainMenuSceneServices;
	
	public ShopScreen(IMainMenuSceneServices mainMenuSceneServices, Scene parent) {
		super(parent);
		this.mainMenuSceneServices = mainMenuSceneServices;

		// Initialize layer properties
		setX(ResourceManager.getInstance().camera.getWidth() / 2);
		setY(ResourceManager.getInstance().camera.getHeight() / 2);		
		// Sizing the layer to the camera lets the frame use getWidth()/2 and getHeight()/2 as the
		// screen centre in layer coordinates.
		setWidth(ResourceManager.getInstance().camera.getWidth());
		setHeight(ResourceManager.getInstance().camera.getHeight());
		
		// Create frame
		ITextureRegion frameTexture = MenuResources.Get().ShopFrame;
		frame = new Sprite(
				getWidth()/2,
				getHeight()/2,
				frameTexture,
				ResourceManager.getInstance().vertexBufferObjectManager);
		// The frame height is fixed at 85% of the screen, and the width is then derived from the
		// texture size and that height.
		frame.setHeight(getHeight() * 0.85f);
		frame.setWidth(MathUtil.GetScaledWidth(frameTexture.getWidth(), frameTexture.getHeight(), frame.getHeight()));
		attachChild(frame);
		
		// Create coins text
		coinsText = new Text(
    			0,
    			0,
    			FontResources.Get().FunnyFont,
    			Integer.toString(UserDataManager.GetTotalCoins()),
    			ResourceManager.getInstance().vertexBufferObjectManager);
		// FitToBox runs before positioning, so the counter is sized into a box 20% of the frame
		// wide and 9% tall.
		MathUtil.FitToBox(coinsText, frame.getWidth() * 0.2f, frame.getHeight() * 0.09f);
		coinsText.setX(frame.getWidth() / 2);
		coinsText.setY(frame.getHeight() * 0.91f);
		frame.attachChild(coinsText);
		
		// Create "buy more coins button"
		GrowButton addCoinsButton = new GrowButton(frame.getWidth() * 0.63f, frame.getHeight() * 0.91f,
				MenuResources.Get().ShopCoinPurchaseButton) {				
			@Override
			public void onClick() {
				ShowCoinsScreen();
			}
		};
		addCoinsButton.SetButtonHeight(frame.getHeight() * 0.1f);
		frame.attachChild(addCoinsButton);
		// Buttons only receive clicks once registered as touch areas on the layer; attaching them
		// to the frame just draws them.
		registerTouchArea(addCoinsButton);
		
		// Create "close" button
		GrowButton closeButton = new GrowButton(frame.getWidth(), frame.getHeight(),
				MathUtil.GetScaledWidth(MenuResources.Get().LevelSelectorCloseButton, 100f), 100f,
				MenuResources.Get().LevelSelectorCloseButton){
			@Override
			public void onClick() {
				Close();
			}
		};
		// Placed at the frame's top-right corner, since AndEngine's y axis grows upward, with a
		// fixed height of 100.
		frame.attachChild(closeButton);
		registerTouchArea(closeButton);
		
		// These two calls must come before AddShopItem, which reads slidingBackground's width and
		// attaches to it.
		PrepareScrollArea();
		PrepareSlidingBackground();
		
		// Create shop items
		float spaceBetweenItems = 0;
		// The first row's centre sits half a row below slidingBackground's origin, and each later
		// row steps down one row, giving y = -90, -270, -450, -630, -810.
		float topY = - itemHeight / 2;
		float offsetBetweenItems = spaceBetweenItems + itemHeight;

		AddShopItem(
				topY,
				MenuResources.Get().Magnet,
				ShopItemType.Magnet);
		
		AddShopItem(
				topY - offsetBetweenItems,
				MenuResources.Get().SuperMagnet,
				ShopItemType.SuperMagnet);
		
		AddShopItem(
				topY - 2 * offsetBetweenItems,
				MenuResources.Get().UltraFastMagnet,
				ShopItemType.UltraFastMagnet);
		
		AddShopItem(
				topY - 3 * offsetBetweenItems,
				MenuResources.Get().DoubleJump,
				ShopItemType.DoubleJump);
		
		AddShopItem(
				topY - 4 * offsetBetweenItems,
				MenuResources.Get().TripleJump,
				ShopItemType.TripleJump);		
	}
	
	private void PrepareScrollArea() {
		// Create scroll area
		scrollArea = new ScrollArea(){			
            @Override
            public void ScrollByYDistance(float distanceY) {
            	// The drag distance is damped to 60% before clamping.
            	distanceY = distanceY * 0.6f;
            	
                // Check upper boundary. In this case shop items already scrolled up to the top and we need to stop right there
                if (slidingBackground.getY() + distanceY < frame.getHeight() * 0.8f) {
                	distanceY = frame.getHeight() * 0.8f - slidingBackground.getY();
                }
                
                // Check lower boundary so the last item does not scroll too far
                if (slidingBackground.getY() + distanceY - scrollContentHeight > frame.getHeight() * 0.25f) {
                	distanceY = frame.getHeight() * 0.25f + scrollContentHeight - slidingBackground.getY();
                }
 
                slidingBackground.setPosition(slidingBackground.getX(), slidingBackground.getY() + distanceY);
            }
		};
		registerTouchArea(scrollArea);
		scrollArea.setX(frame.getWidth()/2);
		// The scroll area is centred at 45% of the frame height and 75% tall, so it spans roughly
		// 7.5% to 82.5% of the frame.
		scrollArea.setY(frame.getHeight() * 0.45f);
		scrollArea.setWidth(frame.getWidth() * 0.9f);
		scrollArea.setHeight(frame.getHeight() * 0.75f);
		frame.attachChild(scrollArea);
	}
	
	private void PrepareSlidingBackground() {
		// Create sliding background
		slidingBackground = new Entity(){
            @Override
            protected void onManagedDraw(GLState pGLState, Camera pCamera) {
            	// Find lower left corner of scroll area on screen
            	float[] leftBottom = ShopScreen.this.scrollArea.convertLocalCoordinatesToSceneCoordinates(0, 0);
            	leftBottom = pCamera.getSurfaceCoordinatesFromSceneCoordinates(leftBottom);
            	float leftX = leftBottom[0];
            	float bottomY = leftBottom[1];

            	// Find upper right corner of scroll area on screen
            	float[] rightTop = ShopScreen.this.scrollArea.convertLocalCoordinatesToSceneCoordinates(
            			ShopScreen.this.scrollArea.getWidth(), ShopScreen.this.scrollArea.getHeight());
            	rightTop = pCamera.getSurfaceCoordinatesFromSceneCoordinates(rightTop);
            	float rightX = rightTop[0];
            	float topY = rightTop[1];

            	pGLState.pushProjectionGLMatrix();
            	pGLState.enableScissorTest();
            	// glScissor takes window coordinates with the origin at the bottom-left, so
            	// bottomY is flipped against the surface height, and the box height is bottomY -
            	// topY.
            	GLES20.glScissor((int)leftX, pCamera.getSurfaceHeight() - (int)bottomY,
            			(int)(rightX - leftX), (int)(bottomY - topY));

            	// Only this entity and its children, the shop rows, are drawn while the scissor
            	// box is active.
            	super.onManagedDraw(pGLState, pCamera);

            	// Disabling the test and restoring the matrix keeps later siblings from being
            	// clipped.
            	pGLState.disableScissorTest();
            	pGLState.popProjectionGLMatrix();
            }
        };
        slidingBackground.setWidth(frame.getWidth() * 0.9f);
        slidingBackground.setX(frame.getWidth()/2);
		// The starting Y equals the upper scroll bound, so the list opens at its top.
		slidingBackground.setY(frame.getHeight() * 0.8f);
		frame.attachChild(slidingBackground);
	}
	
	/**
	 * Java runs field initializers before the constructor body, so itemHeight is already 180 when
	 * the constructor uses it.
	 */
	float itemHeight = 180f;
	void AddShopItem(float y, ITextureRegion itemTexture, ShopItemType shopItemType) {
		// Each call grows the scrollable height, which widens the lower clamp in
		// ScrollByYDistance.
		scrollContentHeight += itemHeight;
		
		VertexBufferObjectManager vbo = ResourceManager.getInstance().vertexBufferObjectManager;
		
		// Create item background
		ITextureRegion itemBackgroundTexture = MenuResources.Get().ShopItemBackground;
		Sprite itemBackground = new Sprite(
				slidingBackground.getWidth()/2, y, slidingBackground.getWidth(), itemHeight,
				itemBackgroundTexture,
				vbo);
		slidingBackground.attachChild(itemBackground);		
		
		// Create item sprite
		float itemImageHeight = itemHeight * 0.8f;
		float itemImageWidth = MathUtil.GetScaledWidth(itemTexture, itemImageHeight);
		// x equals half the row height, so the icon sits centred in a square region at the row's
		// left end.
		Sprite item = new Sprite(
				itemBackground.getHeight() /2, itemBackground.getHeight() / 2,
				itemImageWidth, itemImageHeight,
				itemTexture,
				vbo);
		itemBackground.attachChild(item);

		// Create item text
		Text itemText = new Text(
    			0,
    			0,
    			FontResources.Get().FunnyFont,
    			ShopItemType.GetName(shopItemType),
    			vbo);
		MathUtil.FitToBox(itemText, itemBackground.getWidth() * 0.55f, itemBackground.getHeight() * 0.5f);
		// Text x is its centre, so adding half its scaled width puts the left edge at 17% of the
		// row width.
		itemText.setX(itemBackground.getWidth() * 0.17f + itemText.getWidthScaled() / 2);
		itemText.setY(itemBackground.getHeight() / 2);
		itemBackground.attachChild(itemText);
		
		// Create "buy" or "now owned" mark
		AddPurchaseButton(itemBackground, shopItemType);
	}
	
	void AddPurchaseButton(Entity itemBackground, ShopItemType shopItemType) {
		ITextureRegion itemPurchaseButtonTexture = MenuResources.Get().ShopItemPurchaseButton;
		float purchaseButtonHeight = itemHeight * 0.8f;
		float purchaseButtonWidth = MathUtil.GetScaledWidth(itemPurchaseButtonTexture, purchaseButtonHeight);
		// The button's right edge sits at 97% of the row width.
		GrowButton purchaseButton = new GrowButton(
				itemBackground.getWidth() * 0.97f  - purchaseButtonWidth / 2, itemHeight / 2,
				purchaseButtonWidth, purchaseButtonHeight,
				itemPurchaseButtonTexture){
			@Override
			public void onClick() {
				Purchase(this, shopItemType, ShopItemType.GetPrice(shopItemType));
			}
		};
		// Purchase reads the row back from the button's user data to replace the button in place.
		purchaseButton.setUserData(itemBackground);
		itemBackground.setUserData(purchaseButton);
		
		// Only unpurchased items show a coin and price and get a registered touch area; owned
		// items show a done mark and ignore touches.
		if (!UserDataManager.GetIsItemPurchased(shopItemType)) {
			// Create coin texture
			Sprite coinSprite = new Sprite(
					purchaseButton.getWidth() * 0.2f, purchaseButton.getHeight() / 2,
					MenuResources.Get().Coin,
		    		ResourceManager.getInstance().vertexBufferObjectManager);
			MathUtil.SetScaledSize(coinSprite, purchaseButtonHeight * 0.8f);
			purchaseButton.attachChild(coinSprite);
			
			// Create item price
		    Text priceText = new Text(
	    			0,
	    			purchaseButton.getHeight() / 2,
	    			FontResources.Get().FunnyFont,
	    			Integer.toString(ShopItemType.GetPrice(shopItemType)),
	    			ResourceManager.getInstance().vertexBufferObjectManager);
		    priceText.setX(purchaseButton.getWidth() * 0.66f);
		    priceText.setY(purchaseButton.getHeight() / 2);
			// The price is placed first and then fitted into a box 60% of the button wide and 50%
			// tall.
			MathUtil.FitToBox(priceText, purchaseButton.getWidth() * 0.6f, purchaseButton.getHeight() * 0.5f);
			purchaseButton.attachChild(priceText);
			
		    registerTouchArea(purchaseButton);
		} else {
			Sprite sprite = new Sprite(
					purchaseButton.getWidth() * 0.53f, purchaseButton.getHeight() / 2,
					MenuResources.Get().ShopItemPurchaseDone,
		    		ResourceManager.getInstance().vertexBufferObjectManager);
			MathUtil.SetScaledSize(sprite, MenuResources.Get().ShopItemPurchaseDone, purchaseButton.getHeight() * 0.7f);
			purchaseButton.attachChild(sprite);
		}
		
		itemBackground.attachChild(purchaseButton);
	}
	
	/**
	 * Enforces the upgrade chain: SuperMagnet needs Magnet, UltraFastMagnet needs SuperMagnet, and
	 * every other item is allowed; a refusal shows an info message.
	 */
	boolean CheckIsPurchaseAllowed(ShopItemType shopItemType) {
		boolean allow = false;
		
		if (shopItemType == ShopItemType.SuperMagnet) {
			if (!UserDataManager.GetIsItemPurchased(ShopItemType.Magnet)) {
				MessageBox.ShowInfo("You should buy the Magnet first");
			} else {
				allow = true;	
			}
		}
		else if (shopItemType == ShopItemType.UltraFastMagnet) {
			if (!UserDataManager.GetIsItemPurchased(ShopItemType.SuperMagnet)) {
				MessageBox.ShowInfo("You should buy the Magnet and upgrade it to Super Magnet first");
			} else {
				allow = true;					
			}
		} else {
			allow = true;	
		}
		
		return allow;
	}
	
	/**
	 * Passes Close a callback that opens the coin purchase screen.
	 */
	void ShowCoinsScreen() {
		Close(new Runnable(){
			@Override
			public void run() {
				mainMenuSceneServices.ShowCoinPurchaseScreen();
			}});
	}
	
	/**
	 * Prerequisites are checked before coins, so a blocked upgrade never reaches the balance
	 * check.
	 */
	private void Purchase(GrowButton purchaseButton, final ShopItemType shopItemType, int price) {
		if (!CheckIsPurchaseAllowed(shopItemType)){
			return;
		}
		int totalCoins = UserDataManager.GetTotalCoins();
		
		if (price <= totalCoins) {
			// The purchase is stored first and then the price is deducted; for example, 500 coins
			// and a price of 300 leave 200.
			UserDataManager.SetIsItemPurchased(shopItemType);
			UserDataManager.SetTotalCoins(totalCoins - price);
			Entity itemBackground = (Entity) purchaseButton.getUserData();
			// The old button is detached and unregistered, and the rebuilt one, now reading as
			// purchased, takes the owned form without a touch area.
			itemBackground.detachChild(purchaseButton);
			unregisterTouchArea(purchaseButton);
			AddPurchaseButton(itemBackground, shopItemType);
			
			// Update coins text
			coinsText.setText(Integer.toString(UserDataManager.GetTotalCoins()));
			
			MessageBox.ShowToast("Bought {0}", ShopItemType.GetName(shopItemType));
			AnalyticsManager.ReportItemPurchase(shopItemType);
		} else {
		    // Android dialogs must be created on the UI thread, so the question is posted through
		    // runOnUiThread.
		    ResourceManager.getInstance().activity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					MessageBox.ShowQuestion("You do not have enough coins to buy this. Would you like to get more coins ?", 
							new DialogInterface.OnClickListener() {						
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Clicking through the dialog closes the shop and opens the
									// coin purchase screen.
									ShowCoinsScreen();
								}
							});
				}});
		}
	}
}
