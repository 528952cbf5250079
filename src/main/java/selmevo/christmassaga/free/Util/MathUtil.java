/*
 * Static, stateless helpers. They resize entities to a target height while keeping the aspect, fit
 * text into a box by scale, and lay out rows of entities by their centres.
 */
package selmevo.christmassaga.free.Util;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Sizing and layout helpers for entities. Positions are entity centres and y points up.
 */
public class MathUtil {

	/**
	 * The width that keeps the width:height aspect at the desired height. For example, 2000 by 500
	 * at a desired height of 1000 gives 4000.
	 */
	public static float GetScaledWidth(float width, float height, float desiredHeight)
	{
		// height must be non-zero; a zero height gives infinity or NaN.
		return width * desiredHeight / height;
	}

	/**
	 * The region's width at the desired height, keeping its aspect.
	 */
	public static float GetScaledWidth(ITextureRegion region, float desiredHeight)
	{
		return GetScaledWidth(region.getWidth(), region.getHeight(), desiredHeight);
	}

	/**
	 * Makes the entity desiredHeight tall, keeping its aspect. A Text is scaled uniformly (its own
	 * size comes from the font and is re-measured on setText), so read getWidthScaled and
	 * getHeightScaled; any other shape gets the new width and height.
	 */
	public static void SetScaledSize(Shape entity, float desiredHeight)
	{
		if (entity instanceof Text) {
			// A zero-height text is left unscaled instead of being scaled by infinity.
			if (entity.getHeight() > 0)
				entity.setScale(desiredHeight / entity.getHeight());
		} else {
			// The width is computed from the current size before setHeight changes it; swapping
			// these two lines would use the new height.
			entity.setWidth(GetScaledWidth(entity.getWidth(), entity.getHeight(), desiredHeight));
			entity.setHeight(desiredHeight);
		}
	}

	/**
	 * Sizes the sprite to desiredHeight with the width taken from the region's aspect.
	 */
	public static void SetScaledSize(Sprite sprite, ITextureRegion region, float desiredHeight)
	{
		sprite.setWidth(GetScaledWidth(region, desiredHeight));
		sprite.setHeight(desiredHeight);
	}

	/**
	 * Scales the text uniformly, up or down, so its scaled size fills the box without leaving it
	 * on either side. An empty or unmeasurable text keeps a scale of 1, so the scale is never 0.
	 */
	public static void FitToBox(Text text, float maxWidth, float maxHeight)
	{
		// Starting at infinity lets either measured side set the scale on its own: a 200x50 text
		// in a 100x100 box gets min(0.5, 2) = 0.5.
		float scale = Float.POSITIVE_INFINITY;
		if (text.getWidth() > 0)
			scale = maxWidth / text.getWidth();
		if (text.getHeight() > 0)
			scale = Math.min(scale, maxHeight / text.getHeight());
		// !(scale > 0) also catches NaN and a zero or negative box size.
		if (Float.isInfinite(scale) || !(scale > 0))
			scale = 1;
		text.setScale(scale);
	}

	/**
	 * True when value lies in min..max, both ends included.
	 */
	public static boolean Between(float value, float min, float max)
	{
		return value >= min && value <= max;
	}

	/**
	 * Sets each item's X so the items are spread evenly over left..right: item i of n is centred at
	 * left + (i + 0.5) * (right - left) / n. Y is left alone.
	 */
	public static void ArrangeHorizontally(float left, float right, IEntity... items)
	{
		// With no items the division is by zero, but the loop never runs. Example: 0..300 with
		// three items puts the centres at 50, 150 and 250.
		float slot = (right - left) / items.length;
		for (int i = 0; i < items.length; i++)
			items[i].setX(left + (i + 0.5f) * slot);
	}

	/**
	 * Lays the items side by side, gap apart, by their scaled widths, with the whole row centred on
	 * centerX and every item centred at y.
	 */
	public static void ArrangeHorizontallyCenter(float centerX, float y, float gap, IEntity... items)
	{
		// Gaps fall only between items: three items 40 wide with a gap of 10 total 140, so the row
		// starts at centerX - 70.
		float totalWidth = gap * Math.max(0, items.length - 1);
		for (IEntity item : items)
			totalWidth += item.getWidthScaled();

		float left = centerX - totalWidth / 2;
		for (IEntity item : items) {
			item.setPosition(left + item.getWidthScaled() / 2, y);
			// Scaled widths are used, so a Text sized by FitToBox or SetScaledSize is laid out by
			// its visible size.
			left += item.getWidthScaled() + gap;
		}
	}
}
