/*
 * Describes a pixel layout by its bits per pixel alone, with shared 8-bit indexed and 32-bit ARGB
 * instances, and works out the bytes per pixel of a TIFF directory.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.directory.ImageDirectory;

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

	/**
	 Bytes per pixel of a TIFF directory: the bits of all samples, rounded up to whole bytes.
	*/
	public static int getBytesPerPixel(ImageDirectory directory)
	{
		int[] bitsPerSample = directory.getBitsPerSample();
		int bits = 0;
		for (int i = 0; i < directory.getSamplesPerPixel(); i++)
		{
			// When the directory lists fewer sizes than samples, the last size is reused: 3
			// samples with sizes {8} give 24 bits.
			bits += bitsPerSample[Math.min(i, bitsPerSample.length - 1)];
		}

		// Rounds up to whole bytes: 12 bits give (12 + 7) / 8 = 2.
		return (bits + 7) / 8;
	}

	public int getBitsPerPixel()
	{
		return bitsPerPixel;
	}
}
