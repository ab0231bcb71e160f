/*
 * Keeps a rule the parser did not model as its raw text, reporting type 0 and returning the text
 * unchanged as its CSS text; CssStyleSheet.attach sets its parent sheet.
 */
package com.aspose.css.core;

import com.aspose.css.CssRule;
import com.aspose.css.StyleSheet;

/**
 * A rule kept as its text.
 */
public class CssUnknownRule implements CssRule
{
	private StyleSheet parentStyleSheet;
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

	@Override
	public final StyleSheet getParentStyleSheet()
	{
		return parentStyleSheet;
	}

	final void setParentStyleSheet(StyleSheet value)
	{
		parentStyleSheet = value;
	}
}
