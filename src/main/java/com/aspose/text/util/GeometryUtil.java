package com.aspose.text.util;

import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.text.layout.AbstractTextItem;

/**
 * Measures and compares the boxes of layout items.
 */
public final class GeometryUtil
{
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
		float area = area(first);
		return area == 0 ? 0 : area(RectangleF.intersect(first, second)) / area;
	}

	/**
	 * The first box's area divided by the second's.
	 */
	public static float extentRatio(RectangleF first, RectangleF second)
	{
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
		float overlap = Math.min(first.getBottom(), second.getBottom()) - Math.max(first.getTop(), second.getTop());
		return first.getHeight() == 0 ? 0 : Math.max(0, overlap) / first.getHeight();
	}

	public static float overlapRatio(AbstractTextItem first, AbstractTextItem second)
	{
		return overlapRatio(first.getBounds(), second.getBounds());
	}

	public static boolean intersectsHorizontally(AbstractTextItem first, AbstractTextItem second)
	{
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
		float height = first.getBounds().getHeight();
		float gap = second.getBounds().getLeft() - first.getBounds().getRight();
		return height == 0 ? gap : gap / height;
	}

	/**
	 * The widest gap that still joins two pieces of a word: a tenth of the font size.
	 */
	public static float getMaxGap(Font font)
	{
		return font == null ? 0.5f : font.case_() * 0.1f;
	}
}
