/*
 * An immutable width and height; normalize and getStride both return a new Extent with the same
 * values, and no sign check is made.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

/**
 A width and a height.
*/
public class Extent
{
	private final int width;
	private final int height;

	public Extent(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public Extent normalize()
	{
		return new Extent(width, height);
	}

	public Extent getStride()
	{
		return normalize();
	}
}
