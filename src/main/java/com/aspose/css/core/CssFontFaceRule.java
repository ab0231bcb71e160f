/*
 * Holds the descriptors of an @font-face rule in a declaration block built on the given engine,
 * and prints them wrapped in the at-keyword and braces.
 */
package com.aspose.css.core;

import com.aspose.css.CssRule;
import com.aspose.css.StyleSheet;
import com.aspose.css.engine.CssEngine;

/**
 * An @font-face rule.
 */
public class CssFontFaceRule implements CssRule
{
	private StyleSheet parentStyleSheet;
	private final CssStyleDeclaration style;

	public CssFontFaceRule(CssEngine context)
	{
		style = new CssStyleDeclaration(context);
	}

	@Override
	public int getType()
	{
		// 5 is the DOM Level 2 code for a font-face rule.
		return 5;
	}

	public final CssStyleDeclaration getStyle()
	{
		return style;
	}

	@Override
	public String getCssText()
	{
		return "@font-face { " + style.getCssText() + " }";
	}

	@Override
	public final StyleSheet getParentStyleSheet()
	{
		return parentStyleSheet;
	}

	/**
	 * Package-private, so only code in this package can set the owning sheet.
	 */
	final void setParentStyleSheet(StyleSheet value)
	{
		parentStyleSheet = value;
	}
}
