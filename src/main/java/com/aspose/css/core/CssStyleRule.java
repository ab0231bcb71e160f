/*
 * Holds one style rule: a selector list and a declaration block built for the given engine,
 * printed back as the selector text followed by the declarations in braces. The parent sheet stays
 * null until CssStyleSheet.attach sets it.
 */
package com.aspose.css.core;

import com.aspose.css.CssRule;
import com.aspose.css.StyleSheet;
import com.aspose.css.core.core.Selector;
import com.aspose.css.engine.CssEngine;

/**
 * A style rule: selectors and the declarations they apply.
 */
public class CssStyleRule implements CssRule
{
	private StyleSheet parentStyleSheet;
	/**
	 * Starts empty, so the selector text is empty until setSelectors runs; setSelectors keeps the
	 * given array itself.
	 */
	private Selector[] selectors = new Selector[0];
	private final CssStyleDeclaration style;

	public CssStyleRule(CssEngine context)
	{
		style = new CssStyleDeclaration(context);
	}

	@Override
	public int getType()
	{
		// 1 is the style-rule type code.
		return 1;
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
		return selectorText(selectors);
	}

	public final CssStyleDeclaration getStyle()
	{
		return style;
	}

	@Override
	public String getCssText()
	{
		return getSelectorText() + " { " + style.getCssText() + " }";
	}

	static String selectorText(Selector[] selectors)
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < selectors.length; i++)
		{
			if (i > 0)
				text.append(", ");
			text.append(selectors[i].getCssText());
		}
		return text.toString();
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
