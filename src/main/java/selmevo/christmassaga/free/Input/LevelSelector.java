/*
 * Shows one world's levels as a strip of pages that can be swiped sideways, and snaps the strip so
 * that one page sits at the center. The scene sends touches through contains and onAreaTouched
 * into a ScrollDetector and a ClickDetector. The scroll callbacks move levelPageStrip by the drag
 * distance, the end of a scroll picks the nearest page and eases it to the center, and a click
 * goes to the page nearest the center. Page i sits at halfWidth * (i + 1) inside the strip, so
 * page i is centered when the strip's X is -i * halfWidth. Each frame, a page's alpha falls as it
 * moves away from the screen center.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.IMainMenuSceneServices;
import selmevo.christmassaga.free.Levels.LevelLoader;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.UserDataManager;
import selmevo.christmassaga.free.Util.MathUtil;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class LevelSelector extends Entity implements
        ITouchArea,
        ScrollDetector.IScrollDetectorListener,
        ClickDetector.IClickDetectorListener {
    // ===========================================================
    // Fields
    // ===========================================================
    float scrollStartX;

    /**
     * Y offset handed to the page indicator, which places it near the bottom of the screen.
     */
    int bottomButtonBarOffset = 20;

    /**
     * Used only to cap the starting page in the constructor; page creation reads
     * LevelLoader.LevelsInWorld instead.
     */
    int levelCountInWorld = 30;

    IMainMenuSceneServices mainMenuSceneServices;
    ILevelSelectorScreenServices levelSelectorScreenServices;

    int worldIndex;

    float cameraWidth;
    float cameraHeight;

    /**
     * Parent of every LevelPage, so moving this one entity scrolls all pages together.
     */
    Entity levelPageStrip;
    ArrayList<LevelPage> pages;

    ScrollDetector scrollDetecter;
    ClickDetector clickDetector;

    // temp variables
    float[] coordinates;

    SelectorPageIndicatior selectedPageIndicator;

    // ===========================================================
    // Constructors
    // ===========================================================
    public LevelSelector(IMainMenuSceneServices mainMenuSceneServices, ILevelSelectorScreenServices levelSelectorScreenServices, int worldIndex) {
        this.mainMenuSceneServices = mainMenuSceneServices;
        this.levelSelectorScreenServices = levelSelectorScreenServices;
        this.worldIndex = worldIndex;
        cameraWidth = ResourceManager.getInstance().camera.getWidth();
        cameraHeight = ResourceManager.getInstance().camera.getHeight();


        levelPageStrip = new Entity(0, 0);
        attachChild(levelPageStrip);

        pages = new ArrayList<LevelPage>();
        // The pages must exist before the indicator below, because the indicator is sized from
        // pages.size().
        AttachLevelPages();

        levelSelectorScreenServices.RegisterTouchArea(this);

        scrollDetecter = new ScrollDetector(this);
        clickDetector = new ClickDetector(this);

        coordinates = new float[2];

        selectedPageIndicator = new SelectorPageIndicatior(pages.size(), ResourceManager.getInstance().camera.getWidth() / 2, bottomButtonBarOffset);
        attachChild(selectedPageIndicator);

        // 15 levels per page
        int currentPage = UserDataManager.GetHighestUnlockedLevel(worldIndex) / LevelPage.ButtonsInPage;
        // Example, if ButtonsInPage were 15: highest unlocked level 29 gives page 1; level 30
        // gives page 2, which reaches 30 / 15 = 2 and is pulled back to page 1, the last page.
        if (currentPage >= levelCountInWorld / LevelPage.ButtonsInPage) {
            currentPage--;
        }
        // Runs last because it animates the strip and updates the indicator, and both are created
        // above.
        BringPageToCenter(currentPage);

    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    private void AttachLevelPages() {
        // Integer division builds only full pages, so levels past the last multiple of
        // ButtonsInPage get no page.
        int pageCount = LevelLoader.LevelsInWorld[worldIndex] / LevelPage.ButtonsInPage;
        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {

            LevelPage page = new LevelPage(worldIndex, pageIndex, mainMenuSceneServices);
            pages.add(page);
            // Pages are spaced half a camera width apart, with page 0 at the screen center while
            // the strip is at X 0, so neighbouring pages show at the left and right edges.
            page.setPosition(cameraWidth / 2 * (pageIndex + 1), cameraHeight / 2);
            levelPageStrip.attachChild(page);

            // Each page is also registered as a touch area of its own in the scene.
            levelSelectorScreenServices.RegisterTouchArea(page);
        }
    }

    @Override
    public boolean contains(float pX, float pY) {

        boolean isInside = false;

        // Points over the region the screen claims, its close button, are refused so that region
        // receives the touch instead.
        if (!levelSelectorScreenServices.RegionBelongs(pX, pY)) {
            // check for our area
            convertLocalCoordinatesToSceneCoordinates(getX(), getY(), coordinates);
            // The hit area is a camera-sized rectangle whose corner is this entity's position
            // converted to scene coordinates.
            if (MathUtil.Between(pX, coordinates[0], coordinates[0] + ResourceManager.getInstance().camera.getWidth()))
            {
                if (MathUtil.Between(pY, coordinates[1], coordinates[1] + ResourceManager.getInstance().camera.getHeight()))
                {
                    isInside = true;
                }
            }
        }
        return isInside;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        // Both detectors see every event, and the scroll callbacks reset the click detector, so a
        // drag does not also fire onClick.
        scrollDetecter.onManagedTouchEvent(pSceneTouchEvent);
        clickDetector.onManagedTouchEvent(pSceneTouchEvent);

        // Always consumes the touch, whatever the detectors made of it.
        return true;
    }

    @Override
    public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID,
                                float pDistanceX, float pDistanceY) {
        // scroll the page strip horizontally, stopping a snap still running
        levelPageStrip.clearEntityModifiers();
        levelPageStrip.setPosition(levelPageStrip.getX() + pDistanceX, levelPageStrip.getY());
        clickDetector.reset();
    }

    @Override
    public void onScroll(ScrollDetector pScollDetector, int pPointerID,
                         float pDistanceX, float pDistanceY) {

        levelPageStrip.setPosition(levelPageStrip.getX() + pDistanceX, levelPageStrip.getY());
        clickDetector.reset();

    }

    @Override
    public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,
                                 float pDistanceX, float pDistanceY) {

        int pageToFocus = GetPageCloseToCenter();

        // Clamps to an existing page: a fling past the last of 2 pages may give index 3, which
        // becomes 1, and a fling past the first gives a negative index, which becomes 0.
        int pageIndexValid = Math.min(Math.max(0, pageToFocus), pages.size() - 1);

        BringPageToCenter(pageIndexValid);
        clickDetector.reset();
    }

    void BringPageToCenter(int pageIndex) {
        float currentX = levelPageStrip.getX();
        float halfWidth = ResourceManager.getInstance().camera.getWidth() / 2;

        // Eases from the current X to -pageIndex * halfWidth over half a second; a new drag clears
        // this move in onScrollStarted.
        levelPageStrip.registerEntityModifier(
                new MoveXModifier(.5f, currentX, -pageIndex * halfWidth, EaseExponentialOut.getInstance())
        );
        // The indicator switches at once, before the move finishes.
        selectedPageIndicator.SelectedPageChanged(pageIndex);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // fade level pages by their distance from the screen center
        float levelSelectorAlpha = getAlpha();
        float halfWidth = ResourceManager.getInstance().camera.getWidth() / 2;
        for (LevelPage page : pages) {
            float distanceToCenter = Math.abs(levelPageStrip.getX() + page.getX() - halfWidth);
            if (distanceToCenter > halfWidth) {
                distanceToCenter = halfWidth;
            } else if (distanceToCenter < 0) {
                distanceToCenter = 0;
            }
            // Example with halfWidth 400: a page 100 off center gets 0.75 times the selector's
            // alpha, and a page 400 or more away gets 0.
            page.setAlpha((1 - distanceToCenter / halfWidth) * levelSelectorAlpha);
        }

    }

    /**
     * Inverts page scene X = strip X + halfWidth * (i + 1) and rounds: with halfWidth 400 and the
     * strip at -760, a point at 400 gives (760 + 400 - 400) / 400 = 1.9, which rounds to 2. The
     * result can fall outside the pages, so callers clamp it.
     */
    int GetPageCloseTo(float pSceneX) {
        float currentX = levelPageStrip.getX();
        float halfWidth = ResourceManager.getInstance().camera.getWidth() / 2;

        // index of the page whose position is nearest to pSceneX
        int pageIndex = Math.round((-currentX + pSceneX - halfWidth) / halfWidth);
        return pageIndex;
    }

    int GetPageCloseToCenter() {
        float halfWidth = ResourceManager.getInstance().camera.getWidth() / 2;
        return GetPageCloseTo(halfWidth);
    }

    @Override
    public void onClick(ClickDetector pClickDetector, int pPointerID,
                        float pSceneX, float pSceneY) {
        // The click-detector will automatically filter out swipes and scolls

        // Clamped as in onScrollFinished, for a strip still easing back from past either end.
        int pageInFocus = Math.min(Math.max(0, GetPageCloseToCenter()), pages.size() - 1);
        pages.get(pageInFocus).OnClick(pSceneX, pSceneY);
    }


    // ===========================================================
    // Methods
    // ===========================================================

    public void OnActivated() {
        int pageInFocus = GetPageCloseToCenter();
    }

    public void OnDeactivated() {
    }
}
