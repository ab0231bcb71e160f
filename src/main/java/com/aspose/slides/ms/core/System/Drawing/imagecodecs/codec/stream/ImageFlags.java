/*
 * Holds one immutable int of options, set by the constructor and read back by getValue.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

/**
 Options passed with a block of raw data.
*/
public class ImageFlags
{
	private final int value;

	public ImageFlags(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
