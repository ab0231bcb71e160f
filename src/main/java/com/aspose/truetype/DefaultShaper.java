package com.aspose.truetype;

/**
 *  Shaper for scripts without contextual forms.
 */
public class DefaultShaper
{
	public ShapedText shape(String text, int options)
	{
		return new ShapedText(text);
	}
}
