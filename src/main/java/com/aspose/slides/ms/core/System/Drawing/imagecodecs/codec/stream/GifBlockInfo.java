/*
 * A mutable rectangle with value equality, built from coordinates or from a point and an extent.
 * Right and bottom are exclusive edges computed as x plus width and y plus height, which intersect
 * and contains rely on. Several converters, such as copy, toBlock, toRectangle and normalize, just
 * return an equal new instance.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

/**
 A rectangle of pixels: location and size.
*/
public class GifBlockInfo
{
	private int x;
	private int y;
	private int width;
	private int height;

	public GifBlockInfo()
	{
	}

	public GifBlockInfo(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public GifBlockInfo(BlockSink location, Extent size)
	{
		this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
	}

	/**
	 The largest rectangle.
	*/
	public static GifBlockInfo full()
	{
		return new GifBlockInfo(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public static GifBlockInfo intersect(GifBlockInfo a, GifBlockInfo b)
	{
		int left = Math.max(a.getLeft(), b.getLeft());
		int top = Math.max(a.getTop(), b.getTop());
		int right = Math.min(a.getRight(), b.getRight());
		int bottom = Math.min(a.getBottom(), b.getBottom());
		// No overlap yields the all-zero rectangle; touching edges give a zero-size one that
		// isEmpty reports as empty. Example: (0, 0, 10, 10) and (5, 5, 10, 10) intersect in (5, 5,
		// 5, 5).
		if (right < left || bottom < top)
		{
			return new GifBlockInfo();
		}

		return new GifBlockInfo(left, top, right - left, bottom - top);
	}

	public static boolean isWhole(GifBlockInfo area, GifBlockInfo bounds)
	{
		return area.equals(bounds);
	}

	public GifBlockInfo copy()
	{
		return new GifBlockInfo(x, y, width, height);
	}

	public GifBlockInfo toBlock()
	{
		return copy();
	}

	public GifBlockInfo toRectangle()
	{
		return copy();
	}

	public GifBlockInfo normalize()
	{
		return copy();
	}

	/**
	 * Overwrites all four fields of target in place rather than making a new object.
	 */
	public void copyTo(GifBlockInfo target)
	{
		target.x = x;
		target.y = y;
		target.width = width;
		target.height = height;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getSourceX()
	{
		return x;
	}

	public int getSourceY()
	{
		return y;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public int getLeft()
	{
		return x;
	}

	public int getTop()
	{
		return y;
	}

	public int getRight()
	{
		return x + width;
	}

	public int getBottom()
	{
		return y + height;
	}

	public BlockSink getLocation()
	{
		return new BlockSink(x, y);
	}

	public Extent getSize()
	{
		return new Extent(width, height);
	}

	public boolean isEmpty()
	{
		return width <= 0 || height <= 0;
	}

	public boolean contains(GifBlockInfo rect)
	{
		// Edges count as inside, so a rectangle contains itself.
		return x <= rect.x && y <= rect.y && rect.getRight() <= getRight() && rect.getBottom() <= getBottom();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GifBlockInfo))
		{
			return false;
		}

		GifBlockInfo other = (GifBlockInfo)obj;
		return x == other.x && y == other.y && width == other.width && height == other.height;
	}

	@Override
	public int hashCode()
	{
		// Example: (1, 2, 3, 4) hashes to ((1 × 31 + 2) × 31 + 3) × 31 + 4 = 31810.
		return ((x * 31 + y) * 31 + width) * 31 + height;
	}
}
