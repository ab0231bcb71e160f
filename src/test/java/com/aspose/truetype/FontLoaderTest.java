package com.aspose.truetype;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class FontLoaderTest {

	static byte[] resource(String name) throws Exception {
		try (InputStream in = FontLoaderTest.class.getResourceAsStream(name)) {
			return in.readAllBytes();
		}
	}

	private static List<double[]> points(Glyph glyph) {
		List<double[]> result = new ArrayList<double[]>();
		for (PathSegment s : glyph.getPath().getSegments()) {
			if (s instanceof LineSegment) {
				result.add(new double[] {((LineSegment) s).getX(), ((LineSegment) s).getY()});
			} else if (s instanceof CubicSegment) {
				CubicSegment c = (CubicSegment) s;
				result.add(new double[] {c.getControl1X(), c.getControl1Y(), c.getControl2X(), c.getControl2Y(), c.getEndX(), c.getEndY()});
			}
		}
		return result;
	}

	@Test
	void loadsWrittenFontBack() {
		byte[] bytes = TrueTypeFontTest.write(TrueTypeFontTest.buildFont());
		TrueTypeFont font = (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(bytes));
		assertEquals("Probe Sans", font.getFamilyName());
		assertEquals("Probe Sans Bold Italic", font.getFullName());
		assertEquals(6, font.getStyleFlags());
		assertEquals(4, font.getGlyphCount());
		Glyph curves = font.getGlyphOutline(font.getGlyphMap().getGlyph('B'));
		assertEquals(6, curves.getOutline().pointCount);
		assertEquals(800, curves.getAdvanceWidth());
		CompositeGlyph both = (CompositeGlyph) font.getGlyphOutline(new GlyphId(3));
		assertEquals(1000, both.getComponents().get_Item(1).getTransform().getDx());
		assertEquals(4, both.getComponents().get_Item(0).getGlyph().getOutline().pointCount);
		GlyphKeySet closure = new GlyphKeySet();
		font.visitGlyphPath(new GlyphId(3), closure);
		assertTrue(closure.contains(new GlyphId(1)) && closure.contains(new GlyphId(2)));
		// written again unchanged
		assertEquals(bytes.length, TrueTypeFontTest.write(font).length);
	}

	@Test
	void loadsRealTrueTypeFont() throws Exception {
		TrueTypeFont font = (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(resource("DejaVuSansMono-subset.ttf")));
		assertEquals("DejaVu Sans Mono", font.getFamilyName());
		assertEquals("Book", font.getSubfamilyName());
		assertEquals(1, font.getStyleFlags());
		assertEquals(4, font.getGlyphCount());
		assertEquals(2048, font.getCmap().getUnitsPerEm());
		GlyphRef a = font.getGlyphMap().getGlyph('A');
		assertEquals(1, font.getGlyphIndex(a));
		Glyph glyphA = font.getGlyphOutline(a);
		assertEquals(2, glyphA.getOutline().contourCount);
		assertEquals(1233, glyphA.getAdvanceWidth());
		// one long metric: later glyphs take its advance and their own bearing
		assertEquals(37, glyphA.getLeftSideBearing());
		Glyph adieresis = font.getGlyphOutline(font.getGlyphMap().getGlyph('\u00C4'));
		assertTrue(adieresis instanceof CompositeGlyph);
		assertEquals(373, ((CompositeGlyph) adieresis).getComponents().get_Item(1).getTransform().getDy());
		assertEquals(319, ((CompositeGlyph) adieresis).getComponents().get_Item(1).getGlyph().getLeftSideBearing());
		assertEquals(1233 / 2048.0 * 12 * 2, font.measureString("AA", 12), 1e-9);
	}

	@Test
	void cffFontRunsCharstringsIntoTrueType() throws Exception {
		CffFont cff = (CffFont) FontBase.open(2, new ByteArrayDataSource(resource("probe.cff")));
		Glyph a = cff.getOutlineByName("A");
		assertEquals(600, a.getAdvanceWidth());
		// the hint mask byte after two stems is skipped, the global subroutine draws the last line
		List<double[]> pa = points(a);
		assertEquals(5, pa.size());
		assertEquals(600, pa.get(2)[0]);
		assertEquals(650, pa.get(2)[1]);
		assertEquals(50, pa.get(4)[0]);

		Glyph b = cff.getOutlineByIndex(2);
		assertEquals(400, b.getAdvanceWidth());
		List<double[]> pb = points(b);
		// hflex from a local subroutine: the second curve returns to the start height
		assertEquals(300, pb.get(2)[2]);
		assertEquals(100, pb.get(2)[3]);
		assertEquals(100, pb.get(2)[5]);
		// flex1 ends at the start height
		assertEquals(700, pb.get(4)[4]);
		assertEquals(100, pb.get(4)[5]);
		assertEquals(880, pb.get(5)[4]);
		assertEquals(250, pb.get(5)[5]);

		TrueTypeFont ttf = (TrueTypeFont) new FontLoader().load(new CffFontFile(new ByteArrayDataSource(resource("probe.cff"))));
		assertEquals("ProbeCFF", ttf.getFullName());
		GlyphRef b2 = ttf.getGlyphMap().getGlyph('B');
		// 1000 units per em scaled to 2048
		assertEquals(400 * 2.048, ttf.getCmap().getAdvanceWidth(b2), 1);
		Glyph tb = ttf.getGlyphOutline(b2);
		assertEquals(880 * 2.048, tb.getBoundingBox().xMax, 1);
		assertEquals(250 * 2.048, tb.getBoundingBox().yMax, 1);
	}

	@Test
	void brokenFontsFailWithFontErrors() {
		assertThrows(FontParseException.class, () -> FontBase.open(0, new ByteArrayDataSource(new byte[] {0, 1, 0, 0, 0})));
		byte[] bytes = TrueTypeFontTest.write(TrueTypeFontTest.buildFont());
		// numTables 1: only the first table (OS/2) is listed, head is missing
		bytes[5] = 1;
		TableParseException missing = assertThrows(TableParseException.class, () -> FontBase.open(0, new ByteArrayDataSource(bytes)));
		assertTrue(missing.getMessage().contains("head"));
	}
}
