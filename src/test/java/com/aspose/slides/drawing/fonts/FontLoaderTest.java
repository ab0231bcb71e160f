/*
 * Checks that FontLoader turns TrueType data from a bundled subset font into a FontFace with
 * names, glyph lookup, metrics, widths and outlines, without needing an installed font. Metrics
 * come out in units of 1000 per em, rounded. Widths and outlines scale with the point size passed
 * in.
 */
package com.aspose.slides.drawing.fonts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.ms.system.io.MemoryStream;

class FontLoaderTest {

	private static FontFace loadDejaVu(String name) throws Exception {
		// Each call loads the subset afresh; a non-empty name overrides the family name stored in
		// the font.
		try (InputStream in = FontLoaderTest.class.getResourceAsStream("/com/aspose/truetype/DejaVuSansMono-subset.ttf")) {
			return new FontLoader().load(new MemoryStream(in.readAllBytes()), name);
		}
	}

	@Test
	void faceOfFontDataTakesTheFontsNamesGlyphsAndMetrics() throws Exception {
		FontFace face = loadDejaVu("");
		assertEquals("DejaVu Sans Mono", face.getFamilyName());
		assertEquals("Mono", loadDejaVu("Mono").getFamilyName());
		// hhea 1901 / -483 / 0 at 2048 units per em
		assertEquals(928, face.getAscender());
		assertEquals(236, face.getDescender());
		assertEquals(0, face.getLineGap());
		assertEquals(Integer.valueOf(1), face.getGlyph('A'));
		assertNull(face.getGlyph('B'));
		// advance 1233 of 2048; a character without a glyph adds nothing
		assertEquals(12.041f, face.measureWidth("AAB", 10), 1e-3);
		Font font = new Font(10, 0, face);
		// The ascent is 928 / 1000 of the 10-point size.
		assertEquals(9.28f, font.getAscent(), 1e-3);
		assertEquals(6.0205f, font.getCharWidth('A'), 1e-3);
		// the outline of "AA" at 10 points: two glyphs above the baseline, the second one advance on
		java.awt.geom.Rectangle2D outline = face.getOutline("AA", 10).getBounds2D();
		// Outline y grows downward, so the glyphs lie at or above the baseline and rise more than
		// half the size. Their right edge lies past one advance but within two.
		assertTrue(outline.getMaxY() <= 0.01 && outline.getMinY() < -5);
		assertTrue(outline.getMaxX() > 6.0205 && outline.getMaxX() < 12.05);

		face.loadDecorationMetrics();
		// post -40 / 90, OS/2 strikeout 102 at 530
		assertEquals(-20, face.getUnderlinePosition());
		assertEquals(44, face.getUnderlineThickness());
		assertEquals(259, face.getStrikeoutPosition());
		assertEquals(50, face.getStrikeoutThickness());
	}

	@Test
	void capAndXHeightOfFontDataNeedNoInstalledFont() throws Exception {
		FontFace face = loadDejaVu("");
		// the subset has neither H nor x
		assertEquals(0, face.getCapHeight());
		assertEquals(0, face.getXHeight());
	}

	@Test
	void outlineOfACompositeGlyphIsItsComponentsInPlace() throws Exception {
		byte[] ttf;
		try (InputStream in = FontLoaderTest.class.getResourceAsStream("/com/aspose/truetype/DejaVuSansMono-subset.ttf")) {
			ttf = in.readAllBytes();
		}
		// \u00C4 is A with the dieresis placed above it
		Rectangle2D outline = new FontLoader().load(new MemoryStream(ttf), "").getOutline("A\u00C4", 100).getBounds2D();
		Rectangle2D expected = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, new ByteArrayInputStream(ttf)).deriveFont(100f)
				.createGlyphVector(new FontRenderContext(null, true, true), "A\u00C4").getOutline().getBounds2D();
		// The composite glyph's outline must match the JDK's own rendering of the same font data
		// to within half a unit at 100 points.
		assertEquals(expected.getMinX(), outline.getMinX(), 0.5);
		assertEquals(expected.getMinY(), outline.getMinY(), 0.5);
		assertEquals(expected.getMaxX(), outline.getMaxX(), 0.5);
		assertEquals(expected.getMaxY(), outline.getMaxY(), 0.5);
	}
}
