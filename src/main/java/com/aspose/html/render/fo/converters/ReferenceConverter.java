/*
 * Returns one style entry's CSS text unchanged for FO.
 */
package com.aspose.html.render.fo.converters;

import com.aspose.css.CssValue;
import com.aspose.markup.dom.StyleNode;

/**
 * The font-family list of a node; XSL-FO takes the CSS list as it is.
 */
public class ReferenceConverter
{
	private final StyleNode node;

	public ReferenceConverter(StyleNode node)
	{
		this.node = node;
	}

	public final String convert()
	{
		CssValue value = node.getStyle().getEntry(114);
		// Returns null when the node's style lacks the entry.
		return value == null ? null : value.getCssText();
	}
}
