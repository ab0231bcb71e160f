package com.aspose.truetype;

/**
 *  Text prepared for glyph lookup.
 */
public class ShapedText
{
	private String text;

	public ShapedText(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}
}
