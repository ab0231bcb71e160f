/*
 * Provides stateless tests on item boxes for deciding whether layout items belong together: float
 * comparisons with a tolerance, area and overlap ratios, gaps scaled by item heights, and spacing
 * limits taken from a font. Every item method reads getBounds at call time, so results follow
 * whatever boxes the items report then. Ratios guard against a zero denominator by returning 0 or
 * the unscaled gap instead of NaN.
 */
package com.aspose.text.util;

import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.ShapeGroup;

/**
 * Measures and compares the boxes of layout items.
 */
public final class GeometryUtil
{
	/**
	 * Shared by almostEqual and isAtOrBefore. With 0.01, the values 3.004 and 3.012 count as
	 * equal, but 3.0 and 3.02 do not.
	 */
	private static final float EPSILON = 0.01f;

	private GeometryUtil()
	{
	}

	public static boolean almostEqual(float a, float b)
	{
		return Math.abs(a - b) < EPSILON;
	}

	public static boolean areEqual(float a, float b)
	{
		return almostEqual(a, b);
	}

	/**
	 * The bound is inclusive, unlike almostEqual: a difference exactly equal to tolerance passes.
	 */
	public static boolean areClose(float a, float b, float tolerance)
	{
		return Math.abs(a - b) <= tolerance;
	}

	public static boolean isNearlyEqual(float a, float b, float tolerance)
	{
		return areClose(a, b, tolerance);
	}

	public static boolean isAtOrBefore(float a, float b)
	{
		// Also true when a lies past b by up to EPSILON, so a = 5.005 and b = 5 passes.
		return a <= b + EPSILON;
	}

	public static float area(RectangleF rect)
	{
		return rect.getWidth() * rect.getHeight();
	}

	/**
	 * The part of the first box's area that lies in the second box.
	 */
	public static float coverage(RectangleF first, RectangleF second)
	{
		// A first box with zero area gives 0, not NaN. Example: a 10 by 10 box at the origin and a
		// 5 by 10 box at (5, 0) share 50 of 100, giving 0.5.
		float area = area(first);
		return area == 0 ? 0 : area(RectangleF.intersect(first, second)) / area;
	}

	/**
	 * The first box's area divided by the second's.
	 */
	public static float extentRatio(RectangleF first, RectangleF second)
	{
		// A second box with zero area gives 0.
		float area = area(second);
		return area == 0 ? 0 : area(first) / area;
	}

	public static boolean isWithin(RectangleF inner, RectangleF outer)
	{
		return outer.contains(inner);
	}

	/**
	 * The part of the first box's height that the second box shares.
	 */
	public static float overlapRatio(RectangleF first, RectangleF second)
	{
		// A negative overlap means the vertical ranges are apart, and it is clamped to 0. Example:
		// first spans y 0 to 10, second 6 to 20, overlap 4, result 0.4. The ratio is measured
		// against the first box's height, so swapping the arguments can change the result.
		float overlap = Math.min(first.getBottom(), second.getBottom()) - Math.max(first.getTop(), second.getTop());
		return first.getHeight() == 0 ? 0 : Math.max(0, overlap) / first.getHeight();
	}

	public static float overlapRatio(AbstractTextItem first, AbstractTextItem second)
	{
		return overlapRatio(first.getBounds(), second.getBounds());
	}

	public static boolean intersectsHorizontally(AbstractTextItem first, AbstractTextItem second)
	{
		// The comparisons are strict, so items that only touch at a vertical edge do not
		// intersect.
		return first.getBounds().getLeft() < second.getBounds().getRight() && second.getBounds().getLeft() < first.getBounds().getRight();
	}

	public static boolean intersectsVertically(AbstractTextItem first, AbstractTextItem second)
	{
		return first.getBounds().getTop() < second.getBounds().getBottom() && second.getBounds().getTop() < first.getBounds().getBottom();
	}

