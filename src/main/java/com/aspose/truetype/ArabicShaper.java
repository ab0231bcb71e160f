package com.aspose.truetype;

/**
 *  Shaper for the Arabic script.
 */
public class ArabicShaper
{
	public ShapedText shape(String text)
	{
		return new ShapedText(text);
	}
}
