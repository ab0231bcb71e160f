/*
 * Passes one computed style entry through unchanged.
 */
package com.aspose.html.render.fo.converters;

import com.aspose.css.CssValue;
import com.aspose.markup.dom.StyleNode;

/**
 * The font-weight of a node; XSL-FO takes the CSS keywords and numbers as they are.
 */
public class TableConverter
{
	private final StyleNode node;

	public TableConverter(StyleNode node)
	{
		this.node = node;
	}

	public final String convert()
	{
		CssValue value = node.getStyle().getEntry(127);
		// Gives null if the style has no entry, and otherwise its CSS text.
		return value == null ? null : value.getCssText();
	}
}
