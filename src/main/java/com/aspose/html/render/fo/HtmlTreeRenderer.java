/*
 * Renders a styled HTML tree as XSL-FO and holds the one ImageResolver that supplies element ids.
 */
package com.aspose.html.render.fo;

/**
 * Renders a styled HTML tree as XSL-FO; its image resolver names the elements it writes.
 */
class HtmlTreeRenderer
{
	private final ImageResolver imageResolver = new ImageResolver();

	public final ImageResolver getImageResolver()
	{
		return imageResolver;
	}
}
