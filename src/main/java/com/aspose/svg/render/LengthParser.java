/*
 * Converts SVG length strings to user units. parseLength matches a number and unit with LENGTH and
 * scales absolute units at 96 per inch. It takes em and ex from the nearest absolute font-size
 * found by walking up the element's parents, and it takes percentages of the viewBox size held in
 * the two fields. Set those fields before parsing a percentage: until then they are 0 and every
 * percentage gives 0. parseRelativeLength measures percentages against a size the caller gives
 * instead, and percentBase and axis pick the reference dimension from the attribute name.
 */
package com.aspose.svg.render;

import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.svg.dom.SvgElement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns SVG lengths into user units (CSS pixels at 96 per inch). Percentages are taken of the
 * viewBox: its width for horizontal attributes, its height for vertical ones and its normalized
 * diagonal for the rest.
 */
class LengthParser
{
	private static final float DEFAULT_FONT_SIZE = 16;
	/**
	 * Group 1 is a signed decimal with an optional exponent, such as "1.5e2" or ".5". Group 2,
	 * after optional whitespace, is a run of letters (possibly empty) or a percent sign. Because
	 * matches() is used, any trailing text, as in "12px 3", fails the whole match.
	 */
	private static final Pattern LENGTH = Pattern.compile("([+-]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][+-]?\\d+)?)\\s*([a-zA-Z]*|%)");

	private float viewBoxWidth;
	private float viewBoxHeight;

	final float getViewBoxWidth()
	{
		return viewBoxWidth;
	}

	final void setViewBoxWidth(float value)
	{
		viewBoxWidth = value;
	}

	final float getViewBoxHeight()
	{
		return viewBoxHeight;
	}

	final void setViewBoxHeight(float value)
	{
		viewBoxHeight = value;
	}

	/**
	 * The length in user units. attributeName picks the axis of a percentage; context gives the
	 * font size of em and ex.
	 */
	final float parseLength(String value, String attributeName, SvgElement context)
	{
		// The input is trimmed first, so surrounding whitespace is accepted.
		Matcher matcher = LENGTH.matcher(value.trim());
		if (!matcher.matches())
		{
			throw new NumberFormatException(value);
		}
		float number = Float.parseFloat(matcher.group(1));
		// Units are compared in lower case, so "PX" and "Mm" are accepted. Example: "2.54cm" gives
		// 2.54 * 96 / 2.54 = 96.
		String unit = matcher.group(2).toLowerCase();
		switch (unit)
		{
			case "":
			case "px":
				return number;
			case "pt":
				// There are 72 points to the inch, so 12pt gives 12 * 96 / 72 = 16.
				return number * 96f / 72f;
			case "pc":
				// A pica is 12 points, or 16 user units, so 2pc gives 32.
				return number * 16f;
			case "in":
				return number * 96f;
			case "cm":
				return number * 96f / 2.54f;
			case "mm":
				return number * 96f / 25.4f;
			case "em":
				return number * fontSize(context, attributeName);
			case "ex":
				// An ex is taken as half the font size. With no font-size on any ancestor, 2ex
				// gives 2 * 16 / 2 = 16.
				return number * fontSize(context, attributeName) / 2;
			case "%":
				// Example: with viewBoxWidth 200, "50%" on "x" gives 0.5 * 200 = 100.
				return number / 100f * percentBase(attributeName, viewBoxWidth, viewBoxHeight);
			default:
				// Any unit not listed above throws rather than being treated as pixels.
				throw new NumberFormatException(value);
		}
	}

	/**
	 * The length in user units, with a percentage taken of the given size instead of the
	 * viewBox.
	 */
	final float parseRelativeLength(String value, String attributeName, SvgElement context, SizeF size)
	{
		// Only a trailing % takes the size path, and the text before it is parsed with
		// Float.parseFloat. So "50 %" works, but a malformed number throws NumberFormatException.
		// Every other value goes to parseLength unchanged.
		if (value.trim().endsWith("%"))
		{
			float percent = Float.parseFloat(value.trim().substring(0, value.trim().length() - 1).trim()) / 100f;
			return percent * percentBase(attributeName, size.getWidth(), size.getHeight());
		}
		return parseLength(value, attributeName, context);
	}

	/** The percentage of the width of the bounds, or of their height when vertical. */
	final float percentOfBounds(RectangleF bounds, float percent, boolean vertical)
	{
		// percent is given in hundreds: 25 of a bounds 80 wide gives 20.
		return percent / 100f * (vertical ? bounds.getHeight() : bounds.getWidth());
	}

	/** What a percentage of the attribute is taken of, in a box of the given width and height. */
	private static float percentBase(String attributeName, float width, float height)
	{
		switch (axis(attributeName))
		{
			case 0:
				return width;
			case 1:
				return height;
			default:
				// This is the normalized diagonal. For a 300 by 400 box it is sqrt((90000 +
				// 160000) / 2), about 353.55.
				return (float)Math.sqrt((width * width + height * height) / 2);
		}
	}

	/** 0 for a horizontal attribute, 1 for a vertical one, 2 for the rest. */
	private static int axis(String attributeName)
	{
		// Names are matched case-sensitively. Any unlisted name, such as font-size or
		// stroke-width, gets the diagonal.
		switch (attributeName)
		{
			case "x":
			case "cx":
			case "dx":
			case "rx":
			case "width":
			case "left":
				return 0;
			case "y":
			case "cy":
			case "dy":
			case "ry":
			case "height":
			case "top":
				return 1;
			default:
				return 2;
		}
	}

	/**
	 * Walks from context through parent to the first element whose font-size is absolute, parses
	 * that size and multiplies it by factor. If none is found it uses 16. Example: context has
	 * font-size "2em" and its parent "10px". At the context, factor becomes 2; the parent then
	 * gives 2 * 10 = 20.
	 */
	private float fontSize(SvgElement context, String attributeName)
	{
		float factor = 1;
		for (SvgElement element = context; element != null; element = element.parent)
		{
			Object size = element.attributes.get_Item("font-size");
			if (size != null && !size.toString().trim().endsWith("em") && !size.toString().trim().endsWith("ex")
					&& !size.toString().trim().endsWith("%"))
			{
				// The font-size is parsed with its own element as context and "font-size" as the
				// attribute, so a percentage here would use the diagonal.
				return factor * parseLength(size.toString(), "font-size", element);
			}
			// Only the element's own relative size scales its lengths: an ancestor's is copied
			// down to it, and a font-size is itself taken of the size above.
			if (size != null && element == context && !"font-size".equals(attributeName))
			{
				Matcher matcher = LENGTH.matcher(size.toString().trim());
				if (matcher.matches())
				{
					float number = Float.parseFloat(matcher.group(1));
					String unit = matcher.group(2).toLowerCase();
					// A % font-size becomes a fraction (150% gives 1.5) and ex is halved (3ex
					// gives 1.5). Any other unit, em included, is used as a plain multiplier.
					factor = unit.equals("%") ? number / 100f : unit.endsWith("ex") ? number / 2 : number;
				}
			}
		}
		// Reached when no element up the chain has an absolute font-size, including when context
		// is null.
		return factor * DEFAULT_FONT_SIZE;
	}
}
