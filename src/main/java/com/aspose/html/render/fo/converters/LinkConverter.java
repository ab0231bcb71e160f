/*
 * Turns a node's image URL into FO url() text, resolved against the context's base URI when one is
 * known.
 */
package com.aspose.html.render.fo.converters;

import com.aspose.css.CssValue;
import com.aspose.css.engine.values.UrlValue;
import com.aspose.html.ContextNode;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.paths.UriHelper;

/**
 * The background-image of a node as an XSL-FO uri-specification, resolved against the base
 * address of the conversion; none stays none.
 */
public class LinkConverter
{
	private final StyleNode node;
	private final ContextNode context;

	public LinkConverter(StyleNode node, ContextNode context, Object renderer)
	{
		this.node = node;
		this.context = context;
	}

	public final String convert()
	{
		CssValue value = node.getStyle().getEntry(21);
		// Operators.as yields null for any value that is not a UrlValue. That path returns the
		// value's own CSS text, such as none, or null when the entry is missing.
		UrlValue url = Operators.as(value, UrlValue.class);
		if (url == null)
		{
			return value == null ? null : value.getCssText();
		}
		String uri = url.getUrl();
		// A null context or a null base leaves the URL exactly as written in the style.
		if (context != null && context.getBaseUri() != null)
		{
			uri = UriHelper.combine(context.getBaseUri(), uri);
		}
		return "url('" + uri + "')";
	}
}
