/*
 * Loads one level from a binary asset into a list of element records plus an end position, and
 * builds the world's scrolling background. LoadLevel opens the level file, hands the stream to
 * DeserializeLevelData, then picks the world's layer list from backgroundsSet.
 * GetGameElementCount, GetGameElement and GetBackground only read the fields LoadLevel fills, so
 * LoadLevel has to run first. GetBackground turns each layer into a scaled entity and wraps the
 * layers in a ParallaxBackground that follows the camera's horizontal movement.
 */
package selmevo.christmassaga.free.Levels;

import android.os.Environment;
import android.util.Pair;

import selmevo.christmassaga.free.Elements.GameElementType;
import selmevo.christmassaga.free.Elements.StitchedEntity;
import selmevo.christmassaga.free.ResourceManager;
import selmevo.christmassaga.free.Resources.World0Resources;
import selmevo.christmassaga.free.Resources.World1Resources;
import selmevo.christmassaga.free.Resources.World2Resources;
import selmevo.christmassaga.free.Util.Analytics.AnalyticsManager;
import selmevo.christmassaga.free.Util.MathUtil;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class LevelLoader
{
    // Coins needed to skip each level
    public static final int[] LevelSkipCoinCounts = new int[]{
            10,20,30,40,50,60,70,80,90, 100,
            200,300,400,500,500,
            1000,1000,1000,1000,1000,
            1500,1500,1500,1500,1500,
            1500,1500,1500,1500,1500,
            1500};

    /**
     * Each pair is a layer type and the parallax factor that GetBackground gives its
     * ParallaxEntity; World0's back layer at 0.05 shifts a quarter as far as its front layer at
     * 0.2 for the same parallax value.
     */
    public static ArrayList<Pair<LevelItemType, Float>> backgroundsWorld0 = new ArrayList<Pair<LevelItemType, Float>>(Arrays.asList(
            new Pair<>(LevelItemType.World0BackgroundLayer0, 0.05f),
            new Pair<>(LevelItemType.World0BackgroundLayer1, 0.2f)));

    public static ArrayList<Pair<LevelItemType, Float>> backgroundsWorld1 = new ArrayList<Pair<LevelItemType, Float>>(Arrays.asList(
            new Pair<>(LevelItemType.World1BackgroundLayer0, 0.3f)));

    public static ArrayList<Pair<LevelItemType, Float>> backgroundsWorld2 = new ArrayList<Pair<LevelItemType, Float>>(Arrays.asList(
            new Pair<>(LevelItemType.World2BackgroundLayer0, 0.3f)));

    public static int[] LevelsInWorld = new int[]{30,30,30,30};

    /**
     * Pairs an integer with each world's running platform type, listed in world order 0 to 2.
     */
    public static ArrayList<Pair<Integer, LevelItemType>> RoadPlatformBlocks = new ArrayList<Pair<Integer, LevelItemType>>(Arrays.asList(
            new Pair<>(1000, LevelItemType.World0RunningPlatform),
            new Pair<>(400, LevelItemType.World1RunningPlatform),
            new Pair<>(865, LevelItemType.World2RunningPlatform)));

    /**
     * Indexed by world number, so LoadLevel accepts a worldIndex of 0 to 2 only, and any other
     * index makes get throw IndexOutOfBoundsException. The entries are the static lists
     * themselves, not copies.
     */
    static final ArrayList<ArrayList<Pair<LevelItemType, Float>>> backgroundsSet;
    static
    {
        backgroundsSet = new ArrayList<ArrayList<Pair<LevelItemType, Float>>>();
        backgroundsSet.add(backgroundsWorld0);
        backgroundsSet.add(backgroundsWorld1);
        backgroundsSet.add(backgroundsWorld2);
    }

    /**
     * Replaced with a new list on each DeserializeLevelData call, and null until a level has been
     * read.
     */
    ArrayList<GameElementLevelData> currentGameElementLevelData;

    ArrayList<Pair<LevelItemType, Float>> currentBackgroundImagesLevelData;

    /**
     * Read as the final float of the level file, after every element record.
     */
    public float LevelEnd;

    WorldResourceData[] worldResourceData;
    /**
     * Reads one level file into the element list and picks the parallax layers for the world. The
     * file is closed either way. On an IOException the error is reported and loading goes on, so
     * the element list keeps whatever was read before the failure.
     */
    public void LoadLevel(int worldIndex, int levelIndex)
    {
        try
        {
            String mode = "assets";

            InputStream fileInputStream = null;
            if (mode.compareTo("assets") == 0)
            {
                String assetsPathTemplate = "levels/World%d/%d.lvl";
                // For world 1, level 7 this gives levels/World1/7.lvl.
                String assetsFullLevelPath = String.format(assetsPathTemplate, worldIndex, levelIndex);
                fileInputStream = ResourceManager.getInstance().activity.getAssets().open(assetsFullLevelPath);
            }
            else
            {
                String homeLevelPathTemplate = Environment.getExternalStorageDirectory().getAbsolutePath() + "/home/downloads/tmp.lvl";
                fileInputStream = new FileInputStream(homeLevelPathTemplate);
            }

            DataInputStream levelInputStream = new DataInputStream(fileInputStream);

            try {
                DeserializeLevelData(levelInputStream);
            } finally {
                // Closing the stream here releases the asset even when deserialization throws
                // partway through a record.
                fileInputStream.close();
            }
        } catch (IOException e) {
            String errorMessagePrefix = MessageFormat.format("W{0}L{1} loading error:", worldIndex, levelIndex);

            AnalyticsManager.ReportError(errorMessagePrefix + e.getMessage());

            e.printStackTrace();
        }

        // This runs after the catch, so the world's layers are chosen even when reading the file
        // failed.
        currentBackgroundImagesLevelData = backgroundsSet.get(worldIndex);
    }

    /**
     * Reads the big-endian layout that DataInputStream expects: an int count, then per element an
     * int type, five floats (x, y, width, height, angle) and an int key, and finally the LevelEnd
     * float. A plain record is therefore 4 + 20 + 4 = 28 bytes.
     */
    void DeserializeLevelData(DataInputStream levelInputStream) throws IOException {
        currentGameElementLevelData = new ArrayList<GameElementLevelData>();
        // The count comes first and fixes how many records follow; a count of zero or less skips
        // the loop and goes straight to LevelEnd.
        int count = levelInputStream.readInt();
        for (int i = 0; i < count; ++i) {
            int levelItemTypeValue = levelInputStream.readInt();
            LevelItemType elementLevelItemType = LevelItemType.FromInt(levelItemTypeValue);

            float x = levelInputStream.readFloat();
            float y = levelInputStream.readFloat();

            float width = levelInputStream.readFloat();
            float height = levelInputStream.readFloat();
            float angle = levelInputStream.readFloat();
            int keyValue = levelInputStream.readInt();

            // These are the defaults for every element type except TextAction, which alone carries
            // text and a stop time.
            String additionalString = "";
            int secondsToStop = 0;

            switch (elementLevelItemType) {
                case TextAction:
                    // The text is a length-prefixed UTF-8 byte run followed by an int; with a
                    // length of 5 the record grows to 28 + 4 + 5 + 4 = 41 bytes.
                    int textLength = levelInputStream.readInt();
                    byte[] stringBytes = new byte[textLength];
                    for (int index = 0; index < textLength; ++index) {
                        stringBytes[index] = levelInputStream.readByte();
                    }
                    additionalString = new String(stringBytes, "UTF-8");
                    secondsToStop = levelInputStream.readInt();

                    break;
            }

            GameElementType elementType = LevelItemType.GetGameElementType(elementLevelItemType);

            GameElementLevelData gameElementData = new GameElementLevelData(elementType, elementLevelItemType, x, y, width, height, angle, keyValue, additionalString, secondsToStop);
            currentGameElementLevelData.add(gameElementData);
        }

        LevelEnd = levelInputStream.readFloat();
    }

    public int GetGameElementCount() {
        return currentGameElementLevelData.size();
    }

    public GameElementLevelData GetGameElement(int index) {
        // Gives null for an index past the end, but a negative index still throws from
        // ArrayList.get.
        return (index < currentGameElementLevelData.size()) ? currentGameElementLevelData.get(index) : null;
    }



    /**
     * The three layer-0 background types are wrapped in a StitchedEntity built from their world's
     * resources, while any other type becomes a plain Sprite at 0,0 using the texture region that
     * LevelItemType supplies.
     */
    IEntity GetBackgroundEntity(LevelItemType backgroundType)
    {
        IEntity resultSprite = null;
        switch(backgroundType)
        {
            case World0BackgroundLayer0:
                resultSprite = new StitchedEntity(World0Resources.Get().World0BackgroundLayer0);
                break;
            case World1BackgroundLayer0:
                resultSprite = new StitchedEntity(World1Resources.Get().World1BackgroundLayer0);
                break;
            case World2BackgroundLayer0:
                resultSprite = new StitchedEntity(World2Resources.Get().World2BackgroundLayer0);
                break;
            default:
                ITextureRegion textureRegion = LevelItemType.GetTextureRegion(backgroundType);
                resultSprite = new Sprite(0, 0, textureRegion, ResourceManager.getInstance().vertexBufferObjectManager);
        }

        return resultSprite;
    }


    public ParallaxBackground GetBackground(Camera camera)
    {

        List<IEntity> backgroundSprites = new ArrayList<IEntity>();

        int startPosition = 0;
        int positionDist = 25;

        for(int i = 0; i < currentBackgroundImagesLevelData.size(); ++i)
        {
            IEntity sprite = GetBackgroundEntity(currentBackgroundImagesLevelData.get(i).first);

            // Scale to a fixed height, keeping the aspect ratio
            float desiredHeight = ResourceManager.DesignHeight;
            // The layer's own width and height go in before being overwritten, so the scale comes
            // from the texture's natural size.
            float desiredWidth = MathUtil.GetScaledWidth(sprite.getWidth(), sprite.getHeight(), desiredHeight);
            sprite.setWidth(desiredWidth);
            sprite.setHeight(desiredHeight);
            sprite.setX(desiredWidth / 2);
            // Each layer is offset by half its scaled size, and startPosition raises layer i by 25
            // * i, so World0's second layer gets Y = DesignHeight / 2 + 25.
            sprite.setY( desiredHeight / 2 + startPosition);

            backgroundSprites.add(sprite);

            // Move up for the next sprite
            startPosition += positionDist;
        }

        // The three floats are the red, green and blue clear colour drawn behind the layers.
        ParallaxBackground parallaxBackground = new ParallaxBackground(0.3f, 0.3f, 0.9f) {
            float cameraPreviousX = 0;
            float parallaxValueOffset = 0;

            @Override
            public void onUpdate(float pSecondsElapsed) {
                float cameraCurrentX = camera.getCenterX();

                // The offset accumulates the negative of each camera move. cameraPreviousX starts
                // at 0, so a camera first seen at 400 sets the value to -400, and a later move to
                // 430 takes it to -430.
                if (cameraPreviousX != cameraCurrentX) {
                    parallaxValueOffset -= (cameraCurrentX - cameraPreviousX);
                    setParallaxValue(parallaxValueOffset);
                    cameraPreviousX = cameraCurrentX;
                }

                super.onUpdate(pSecondsElapsed);
            }
        };

        // Index i matches the layer list because the sprites were added in the same order above.
        for(int i = 0; i < backgroundSprites.size(); ++i)
        {
            float step = currentBackgroundImagesLevelData.get(i).second;
            parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(step, backgroundSprites.get(i)));
        }

        return parallaxBackground;
    }

 }
