/*
 * Gives outlines, glyph codes, widths and metrics for one font family, with every metric in units
 * of a 1000-unit em. The constructor picks one of two backings. The first is an AWT font of the
 * family at size 1000, whose measurements already come out in those units. The second is a parsed
 * TrueType font with its file bytes, whose values toEm rescales from the font's own em. Each
 * method branches on which backing is present. The decoration metrics stay 0 until
 * loadDecorationMetrics runs, and Font turns em units into points through toPoints.
 */
package com.aspose.slides.drawing.fonts;

import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.truetype.ComponentRef;
import com.aspose.truetype.CompositeGlyph;
import com.aspose.truetype.ContourEnd;
import com.aspose.truetype.CubicSegment;
import com.aspose.truetype.Glyph;
import com.aspose.truetype.GlyphRef;
import com.aspose.truetype.GlyphTransform;
import com.aspose.truetype.LineSegment;
import com.aspose.truetype.MoveToSegment;
import com.aspose.truetype.PathSegment;
import com.aspose.truetype.QuadraticSegment;
import com.aspose.truetype.TableBase;
import com.aspose.truetype.TrueTypeFont;

import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * The outlines and metrics of one font family, in units of an em of 1000: a font the host has,
 * by its family name, or a font read from font data.
 */
public class FontFace {

	private static final int UNITS_PER_EM = 1000;
	/**
	 * No transform, with antialiasing and fractional metrics on, so widths are not rounded to
	 * whole pixels.
	 */
	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

	private final String familyName;
	private final java.awt.Font face;
	private final LineMetrics metrics;
	private final TrueTypeFont font;
	private final byte[] data;

	public FontFace(String familyName, int style) {
		this.familyName = familyName;
		// Only the bold and italic bits reach AWT, and size 1000 makes its measurements equal to
		// em units.
		this.face = new java.awt.Font(familyName, style & 3, UNITS_PER_EM);
		// The line metrics are sampled on a string that has both an ascender and a descender.
		this.metrics = face.getLineMetrics("Hg", CONTEXT);
		this.font = null;
		this.data = null;
	}

	/** A face of the font read from the data of its font file, with its outlines and metrics. */
	public FontFace(String familyName, TrueTypeFont font, byte[] data) {
		this.familyName = familyName;
		this.face = null;
		this.metrics = null;
		this.font = font;
		this.data = data;
	}

	/** The font file's data, or null for a face of an installed family. */
	public byte[] getData() {
		return data;
	}

	/** The name of the face's font file: the family name with ".ttf". */
	public String getFilePath() {
		return familyName + ".ttf";
	}

	public FontFace getStreamSource() {
		return this;
	}

	public FontFace getFontSource() {
		return this;
	}

	/** A stream over the font file's data; empty for a face of an installed family. */
	public MemoryStream openStream() {
		return new MemoryStream(data == null ? new byte[0] : data);
	}

	public FontFace getCharMap() {
		return this;
	}

	/** True when the face comes with the outlines of its font file. */
	public boolean isOutlineFont() {
		return data != null;
	}

	/** True when the font file holds CFF outlines (an OpenType file tagged OTTO). */
	public boolean hasCffOutlines() {
		return data != null && data.length >= 4 && data[0] == 'O' && data[1] == 'T' && data[2] == 'T' && data[3] == 'O';
	}

	public String getFamilyName() {
		return familyName;
	}

	public String do__2() {
		return getFamilyName();
	}

	public int getAscender() {
		if (font != null) {
			return toEm(font.getTables().getHheaTable().getAscender());
		}
		return Math.round(metrics.getAscent());
	}

	public int getDescender() {
		if (font != null) {
			// The hhea descender is negative below the baseline; negating it makes it positive,
			// like the AWT descent.
			return toEm(-font.getTables().getHheaTable().getDescender());
		}
		return Math.round(metrics.getDescent());
	}

	public int getLineGap() {
		if (font != null) {
			return toEm(font.getTables().getHheaTable().getLineGap());
		}
		return Math.round(metrics.getLeading());
	}

	/** Converts units of the font's own em to units of an em of 1000. */
	private int toEm(int units) {
		// For a 2048-unit em, an ascender of 1854 gives 1854 × 1000 / 2048 = 905.27, rounded to
		// 905.
		return Math.round(units * (float) UNITS_PER_EM / font.getCmap().getUnitsPerEm());
	}

