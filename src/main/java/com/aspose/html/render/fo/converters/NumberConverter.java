/*
 * Copies one style entry's CSS text as the FO value.
 */
package com.aspose.html.render.fo.converters;

import com.aspose.css.CssValue;
import com.aspose.markup.dom.StyleNode;

/**
 * The computed font-size of a node as an XSL-FO length.
 */
public class NumberConverter
{
	private final StyleNode node;

	public NumberConverter(StyleNode node)
	{
		this.node = node;
	}

	public final String convert()
	{
		CssValue value = node.getStyle().getEntry(116);
		// Returns null when the entry is unset, and the text as-is otherwise.
		return value == null ? null : value.getCssText();
	}
}
