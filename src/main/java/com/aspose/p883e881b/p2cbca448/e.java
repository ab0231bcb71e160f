/*
 * Static unit helpers. if__4 splits text into a number and a unit code, do__8 scales that number
 * through the table into points, and new_ turns points into pixels.
 */
package com.aspose.p883e881b.p2cbca448;

import com.aspose.css.syntax.units.LengthValue;

/**
 * Length units: a length's text read as a number and unit, a length in points, points in pixels
 * at 96 dots per inch.
 */
public final class e
{
	private static final String[] SUFFIXES = { "%", "em", "ex", "px", "cm", "mm", "in", "pt", "pc" };

	/**
	 * Points per unit, by unit code: 0 a plain number (taken as pixels), 1 percent and 2 em and
	 * 3 ex (taken against a 12pt font), then px, cm, mm, in, pt, pc.
	 */
	private static final float[] POINTS = { 0.75f, 0f, 12f, 6f, 0.75f, 72f / 2.54f, 72f / 25.4f, 72f, 1f, 12f };

	private e()
	{
	}

	/**
	 * The number and unit of a length's text; text that is no number reads as 0.
	 */
	public static LengthValue if__4(String text)
	{
		String value = text == null ? "" : text.trim().toLowerCase();
		int unit = 0;
		// The unit code is the suffix's index plus one, which leaves 0 for a bare number. "10px"
		// matches index 3, giving code 4, and 10 × 0.75 gives 7.5pt.
		for (int i = 0; i < SUFFIXES.length; i++)
		{
			if (value.endsWith(SUFFIXES[i]))
			{
				unit = i + 1;
				value = value.substring(0, value.length() - SUFFIXES[i].length()).trim();
				break;
			}
		}
		try
		{
			return new LengthValue(Float.parseFloat(value), unit);
		}
		catch (NumberFormatException ex)
		{
			// Text that cannot be parsed, such as "abc" or "", becomes 0 with code 0.
			return new LengthValue(0, 0);
		}
	}

	/**
	 * The length in points; a percentage has no absolute size and gives 0.
	 */
	public static float do__8(LengthValue length)
	{
		return length.getNumber() * POINTS[length.getUnit()];
	}

	/**
	 * Points in pixels.
	 */
	public static float new_(float points)
	{
		// E.g. 12pt gives 16px.
		return points * 96f / 72f;
	}
}