	/** Converts font units to points at the given size. */
	public float toPoints(int units, float size) {
		// For example, 905 units at size 12 gives 905 × 12 / 1000 = 10.86 points.
		return units * size / UNITS_PER_EM;
	}

	public float scaleToSize(int units, float size) {
		return toPoints(units, size);
	}

	/** The height of the capital H above the baseline, in font units. */
	public int getCapHeight() {
		return glyphHeight('H');
	}

	/** The height of the small x above the baseline, in font units. */
	public int getXHeight() {
		return glyphHeight('x');
	}

	private int glyphHeight(char c) {
		if (font != null) {
			GlyphRef glyph = font.getGlyphMap().getGlyph(c);
			if (glyph == null) {
				return 0;
			}
			Path2D.Double path = new Path2D.Double();
			appendGlyph(path, font.getGlyphOutline(glyph));
			// Glyph outlines are y-up, so the top of the bounds is maxY; it is rounded in font
			// units before rescaling.
			return toEm((int) Math.round(path.getBounds2D().getMaxY()));
		}
		// AWT is y-down, so the top of the bounds is negative and is negated; at size 1000 it is
		// already in em units.
		return (int) Math.round(-face.createGlyphVector(CONTEXT, new char[] { c }).getVisualBounds().getY());
	}

	public float getCharWidth(char c, float size) {
		return measureWidth(String.valueOf(c), size);
	}

	public float measureWidth(String text, float size) {
		if (font != null) {
			return (float) font.measureString(text, size);
		}
		// The bounds are measured at size 1000 and then scaled, so a width of 500 at size 12 gives
		// 6 points.
		return (float) face.getStringBounds(text, CONTEXT).getWidth() * size / UNITS_PER_EM;
	}

	/** The outline of the text at the size, with the baseline origin at 0,0 and y growing down. */
	public java.awt.Shape getOutline(String text, float size) {
		if (font == null) {
			// With no parsed font, the AWT face at the requested size builds the outline.
			return face.deriveFont(size).createGlyphVector(CONTEXT, text).getOutline();
		}
		Path2D.Float outline = new Path2D.Float();
		// Converts font units to points: a 2048-unit em at size 12 gives a scale of about 0.00586.
		double scale = size / (double) font.getCmap().getUnitsPerEm();
		double x = 0;
		for (char c : text.toCharArray()) {
			GlyphRef glyph = font.getGlyphMap().getGlyph(c);
			if (glyph == null) {
				// A character without a glyph adds neither an outline nor an advance.
				continue;
			}
			Path2D.Double path = new Path2D.Double();
			appendGlyph(path, font.getGlyphOutline(glyph));
			// The negative y scale flips the y-up glyph to y-down, and x places it at the pen
			// position.
			outline.append(path.createTransformedShape(new AffineTransform(scale, 0, 0, -scale, x, 0)), false);
			// The pen moves by the glyph's advance width, not by the width of its outline.
			x += font.getCmap().getAdvanceWidth(glyph) * scale;
		}
		return outline;
	}

	/**
	 * Draws the glyph into the path: the segments of its own path, or for a composite glyph its
	 * components, each moved by its transform.
	 */
	private static void appendGlyph(Path2D.Double path, Glyph glyph) {
		if (glyph instanceof CompositeGlyph) {
			// Each component is drawn recursively into its own path, then placed with its 2×2
			// matrix and offset.
			for (ComponentRef component : ((CompositeGlyph) glyph).getComponents()) {
				GlyphTransform t = component.getTransform();
				Path2D.Double componentPath = new Path2D.Double();
				appendGlyph(componentPath, component.getGlyph());
				path.append(componentPath.createTransformedShape(new AffineTransform(t.getXScale(), t.getScale01(), t.getScale10(), t.getYScale(), t.getDx(), t.getDy())), false);
			}
			return;
		}
		// a glyph read from glyf gives the contours of its outline through its path too
		for (PathSegment segment : glyph.getPath().getSegments()) {
			if (segment instanceof MoveToSegment) {
				path.moveTo(((MoveToSegment) segment).getX(), ((MoveToSegment) segment).getY());
			} else if (segment instanceof LineSegment) {
				path.lineTo(((LineSegment) segment).getX(), ((LineSegment) segment).getY());
			} else if (segment instanceof QuadraticSegment) {
				QuadraticSegment quad = (QuadraticSegment) segment;
				path.quadTo(quad.getControlX(), quad.getControlY(), quad.getX(), quad.getY());
			} else if (segment instanceof CubicSegment) {
				CubicSegment cubic = (CubicSegment) segment;
				path.curveTo(cubic.getControl1X(), cubic.getControl1Y(), cubic.getControl2X(), cubic.getControl2Y(), cubic.getEndX(), cubic.getEndY());
			} else if (segment instanceof ContourEnd && path.getCurrentPoint() != null) {
				path.closePath();
			}
		}
	}

