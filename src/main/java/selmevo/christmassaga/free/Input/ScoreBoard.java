/*
 * Places a coin icon with its count, the score and three star icons in one row along the top of
 * the HUD, all at the height sY just below the camera's top edge. The texts and stars are kept as
 * fields, so SetScore, SetCoins and SetStars can update them in place later.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.ChristmasSagaCamera;
import selmevo.christmassaga.free.IGameSceneServices;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.FontResources;
import selmevo.christmassaga.free.Resources.WorldCommonResources;
import selmevo.christmassaga.free.Util.MathUtil;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * Score Board contains stars count, Coin Count and Score
 */

public class ScoreBoard {

    IGameSceneServices gameSceneServices;
    Text scoreText;
    Text coinsText;
    TiledSprite[] stars;

    Entity starBoard;

    public ScoreBoard(IGameSceneServices gameSceneServices, VertexBufferObjectManager vbom) {
        this.gameSceneServices = gameSceneServices;


        ChristmasSagaCamera zoomCamera = ResourceManager.getInstance().camera;

        Sprite coinSprite = new Sprite(100, 0, WorldCommonResources.Get().Coin, vbom);
        MathUtil.SetScaledSize(coinSprite, 80);
        // One coin height below the camera height; every HUD item here uses this as its y.
        float sY = zoomCamera.getHeight() - coinSprite.getHeight();
        coinSprite.setY(sY);
        this.gameSceneServices.GetHud().attachChild(coinSprite);


        // Both texts are created with a five-character placeholder and a five-character capacity,
        // and they are fitted while holding it, so their scale is set for five digits.
        coinsText = new Text(0, 0, FontResources.Get().FunnyFont, "00000", 5, vbom);
        scoreText = new Text(0, 0, FontResources.Get().FunnyFont, "00000", 5, vbom);
        coinsText.setHorizontalAlign(HorizontalAlign.LEFT);

        MathUtil.FitToBox(coinsText, 350, 80);
        MathUtil.FitToBox(scoreText, 450, 100);

        // Puts the centre of the count half its width past the coin's right edge, so the text
        // starts where the coin ends.
        coinsText.setPosition(coinSprite.getX() + coinSprite.getWidth() / 2 + coinsText.getWidthScaled() / 2, sY);

        scoreText.setPosition(zoomCamera.getWidth() / 2, sY);

        this.gameSceneServices.GetHud().attachChild(coinsText);
        this.gameSceneServices.GetHud().attachChild(scoreText);


        stars = new TiledSprite[3];

        float starSize = 100;
        // The row is 100 × 1.2 × 3.4 = 408 wide, so the stars start 408 from the right and sit 120
        // apart, at sX, sX + 120 and sX + 240.
        float totalStarsWidth = starSize * 1.2f * 3.4f;
        float sX = zoomCamera.getCameraSceneWidth() - totalStarsWidth;

        for (int i = 0; i < 3; i++) {

            TiledSprite star = new TiledSprite(sX + starSize * 1.2f * i, sY, WorldCommonResources.Get().LevelStars, vbom);
            MathUtil.SetScaledSize(star, WorldCommonResources.Get().LevelStars.getTextureRegion(0), starSize);
            star.setCurrentTileIndex(1);
            this.gameSceneServices.GetHud().attachChild(star);

            stars[i] = star;
        }
    }


    public void SetScore(int score) {
        scoreText.setText("" + score);
    }

    public void SetStars(int s)
    {
        for (int i = 0; i < 3; i++) {
              // Stars with an index below s take tile 0 and the rest take tile 1: s of 2 fills the
              // first two, s of 0 or less fills none, and 3 or more fills all.
              stars[i].setCurrentTileIndex(i<s?0:1);
        }
    }

    public void SetCoins(int coins) {
        coinsText.setText(""+coins);
    }
}
