/*
 * Reads one entry of a syntax node and returns its CSS text unchanged.
 */
package com.aspose.html.render.fo.converters;

import com.aspose.css.CssValue;
import com.aspose.markup.dom.StyleNode;
import com.aspose.p6a2feef8.syntax.SyntaxNode;

/**
 * The text-decoration of a style as XSL-FO writes it: the CSS keywords, which both share.
 */
public class ContentConverter
{
	private final SyntaxNode css;

	public ContentConverter(StyleNode node, SyntaxNode css)
	{
		this.css = css;
	}

	public final String convert()
	{
		CssValue value = css.getEntry(246);
		// null when the entry is absent, so the caller can leave the FO attribute out.
		return value == null ? null : value.getCssText();
	}
}
