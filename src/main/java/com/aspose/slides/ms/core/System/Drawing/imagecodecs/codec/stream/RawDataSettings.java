/*
 * A mutable holder for the values that describe raw pixel data, filled by setters and read back by
 * getters with no checks. Two pairs of accessors share one field: setPalette and setColorTable
 * both write the color table, and the stride accessors use the line size. Unset fields keep Java
 * defaults, null for objects and 0 for numbers, so a reader must allow for a missing pixel format
 * or palette.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.ColorType;

/**
 The layout of raw pixel data: pixel format or color type, line size (stride) and the frame values
 carried with it.
*/
public class RawDataSettings
{
	private GifBlockInfo headerDescriptor;
	private int bitsPerPixel;
	private ColorPalette colorTable;
	private PixelFormat pixelFormat;
	private int lineSize;
	private ColorType colorType;
	private int transparentColor;
	private int backgroundColor;
	private int frameDelay;

	public GifBlockInfo getHeaderDescriptor()
	{
		return headerDescriptor;
	}

	public void setHeaderDescriptor(GifBlockInfo value)
	{
		headerDescriptor = value;
	}

	public int getBitsPerPixel()
	{
		return bitsPerPixel;
	}

	public void setBitsPerPixel(int value)
	{
		bitsPerPixel = value;
	}

	public ColorPalette getColorTable()
	{
		return colorTable;
	}

	public void setColorTable(ColorPalette value)
	{
		colorTable = value;
	}

	/**
	 * Writes the same field as setColorTable, so getColorTable returns whichever was set last.
	 */
	public void setPalette(ColorPalette value)
	{
		colorTable = value;
	}

	public PixelFormat getPixelFormat()
	{
		return pixelFormat;
	}

	public void setPixelFormat(PixelFormat value)
	{
		pixelFormat = value;
	}

	public int getLineSize()
	{
		return lineSize;
	}

	public void setLineSize(int value)
	{
		lineSize = value;
	}

	/**
	 * Another name for the line size; a change through either pair is seen by both.
	 */
	public int getStride()
	{
		return lineSize;
	}

	public void setStride(int value)
	{
		lineSize = value;
	}

	public ColorType getColorType()
	{
		return colorType;
	}

	public void setColorType(ColorType value)
	{
		colorType = value;
	}

	public int getTransparentColor()
	{
		return transparentColor;
	}

	public void setTransparentColor(int value)
	{
		transparentColor = value;
	}

	public int getBackgroundColor()
	{
		return backgroundColor;
	}

	public void setBackgroundColor(int value)
	{
		backgroundColor = value;
	}

	public int getFrameDelay()
	{
		return frameDelay;
	}

	public void setFrameDelay(int value)
	{
		frameDelay = value;
	}
}
