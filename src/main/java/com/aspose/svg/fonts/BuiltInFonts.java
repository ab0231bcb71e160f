/*
 * Builds a glyph table by outlining each printable ASCII character of the first usable family in a
 * candidate list. Each outline is converted to path data and stored in the glyphs table inherited
 * from GlyphTable. The font is sized to unitsPerEm so that coordinates come out in font units, and
 * y is negated so that it points up.
 */
package com.aspose.svg.fonts;

import com.aspose.slides.Collections.Hashtable;

import java.awt.Font;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.PathIterator;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Glyph outlines of the printable ASCII characters for Arial, Times and Courier, taken from the
 * matching installed (or logical) fonts.
 */
public class BuiltInFonts extends GlyphTable
{
	public static final List<String> supportedFamilies = Arrays.asList("Arial", "Times", "Courier");

	public Hashtable loadArial()
	{
		return load(new String[] {"Arial", Font.SANS_SERIF});
	}

	public Hashtable loadTimes()
	{
		return load(new String[] {"Times New Roman", "Times", Font.SERIF});
	}

	public Hashtable loadCourier()
	{
		return load(new String[] {"Courier New", "Courier", Font.MONOSPACED});
	}

	private Hashtable load(String[] families)
	{
		Font font = null;
		for (String family : families)
		{
			// unitsPerEm is truncated to an int; the default of 1000 gives a 1000-point font.
			font = new Font(family, Font.PLAIN, (int) unitsPerEm);
			// AWT reports an unknown family as Dialog, so a Dialog result means the next name
			// should be tried. Whatever the checks find, font holds the last candidate tried when
			// the loop ends.
			if (!Font.DIALOG.equals(font.getFamily(Locale.ROOT)) || Font.DIALOG.equals(family))
			{
				break;
			}
		}
		// Uses an identity transform with antialiasing and fractional metrics.
		FontRenderContext context = new FontRenderContext(null, true, true);
		// The range ' ' to '~' covers 95 characters. Space has no contours, so its path data is
		// empty.
		for (char c = ' '; c <= '~'; c++)
		{
			String text = String.valueOf(c);
			Shape outline = font.createGlyphVector(context, text).getOutline();
			// Every load writes into the same inherited table and returns that table.
			glyphs.set_Item(text, new GlyphDefinition(text, pathData(outline)));
		}
		return glyphs;
	}

	private static String pathData(Shape outline)
	{
		StringBuilder data = new StringBuilder();
		float[] c = new float[6];
		// A null transform returns the outline coordinates unchanged.
		for (PathIterator it = outline.getPathIterator(null); !it.isDone(); it.next())
		{
			switch (it.currentSegment(c))
			{
				case PathIterator.SEG_MOVETO:
					append(data, "M", c, 1);
					break;
				case PathIterator.SEG_LINETO:
					append(data, "L", c, 1);
					break;
				case PathIterator.SEG_QUADTO:
					append(data, "Q", c, 2);
					break;
				case PathIterator.SEG_CUBICTO:
					append(data, "C", c, 3);
					break;
				// SEG_CLOSE is the only remaining segment type, so it becomes Z.
				default:
					data.append("Z");
					break;
			}
		}
		return data.toString();
	}

	private static void append(StringBuilder data, String command, float[] c, int points)
	{
		data.append(command);
		for (int i = 0; i < points; i++)
		{
			// y is negated because Java2D y points down, while the table expects it to point up.
			// For example, the point (12.5, -700) is written as "12.50 700".
			data.append(i == 0 ? "" : " ").append(format(c[i * 2])).append(' ').append(format(-c[i * 2 + 1]));
		}
	}

	private static String format(float value)
	{
		// Whole values are written without decimals, so 700.0 becomes "700" and 12.5 becomes
		// "12.50". Locale.ROOT keeps '.' as the decimal separator.
		return value == Math.round(value) ? Integer.toString(Math.round(value)) : String.format(Locale.ROOT, "%.2f", value);
	}
}
