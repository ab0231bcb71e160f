/*
 * Turns a Color into the text XSL-FO expects. Only the colour is kept; the node argument is not
 * stored.
 */
package com.aspose.html.render.fo.converters;

import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.drawing.Color;

/**
 * A colour as XSL-FO writes it: #rrggbb, or transparent for a colour with no opacity.
 */
public class ColorConverter
{
	private final Color color;

	public ColorConverter(StyleNode node, Color color)
	{
		this.color = color;
	}

	public final String convert()
	{
		int argb = color.toArgb();
		// Alpha sits in the top 8 bits, read unsigned with >>>. For example, 0x80FF0000 has alpha
		// 0x80 and gives "#ff0000", so any partial opacity is written as fully opaque.
		if ((argb >>> 24) == 0)
		{
			return "transparent";
		}
		return String.format("#%06x", argb & 0xFFFFFF);
	}
}
