/*
 * Passes a node's style entry through unchanged.
 */
package com.aspose.html.render.fo.converters;

import com.aspose.css.CssValue;
import com.aspose.markup.dom.StyleNode;

/**
 * The background-repeat of a node as XSL-FO writes it; the keywords are the same in both.
 */
public class MarkerConverter
{
	private final StyleNode node;

	public MarkerConverter(StyleNode node)
	{
		this.node = node;
	}

	public final String convert()
	{
		CssValue value = node.getStyle().getEntry(24);
		// Returns null when the style has no such entry.
		return value == null ? null : value.getCssText();
	}
}
