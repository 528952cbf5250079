/*
 * Displays one world as a tilted thumbnail: a picture 500 high on a slightly larger white
 * rectangle, rotated 10 degrees. A click scales it up and opens a LevelSelectorScreen for this
 * world as a child scene, except for world index 3, which calls SocialMediaHelper instead.
 * AttachLevelButtons separately builds a grid of 5 by 3 LevelSelectorButtons on this entity and
 * records them, so DetachLevelButtons can remove them.
 */
package selmevo.christmassaga.free.Input;

import selmevo.christmassaga.free.IMainMenuSceneServices;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.SocialMediaHelper;
import selmevo.christmassaga.free.Util.MathUtil;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.color.Color;

/***
 * Used to display world buttons in the main menu scene.
 */

public class World extends Entity {

    IMainMenuSceneServices mainMenuSceneServices;
    int worldIndex;
    List<LevelSelectorButton> levelSelectorButtons;
    /**
     * This is the total level count.
     */
    int levelCount = 0;
    ITextureRegion worldTextureRegion;
    final int levelSelectorButtonWidth = 150;
    final int levelSelectorButtonHeight = 200;
    final int worldHeight = 500;

    float cameraWidth;
    float cameraHeight;
    float worldIconRotation = 10;
    Sprite worldBackground;

    public World(IMainMenuSceneServices mainMenuSceneServices, int worldIndex, ITextureRegion worldTextureRegion) {
        super();

        levelSelectorButtons = new ArrayList<LevelSelectorButton>();

        this.mainMenuSceneServices = mainMenuSceneServices;
        this.worldIndex = worldIndex;
        this.worldTextureRegion = worldTextureRegion;

        cameraWidth = ResourceManager.getInstance().camera.getWidth();
        cameraHeight = ResourceManager.getInstance().camera.getHeight();
        // The width keeps the texture's aspect ratio at the fixed height of 500.
        float worldWidth = MathUtil.GetScaledWidth(worldTextureRegion.getWidth(), worldTextureRegion.getHeight(), worldHeight);
        worldBackground = new Sprite(0, 0, worldWidth, worldHeight, worldTextureRegion, ResourceManager.getInstance().vertexBufferObjectManager);

        float boundryWidth = 15;
        // The border is 15 larger in each dimension and is attached first, so it draws behind the
        // picture as a frame.
        Rectangle boundryRect = new Rectangle(0, 0, worldWidth + boundryWidth, worldHeight + boundryWidth, ResourceManager.getInstance().vertexBufferObjectManager);
        boundryRect.setColor(Color.WHITE);

        attachChild(boundryRect);
        attachChild(worldBackground);


        setRotation(worldIconRotation);
    }

    /***
     * Create level buttons and attach to this world
     * @param worldIndex
     * @param worldLevelStartIndex
     */
    public void AttachLevelButtons(int worldIndex, int worldLevelStartIndex) {
        levelCount = 15;

        int colCount = 5;
        // The count is fixed at 15 levels in 5 columns, which gives 3 rows.
        int rowCount = (int) Math.ceil(levelCount / (float) colCount);

        int hStartGap = 300;
        int vTopGap = 100;
        int vBottomGap = 100;


        // These locals shadow the camera-size fields, and worldIndex here comes from the
        // parameter, not the field.
        float cameraHeight = ResourceManager.getInstance().camera.getHeight();
        float cameraWidth = ResourceManager.getInstance().camera.getWidth();

        // The gaps fill the camera width left after the margins and buttons: for example, a camera
        // 1920 wide gives (1920 - 600 - 750) / 4 = 142.5 between columns.
        float hGap = (cameraWidth - hStartGap * 2 - colCount * levelSelectorButtonWidth) / (colCount - 1);
        float vGap = (cameraHeight - vTopGap - vBottomGap - rowCount * levelSelectorButtonHeight) / (rowCount - 1);

        // These offsets move the origin from this entity's centre to the camera's top-left corner,
        // so the top of row 0 sits 100 below the top edge.
        float worldXOffset = -cameraWidth / 2;
        float worldYOffset = cameraHeight / 2;

        for (int j = 0; j < rowCount; j++)
            for (int i = 0; i < colCount; i++) {

                float yPos = -j * (levelSelectorButtonHeight + vGap) - vTopGap - levelSelectorButtonHeight / 2 + worldYOffset;
                float xPos = i * (levelSelectorButtonWidth + hGap) + hStartGap + levelSelectorButtonWidth / 2 + worldXOffset;
                // Levels are numbered row by row from worldLevelStartIndex: row 1, column 2 with a
                // start of 15 gives 15 + 5 + 2 = 22.
                LevelSelectorButton levelSelectorButton = new LevelSelectorButton(mainMenuSceneServices, j * colCount + i + worldLevelStartIndex, worldIndex, xPos, yPos, levelSelectorButtonWidth, levelSelectorButtonHeight);
                attachChild(levelSelectorButton);

                levelSelectorButtons.add(levelSelectorButton);
            }
    }

    public void DetachLevelButtons() {

        if (levelSelectorButtons.size() > 0) {
            for (int i = 0; i < levelSelectorButtons.size(); i++) {
                levelSelectorButtons.get(i).detachSelf();
            }
        }
    }

    @Override
    public void setAlpha(float pAlpha) {
        // super.setAlpha changes only this entity's own colour, so the picture is set as well; the
        // border keeps its alpha.
        super.setAlpha(pAlpha);

        worldBackground.setAlpha(pAlpha);
    }

    public void OnClick(float x, float y) {

        // World index 3 opens no level selector.
        if (worldIndex == 3) SocialMediaHelper.ShowPeraliyanAppPage();
        else {
            setScale(1.1f);
            LevelSelectorScreen levelSelectorScreen = new LevelSelectorScreen(mainMenuSceneServices, worldTextureRegion, worldIndex, worldIconRotation);
            mainMenuSceneServices.ShowChildScene(levelSelectorScreen);
        }
    }

    /**
     * Opens the same level selector as OnClick, but without the scale-up and without the special
     * case for world index 3.
     */
    public void ShowLevelSelector() {

        LevelSelectorScreen levelSelectorScreen = new LevelSelectorScreen(mainMenuSceneServices, worldTextureRegion, worldIndex, worldIconRotation);
        mainMenuSceneServices.ShowChildScene(levelSelectorScreen);
    }
}
