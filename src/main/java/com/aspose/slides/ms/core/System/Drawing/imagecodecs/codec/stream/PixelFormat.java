package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

/**
 A pixel layout, given by its bits per pixel.
*/
public class PixelFormat
{
	private static final PixelFormat INDEXED = new PixelFormat(8);
	private static final PixelFormat ARGB32 = new PixelFormat(32);

	private final int bitsPerPixel;

	public PixelFormat(int bitsPerPixel)
	{
		this.bitsPerPixel = bitsPerPixel;
	}

	public static PixelFormat getIndexed()
	{
		return INDEXED;
	}

	public static PixelFormat getArgb32()
	{
		return ARGB32;
	}

	public int getBitsPerPixel()
	{
		return bitsPerPixel;
	}
}
