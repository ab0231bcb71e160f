/*
 * Non-instantiable holder of the lowercase format strings of sfnt entries; each method returns the
 * same constant, so equals comparisons hold across calls.
 */
package com.aspose.truetype;

/**
 *  Formats of sfnt font entries.
 */
public final class FontExtension
{
	private FontExtension()
	{
	}

	public static String ttf()
	{
		return "ttf";
	}

	public static String otf()
	{
		return "otf";
	}

	public static String woff()
	{
		return "woff";
	}

	public static String woff2()
	{
		return "woff2";
	}

	public static String eot()
	{
		return "eot";
	}

	public static String ttc()
	{
		return "ttc";
	}
}
