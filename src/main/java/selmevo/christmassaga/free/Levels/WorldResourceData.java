/*
 * Holds the settings for one world resource: its name, the level item type it serves, an optional
 * target width and height, and, for animated resources, a grid of rows and columns. The four
 * constructors fill different subsets of these fields, and any field a constructor skips keeps its
 * default of false or 0. The getters only return the stored values.
 */
package selmevo.christmassaga.free.Levels;

public class WorldResourceData {

    /**
     * This stays false unless one of the two constructors that take isAnimated sets it.
     */
    boolean isAnimated = false;
    String resourceName;
    LevelItemType levelItemType;

    int desiredWidth;
    int desiredHeight;

    int rows;
    int columns;

    public WorldResourceData(String resourceName, LevelItemType levelItemType)
    {
        this.resourceName = resourceName;
        this.levelItemType = levelItemType;
    }

    /**
     * Sets the target size but leaves isAnimated false and rows and columns at 0.
     */
    public WorldResourceData(String resourceName, LevelItemType levelItemType, int desiredWidth, int desiredHeight)
    {
        this.resourceName = resourceName;
        this.levelItemType = levelItemType;
        this.desiredHeight = desiredHeight;
        this.desiredWidth = desiredWidth;
    }

    public WorldResourceData(String resourceName, LevelItemType levelItemType, int desiredWidth, int desiredHeight, boolean isAnimated, int rows, int columns)
    {
        this.resourceName = resourceName;
        this.levelItemType = levelItemType;
        this.desiredHeight = desiredHeight;
        this.desiredWidth = desiredWidth;

        this.isAnimated = isAnimated;
        this.rows = rows;
        this.columns = columns;
    }


    /**
     * Sets the animation grid but leaves the desired width and height at 0.
     */
    public WorldResourceData(String resourceName, LevelItemType levelItemType, boolean isAnimated, int rows, int columns)
    {
        this.resourceName = resourceName;
        this.levelItemType = levelItemType;

        this.isAnimated = isAnimated;
        this.rows = rows;
        this.columns = columns;
    }

    public String getResourceName() {
        return resourceName;
    }

    public LevelItemType getLevelItemType() {
        return levelItemType;
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    public int getDesiredWidth() {
        return desiredWidth;
    }

    public int getDesiredHeight() {
        return desiredHeight;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }
}