	public FontFace getGlyphMap() {
		return this;
	}

	/** The glyph code of the character, or null when the face has no glyph for it. */
	public Integer getGlyph(char c) {
		if (font != null) {
			GlyphRef glyph = font.getGlyphMap().getGlyph(c);
			// Parsed fonts look the character up in their glyph map; a failed lookup gives null
			// rather than glyph 0.
			return glyph == null ? null : font.getGlyphIndex(glyph);
		}
		// Without this check, AWT would return its missing-glyph code instead of null.
		if (!face.canDisplay(c)) {
			return null;
		}
		return face.createGlyphVector(CONTEXT, new char[] { c }).getGlyphCode(0);
	}

	private int underlineThickness;
	private int underlinePosition;
	private int strikeoutThickness;
	private int strikeoutPosition;

	/** Reads the underline and strikeout metrics, in font units; until then they are 0. */
	public void loadDecorationMetrics() {
		if (font != null) {
			byte[] post = tableData(font.getTables().getPostTable());
			byte[] os2 = tableData(font.getTables().getOs2Table());
			// Offsets 8 and 10 of the post table hold the underline position and thickness, and
			// offsets 26 and 28 of OS/2 hold the strikeout size and position. Thicknesses are kept
			// at 1 or more, and a missing table reads as 0.
			underlineThickness = Math.max(1, toEm(readShort(post, 10)));
			underlinePosition = toEm(readShort(post, 8));
			strikeoutThickness = Math.max(1, toEm(readShort(os2, 26)));
			strikeoutPosition = toEm(readShort(os2, 28));
			return;
		}
		underlineThickness = Math.max(1, Math.round(metrics.getUnderlineThickness()));
		// AWT offsets grow downward, so they are negated: an underline below the baseline ends up
		// negative, and a strikeout above it positive.
		underlinePosition = -Math.round(metrics.getUnderlineOffset());
		strikeoutThickness = Math.max(1, Math.round(metrics.getStrikethroughThickness()));
		strikeoutPosition = -Math.round(metrics.getStrikethroughOffset());
	}

	/** The bytes of the table, or none when the font lacks it. */
	private static byte[] tableData(TableBase table) {
		if (table == null) {
			return new byte[0];
		}
		// readRawData fills the one-element arrays with a buffer, an offset into it and a length;
		// the table's bytes are copied out of that buffer.
		byte[][] data = new byte[1][];
		long[] offset = new long[1];
		long[] size = new long[1];
		table.readRawData(data, offset, size);
		byte[] result = new byte[(int) size[0]];
		System.arraycopy(data[0], (int) offset[0], result, 0, result.length);
		return result;
	}

	/** The signed 16-bit value at the offset, or 0 past the end of the data. */
	private static int readShort(byte[] data, int offset) {
		if (data.length < offset + 2) {
			return 0;
		}
		// Reads big-endian, and the short cast keeps the sign, so bytes FF 9C give -100.
		return (short) (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
	}

	public int getUnderlineThickness() {
		return underlineThickness;
	}

	/** The underline position below the baseline as a negative value, in font units. */
	public int getUnderlinePosition() {
		return underlinePosition;
	}

	public int getStrikeoutThickness() {
		return strikeoutThickness;
	}

	/** The strikeout position above the baseline, in font units. */
	public int getStrikeoutPosition() {
		return strikeoutPosition;
	}
}
