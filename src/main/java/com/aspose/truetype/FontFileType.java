package com.aspose.truetype;

/**
 *  File types of the parts of a Type 1 font.
 */
public final class FontFileType
{
	private FontFileType()
	{
	}

	public static String pfaType()
	{
		return "pfa";
	}

	public static String pfbType()
	{
		return "pfb";
	}

	public static String afmType()
	{
		return "afm";
	}

	public static String pfmType()
	{
		return "pfm";
	}
}
