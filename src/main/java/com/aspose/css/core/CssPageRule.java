/*
 * Models an @page rule as a selector array plus a declaration block built on the given engine. The
 * selector text comes from CssStyleRule's formatter and is left out of the printed rule when it is
 * empty.
 */
package com.aspose.css.core;

import com.aspose.css.CssRule;
import com.aspose.css.StyleSheet;
import com.aspose.css.core.core.Selector;
import com.aspose.css.engine.CssEngine;

/**
 * An @page rule: the page selector (name and pseudo-class, none for all pages) and its
 * declarations.
 */
public class CssPageRule implements CssRule
{
	private StyleSheet parentStyleSheet;
	/**
	 * Starts as an empty array, so getSelectorText has something to format before setSelectors is
	 * ever called.
	 */
	private Selector[] selectors = new Selector[0];
	private final CssStyleDeclaration style;

	public CssPageRule(CssEngine context)
	{
		style = new CssStyleDeclaration(context);
	}

	@Override
	public int getType()
	{
		return 6;
	}

	public final Selector[] getSelectors()
	{
		return selectors;
	}

	public final void setSelectors(Selector[] value)
	{
		selectors = value;
	}

	public final String getSelectorText()
	{
		return CssStyleRule.selectorText(selectors);
	}

	public final CssStyleDeclaration getStyle()
	{
		return style;
	}

	@Override
	public String getCssText()
	{
		String selector = getSelectorText();
		// With no selector text the result is @page { declarations }; when the selector text is
		// :first it is @page :first { declarations }.
		return "@page " + (selector.length() == 0 ? "" : selector + " ") + "{ " + style.getCssText() + " }";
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
