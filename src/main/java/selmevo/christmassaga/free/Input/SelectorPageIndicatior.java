/*
 * Draws a horizontal row of pageCount indicator sprites centred on locationX, and marks the
 * current page by scaling up its indicator. The constructor builds the row once;
 * SelectedPageChanged only rescales the sprites already there.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.MenuResources;
import selmevo.christmassaga.free.Util.MathUtil;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * Page indicator for level / world selector.
 * Displayed horizontally.
 */
public class SelectorPageIndicatior extends Entity {

    int pageCount;
     float locationX;
     float locationY;

    int horizontalGap = 50;
    final float IndicatorHeight = 20;

    List<Entity> indicators = new ArrayList<Entity>();
    public SelectorPageIndicatior(int pageCount, float locationX, float locationY) {
        super();
        this.pageCount = pageCount;
        this.locationX = locationX;
        this.locationY = locationY;
        FillIndicatorBar();
    }

    public void SelectedPageChanged(int index){

        for (int i = 0; i < pageCount; i++) {
            // An index outside 0 to pageCount - 1 leaves every indicator at normal scale.
            if(i==index) indicators.get(i).setScale(1.5f);
            else indicators.get(i).setScale(1.0f);
        }
    }

    private void FillIndicatorBar(){

        // The width follows the indicator texture's aspect ratio at a height of 20.
        float indicatorWidth = MathUtil.GetScaledWidth(MenuResources.Get().SelectorIndicator.getWidth(),MenuResources.Get().SelectorIndicator.getHeight(),IndicatorHeight);
        // Centres the row: with 3 pages and a width of 20 the step is 70, so the indicators land
        // at locationX - 70, locationX and locationX + 70.
        float startX = locationX - (horizontalGap + indicatorWidth )*(pageCount-1)/2;

        // Removes the old sprites and clears the list first, so a rebuild does not leave
        // duplicates.
        detachChildren();
        indicators.clear();
        for (int i = 0; i < pageCount; i++) {
            float indX = startX +(horizontalGap + indicatorWidth )*i;
            Sprite indicatorSprite = new Sprite(indX,locationY,indicatorWidth,IndicatorHeight, MenuResources.Get().SelectorIndicator, ResourceManager.getInstance().vertexBufferObjectManager);
            indicators.add(indicatorSprite);
            attachChild(indicatorSprite);
        }
    }
}