	/**
	 * The gap between the boxes along x; 0 when they overlap there.
	 */
	public static float horizontalDistance(AbstractTextItem first, AbstractTextItem second)
	{
		// Example: spans 0 to 10 and 14 to 20 give 14 minus 10 = 4. Overlapping spans give a
		// negative difference, which is clamped to 0.
		return Math.max(0, Math.max(first.getBounds().getLeft(), second.getBounds().getLeft())
				- Math.min(first.getBounds().getRight(), second.getBounds().getRight()));
	}

	/**
	 * The gap between the boxes along y; 0 when they overlap there.
	 */
	public static float verticalDistance(AbstractTextItem first, AbstractTextItem second)
	{
		return Math.max(0, Math.max(first.getBounds().getTop(), second.getBounds().getTop())
				- Math.min(first.getBounds().getBottom(), second.getBounds().getBottom()));
	}

	/**
	 * The gap from the first item to the next one on its line, in heights of the first.
	 */
	public static double distance(AbstractTextItem first, AbstractTextItem second)
	{
		// The result is signed: a second item starting left of the first's right edge gives a
		// negative value. Example: height 10, right edge 50, next left edge 53 gives 0.3. A zero
		// height returns the raw gap.
		float height = first.getBounds().getHeight();
		float gap = second.getBounds().getLeft() - first.getBounds().getRight();
		return height == 0 ? gap : gap / height;
	}

	/**
	 * The widest gap that still joins two pieces of a word: a tenth of the font size.
	 */
	public static float getMaxGap(Font font)
	{
		// A null font falls back to the fixed value 0.5.
		return font == null ? 0.5f : font.case_() * 0.1f;
	}

	private static float overlap(float start1, float end1, float start2, float end2)
	{
		// Example: spans 0 to 10 and 5 to 25 give shorter 10 and shared 5, so the result is 0.5. A
		// span of zero or negative length gives 0.
		float shorter = Math.min(end1 - start1, end2 - start2);
		float shared = Math.min(end1, end2) - Math.max(start1, start2);
		return shorter <= 0 ? 0 : Math.max(0, shared) / shorter;
	}

	private static float height(AbstractTextItem first, AbstractTextItem second)
	{
		// The smaller of the two heights, which horizontalGap uses to scale its distance.
		return Math.min(first.getBounds().getHeight(), second.getBounds().getHeight());
	}

	/**
	 * The shared stretch of the two widths, as a part of the narrower one.
	 */
	public static float horizontalOverlap(AbstractTextItem first, AbstractTextItem second)
	{
		RectangleF a = first.getBounds();
		RectangleF b = second.getBounds();
		return overlap(a.getLeft(), a.getRight(), b.getLeft(), b.getRight());
	}

	/**
	 * The shared stretch of the two heights, as a part of the lower one.
	 */
	public static float verticalOverlap(AbstractTextItem first, AbstractTextItem second)
	{
		RectangleF a = first.getBounds();
		RectangleF b = second.getBounds();
		return overlap(a.getTop(), a.getBottom(), b.getTop(), b.getBottom());
	}

	/**
	 * The gap along x in heights of the lower item.
	 */
	public static float horizontalGap(AbstractTextItem first, AbstractTextItem second)
	{
		float height = height(first, second);
		// Example: heights 8 and 12 with an x distance of 4 give 4 / 8 = 0.5.
		return height == 0 ? horizontalDistance(first, second) : horizontalDistance(first, second) / height;
	}

	/**
	 * How far apart the middles of the items are along y, in heights of the taller one.
	 */
	public static float verticalGap(AbstractTextItem first, AbstractTextItem second)
	{
		// Example: middles at y 10 and 16 with a taller height of 12 give 0.5.
		float height = Math.max(first.getBounds().getHeight(), second.getBounds().getHeight());
		float shift = Math.abs(first.getBounds().getCenter().getY() - second.getBounds().getCenter().getY());
		return height == 0 ? shift : shift / height;
	}

	/**
	 * The width of a space as a part of the font size.
	 */
	public static float wordSpacing(Font font)
	{
		// A font size of 0 gives 0. Unlike getMaxGap, the font is dereferenced directly here, so
		// it must not be null.
		return font.getSize() == 0 ? 0 : font.getCharWidth(' ') / font.getSize();
	}

