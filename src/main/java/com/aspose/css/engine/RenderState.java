/*
 * Turns an element's presentational attributes into declaration text and parses it with the
 * resolver into a declaration block. Two parallel arrays pair each attribute with its property by
 * index.
 */
package com.aspose.css.engine;

import com.aspose.css.core.CssStyleDeclaration;
import com.aspose.css.io.StyleSheetParser;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.api.ElementApi;

/**
 * The presentational hints of HTML attributes (bgcolor, color, align, valign, width, height) as
 * declarations; author rules and the style attribute override them.
 */
public class RenderState
{
	/**
	 * ATTRIBUTES and PROPERTIES must stay the same length and aligned; from index 4 on, the
	 * entries are the length attributes.
	 */
	private static final String[] ATTRIBUTES = { "bgcolor", "color", "align", "valign", "width", "height" };
	private static final String[] PROPERTIES = { "background-color", "color", "text-align", "vertical-align", "width", "height" };

	private final StyleResolver resolver;

	public RenderState(StyleResolver resolver)
	{
		this.resolver = resolver;
	}

	public final CssStyleDeclaration collectDeclarations(ElementApi element)
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < ATTRIBUTES.length; i++)
		{
			String value = element.hasAttribute(ATTRIBUTES[i]) ? element.getAttribute(ATTRIBUTES[i]).trim() : null;
			if (StringHelper.isNullOrEmpty(value))
			{
				continue;
			}
			// A bare number is a length in pixels.
			if (i >= 4 && value.matches("\\d+"))
			{
				value = value + "px";
			}
			text.append(PROPERTIES[i]).append(": ").append(value).append(';');
		}
		return (CssStyleDeclaration)new StyleSheetParser(resolver).parseInlineStyle(text.toString());
	}
}
