/*
 * Static helpers that strip blanks and brackets from a token and parse it as a double with a point
 * as the decimal mark.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.FormatException;

/**
 *  Numbers of Type 1 and metrics files.
 */
public final class NumberParser
{
	private NumberParser()
	{
	}

	/**
	 *  Parses a number written with a point.
	 */
	public static double parseDouble(String text)
	{
		try
		{
			return Double.parseDouble(trimNumber(text));
		}
		catch (NumberFormatException e)
		{
			// Reports failure as FormatException carrying the untrimmed text.
			throw new FormatException(text + " is not a number");
		}
	}

	/**
	 *  The text without surrounding blanks and brackets.
	 */
	public static String trimNumber(String text)
	{
		String t = text.trim();
		// Repeats, so nested brackets mixed with blanks all go: "[ (12.5) ]" becomes "12.5".
		while (t.length() > 0 && "[{(".indexOf(t.charAt(0)) >= 0)
		{
			t = t.substring(1).trim();
		}
		while (t.length() > 0 && "]})".indexOf(t.charAt(t.length() - 1)) >= 0)
		{
			t = t.substring(0, t.length() - 1).trim();
		}
		return t;
	}
}
