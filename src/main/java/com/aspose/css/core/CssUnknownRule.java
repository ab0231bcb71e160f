package com.aspose.css.core;

import com.aspose.css.CssRule;

/**
 * A rule kept as its text.
 */
public class CssUnknownRule implements CssRule
{
	private final String text;

	public CssUnknownRule(String text)
	{
		this.text = text;
	}

	@Override
	public int getType()
	{
		return 0;
	}

	@Override
	public String getCssText()
	{
		return text;
	}
}