	public static boolean intersects(AbstractTextItem first, AbstractTextItem second)
	{
		return intersectsHorizontally(first, second) && intersectsVertically(first, second);
	}

	public static boolean isLeftOf(AbstractTextItem first, AbstractTextItem second)
	{
		// Touching edges count as left-of. Together with the strict test in
		// intersectsHorizontally, this means any two items of positive width are exactly one of:
		// intersecting horizontally, left-of, or right-of.
		return first.getBounds().getRight() <= second.getBounds().getLeft();
	}

	public static boolean isRightOf(AbstractTextItem first, AbstractTextItem second)
	{
		return first.getBounds().getLeft() >= second.getBounds().getRight();
	}

	/**
	 * Items side by side share a stretch of their heights and none of their widths.
	 */
	public static boolean isSeparated(AbstractTextItem first, AbstractTextItem second)
	{
		return intersectsVertically(first, second) && !intersectsHorizontally(first, second);
	}

	public static boolean isSameLine(AbstractTextItem item, AbstractTextItem line)
	{
		// At least half of the item's height must lie within the line's vertical span. The test is
		// one-sided, so a tall item on a short line can fail while the reverse call passes.
		return overlapRatio(item, line) >= 0.5f;
	}

	public static boolean areRowsAligned(AbstractTextItem first, AbstractTextItem second)
	{
		// The symmetric form: it is enough for either item to have half its height inside the
		// other.
		return overlapRatio(first, second) >= 0.5f || overlapRatio(second, first) >= 0.5f;
	}

	public static boolean isSameNode(AbstractTextItem first, AbstractTextItem second)
	{
		// Compares runtime classes only, not positions or content.
		return first.getClass() == second.getClass();
	}

	public static boolean alignsOnAxis(float first, float second)
	{
		// An inclusive tolerance of one unit.
		return areClose(first, second, 1.0f);
	}

	public static boolean isWithinTolerance(double value, double reference, double tolerance)
	{
		return Math.abs(value - reference) <= tolerance;
	}

	/**
	 * A group of more than one item.
	 */
	public static boolean isGrouped(AbstractTextItem item)
	{
		// A ShapeGroup holding a single item gives false, as does any item that is not a
		// ShapeGroup.
		return item instanceof ShapeGroup && ((ShapeGroup) item).countItems() > 1;
	}

	/**
	 * A grouping of more than one piece.
	 */
	public static boolean isValidGroup(AbstractTextItem group)
	{
		int count = 0;
		// Counts by iterating the whole group, so the item must be Iterable or the cast throws
		// ClassCastException.
		for (Object node : (Iterable<?>) group)
		{
			count++;
		}
		return count > 1;
	}

	public static boolean isBlank(AbstractTextItem item)
	{
		String text = item.toText();
		// Null text and text made only of characters up to U+0020, which trim removes, both count
		// as blank.
		return text == null || text.trim().length() == 0;
	}

	/**
	 * The height of the item in its average sizes.
	 */
	public static float getWeight(AbstractTextItem item)
	{
		float size = item.getAverageSize();
		// Example: height 24 with an average size of 12 gives 2.0. An average size of 0 gives 0.
		return size == 0 ? 0 : item.getBounds().getHeight() / size;
	}

	/**
	 * An item that shares a stretch of the group's width and lies within a line pitch of it.
	 */
	public static boolean canFitIntoGroup(AbstractTextItem item, ShapeGroup group)
	{
		// verticalDistance is 0 for items that overlap the group's rows, so any item that overlaps
		// both its width and its rows fits.
		return intersectsHorizontally(item, group) && verticalDistance(item, group) <= group.getAverageSize();
	}

	/**
	 * An item within a line pitch of the group along x.
	 */
	public static boolean touchesGroup(ShapeGroup group, AbstractTextItem item)
	{
		// Only x is checked, so an item far above or below the group still touches it when its x
		// gap is within the average size.
		return horizontalDistance(group, item) <= group.getAverageSize();
	}
}
