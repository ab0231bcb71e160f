/*
 * Converts arrays element by element, keeping order and length; toArgb throws on a null element
 * because it calls toArgb on it, and a null array throws in either method.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.system.drawing.Color;

/**
 Converts between ARGB values and colors.
*/
public final class ColorConverter
{
	private ColorConverter()
	{
	}

	public static Color[] toColors(int[] pixels)
	{
		Color[] colors = new Color[pixels.length];
		for (int i = 0; i < pixels.length; i++)
		{
			colors[i] = Color.fromArgb(pixels[i]);
		}

		return colors;
	}

	public static int[] toArgb(Color[] colors)
	{
		int[] pixels = new int[colors.length];
		for (int i = 0; i < colors.length; i++)
		{
			pixels[i] = colors[i].toArgb();
		}

		return pixels;
	}
}
