/*
 * Shows a rating panel with two captions and five star buttons, growing from 80% to full size over
 * 0.2 seconds. A tap on a star reports the rating, fills the stars up to the tapped one and
 * removes the touch area of every star. After a one-second delay, CloseRatingScreen opens the
 * rating dialog for four or five stars, or shows a thank-you message for fewer. The layer closes
 * right after the rating dialog call, or once the thank-you message is dismissed.
 */
package selmevo.christmassaga.free.Input;

import android.content.DialogInterface;

import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Resources.MenuResources;
import selmevo.christmassaga.free.SocialMediaHelper;
import selmevo.christmassaga.free.Util.Analytics.AnalyticsManager;
import selmevo.christmassaga.free.Util.MathUtil;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * This Screen Requests for a app rating.
 */
public class RatingScreen extends Layer {


    Sprite backgroundSprite;
    GrowButton starButtons[];

    public RatingScreen(Scene parentScene) {
        super(parentScene);
        backgroundSprite = new Sprite(0, 0, MenuResources.Get().RatingScreenBackground, ResourceManager.getInstance().vertexBufferObjectManager);
        MathUtil.SetScaledSize(backgroundSprite,600);

        // Children of the background use its local coordinates, so an x of half its width centres
        // the text; 29 is the text's character capacity, which fits this 29-character caption.
        Text enjoyText = new Text(backgroundSprite.getWidth()/2,0,FontResources.Get().FunnyFont,"Looks like you are enjoying !",29, ResourceManager.getInstance().vertexBufferObjectManager);
        MathUtil.FitToBox(enjoyText,backgroundSprite.getWidth()*0.95f,150);
        // Moves the caption down from the top edge by its own scaled height.
        enjoyText.setY(backgroundSprite.getHeight()-enjoyText.getHeightScaled());
        backgroundSprite.attachChild(enjoyText);

        Text rateRequestText = new Text(backgroundSprite.getWidth()/2,0,FontResources.Get().FunnyFont,"How much would you rate us ?",29, ResourceManager.getInstance().vertexBufferObjectManager);
        MathUtil.FitToBox(rateRequestText,backgroundSprite.getWidth()*0.80f,120);
        rateRequestText.setY(backgroundSprite.getHeight()*0.70f-rateRequestText.getHeightScaled()/2);
        backgroundSprite.attachChild(rateRequestText);

        starButtons = new GrowButton[5];
        for(int i=0;i<5;i++){
            starButtons[i] = CreateStarButton(i);
        }
        // Spaces the stars between 10% and 90% of the background width.
        MathUtil.ArrangeHorizontally(backgroundSprite.getWidth()*0.1f,backgroundSprite.getWidth()*0.9f,starButtons);

        ScaleModifier scaleIn = new ScaleModifier(0.2f,0.8f,1.0f);
        backgroundSprite.registerEntityModifier(scaleIn);

        attachChild(backgroundSprite);
    }


    GrowButton CreateStarButton(int index) {
        GrowButton starButton = new GrowButton(backgroundSprite.getWidth(),backgroundSprite.getHeight(),MenuResources.Get().LevelStar) {
            public void onClick() {
                // The tag holds the star's 0-based position, which CreateStarButton sets.
                OnClickStar(getTag());
            }
        };
        // Tile 1 is the unfilled look; OnClickStar switches tapped stars to tile 0.
        starButton.SetTileIndex(1);
        starButton.SetButtonHeight(200);
        starButton.setY(backgroundSprite.getHeight()*0.3f);
        starButton.setTag(index);
        registerTouchArea(starButton);
        backgroundSprite.attachChild(starButton);
        return starButton;
    }

    void OnClickStar(final int starIndex){
        AnalyticsManager.ReportStarsRated(starIndex+1);
        // Fills the tapped star and every star before it: tapping index 2 fills indices 0, 1 and 2
        // and reports 3 stars.
        for(int i=0;i<=starIndex;i++){
            starButtons[i].SetTileIndex(0);
        }
        // Only the first tap rates; the stars take no more taps.
        for(GrowButton starButton : starButtons){
            unregisterTouchArea(starButton);
        }
        // The one-second delay runs on the layer itself before CloseRatingScreen is called.
        registerEntityModifier(new DelayModifier(1){
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                CloseRatingScreen(starIndex);
            }
        });
    }

    void CloseRatingScreen(int starIndex){
        // Indices 3 and 4 mean four or five stars.
        if(starIndex==4 || starIndex==3) {
            SocialMediaHelper.ShowRatingDialog();
            Close();
        }
        else{     MessageBox.ShowInfo("Great! Thanks.", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Close();
            }
        });}

    }



}
