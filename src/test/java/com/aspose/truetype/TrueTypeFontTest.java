/*
 * Tests build a TrueType font in memory from path segments, write it to sfnt bytes with
 * FontWriter, and check the result three ways: the table directory and checksums by hand, Java's
 * AWT font loader, and reading it back through FontBase.open. Most tests share buildFont and
 * write. buildFont adds a box of lines, a glyph with a quadratic and a cubic segment, and a
 * composite of the two after the .notdef glyph, so they get indices 1, 2 and 3. Other tests load a
 * bundled DejaVu subset to check maxp maxima, head checksum handling, composite offset scaling,
 * and that copied contours survive a round trip.
 */
package com.aspose.truetype;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.slides.ms.system.io.MemoryStream;

import java.awt.Font;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.PathIterator;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TrueTypeFontTest {

	/** A box of lines, a quadratic bump and a cubic bowl. */
	static TrueTypeFont buildFont() {
		// createEmpty already holds a .notdef glyph, so after three additions the glyph count is 4
		// and the new glyphs get indices 1 to 3.
		TrueTypeFont font = (TrueTypeFont) TrueTypeFont.createEmpty();
		font.setFamilyName("Probe Sans");
		font.setSubfamilyName("Bold Italic");
		font.setFullName("Probe Sans Bold Italic");

		Glyph box = new Glyph();
		box.setAdvanceWidth(1000);
		box.getPath().getSegments().addSegment(new MoveToSegment(100, 0));
		box.getPath().getSegments().addSegment(new LineToSegment(100, 700));
		box.getPath().getSegments().addSegment(new LineToSegment(900, 700));
		box.getPath().getSegments().addSegment(new LineToSegment(900, 0));
		// Closing back on the start point adds no point, so the box reads back with 4 points, not
		// 5.
		box.getPath().getSegments().addSegment(new CloseSegment(100, 0));
		// addGlyphOutline returns the index it assigned, and mapCharacter ties that index to the
		// character, so 'A' maps to glyph 1.
		int a = font.addGlyphOutline(box);
		font.getGlyphMap().mapCharacter(a, 'A');

		Glyph curves = new Glyph();
		curves.setAdvanceWidth(800);
		curves.getPath().getSegments().addSegment(new MoveToSegment(0, 0));
		curves.getPath().getSegments().addSegment(new QuadraticSegment(400, 800, 800, 0));
		curves.getPath().getSegments().addSegment(new CubicSegment(600, -400, 200, -400, 0, 0));
		curves.getPath().getSegments().addSegment(new CloseSegment(0, 0));
		int b = font.addGlyphOutline(curves);
		font.getGlyphMap().mapCharacter(b, 'B');

		CompositeGlyph both = new CompositeGlyph();
		both.setAdvanceWidth(1800);
		GlyphTransform shift = new GlyphTransform();
		shift.setDx(1000);
		// The box keeps an identity transform and the curves move right by 1000, so the composite
		// spans x from 100 to 1800.
		both.getComponents().add(new ComponentRef(box, new GlyphTransform()));
		both.getComponents().add(new ComponentRef(curves, shift));
		int c = font.addGlyphOutline(both);
		font.getGlyphMap().mapCharacter(c, 'C');
		return font;
	}

	static byte[] write(FontBase font) {
		MemoryStream out = new MemoryStream();
		FontWriter.create(font, out).write();
		// FontWriter writes the whole font into the stream in one write call, and toArray returns
		// everything written.
		return out.toArray();
	}

	@Test
	void buildsFontInMemory() {
		TrueTypeFont font = buildFont();
		assertEquals(4, font.getGlyphCount());
		assertEquals("Probe Sans", font.getTables().getNameTable().getName(1));
		assertEquals("Probe Sans Bold Italic", font.getFullNameRecord().getValue());
		assertEquals(6, font.getStyleFlags());
		// loca holds one offset more than there are glyphs, so 4 glyphs give 5 offsets.
		assertEquals(5, font.getTables().getLocaTable().getOffsets().size());
		assertEquals(4, font.getTables().getHheaTable().getNumberOfHMetrics());
		assertEquals(1800, font.getTables().getHmtxTable().getMetrics().getMetric(3).advanceWidth);
	}

	@Test
	void writesSfntThatJavaOpens() throws Exception {
		byte[] bytes = write(buildFont());
		ByteBuffer b = ByteBuffer.wrap(bytes);
		// 0x10000 is the sfnt version for TrueType outlines.
		assertEquals(0x10000, b.getInt(0));
		int numTables = b.getShort(4);
		assertEquals(13 - 3, numTables);
		// The header fields after numTables follow from the table count: with 10 tables, the
		// largest power of two not above 10 is 8, so searchRange is 8 × 16 = 128, entrySelector is
		// log2(8) = 3 and rangeShift is (10 − 8) × 16 = 32.
		assertEquals(128, b.getShort(6));
		assertEquals(3, b.getShort(8));
		assertEquals((numTables - 8) * 16, b.getShort(10));
		String previous = "";
		int head = -1;
		for (int i = 0; i < numTables; i++) {
			int record = 12 + 16 * i;
			String tag = new String(bytes, record, 4, "ISO-8859-1");
			// Table records must be sorted by tag in ascending order. The empty starting value
			// sorts before every tag.
			assertTrue(tag.compareTo(previous) > 0, tag + " after " + previous);
			previous = tag;
			int offset = b.getInt(record + 8);
			int length = b.getInt(record + 4 + 8);
			// Table checksums sum 32-bit words, so the copy is rounded up to a multiple of 4 and
			// zero padded; for example, length 54 gives 56.
			byte[] data = new byte[(length + 3) & ~3];
			System.arraycopy(bytes, offset, data, 0, length);
			if (tag.equals("head")) {
				head = offset;
				// Bytes 8 to 11 of head hold checkSumAdjustment, which counts as zero when head's
				// own checksum is computed.
				data[8] = data[9] = data[10] = data[11] = 0;
			}
			assertEquals(b.getInt(record + 4), (int) TableBase.calculateChecksum(data), tag);
		}
		assertTrue(head > 0);
		// Summing the whole file gives the fixed sfnt constant only when checkSumAdjustment has
		// been set correctly.
		assertEquals(0xB1B0AFBAL, TableBase.calculateChecksum(bytes));

		Font awt = Font.createFont(Font.TRUETYPE_FONT, new ByteArrayInputStream(bytes));
		assertEquals("Probe Sans", awt.getFamily(java.util.Locale.ENGLISH));
		assertEquals(4, awt.getNumGlyphs());
		// A 2048-point size with an identity transform makes one font unit one pixel, since the em
		// is 2048 units. That is why advances compare directly with 800 and 1800.
		Font sized = awt.deriveFont(2048f);
		FontRenderContext frc = new FontRenderContext(null, false, false);
		GlyphVector v = sized.createGlyphVector(frc, "ABC");
		assertEquals(1, v.getGlyphCode(0));
		assertEquals(3, v.getGlyphCode(2));
		assertEquals(800, v.getGlyphMetrics(1).getAdvance(), 0.5);
		assertEquals(1800, v.getGlyphMetrics(2).getAdvance(), 0.5);
		java.awt.geom.Rectangle2D box = v.getGlyphOutline(0).getBounds2D();
		// The box runs from x 100 to 900 and y 0 to 700, so its outline is 800 by 700.
		assertEquals(800, box.getWidth(), 1);
		assertEquals(700, box.getHeight(), 1);
	}

	@Test
	void readsOutlinesMetricsAndInfoBack() {
		TrueTypeFont font = buildFont();
		Glyph box = font.getGlyphOutline(new GlyphId(1));
		assertEquals(4, box.getOutline().pointCount);
		assertEquals(1000, box.getAdvanceWidth());
		assertEquals(900, box.getOutline().xCoordinates[2]);
		assertEquals(700, box.getOutline().yCoordinates[2]);

		Glyph curves = font.getGlyphOutline(new GlyphId(2));
		// start, quadratic control and end, two cubic controls and end
		assertEquals(6, curves.getOutline().pointCount);
		// Bit 0 of a TrueType point flag marks an on-curve point, so zero here means the quadratic
		// control point is off-curve.
		assertEquals(0, curves.getOutline().flags[1] & 1);
		assertEquals(400, curves.getOutline().xCoordinates[1]);
		assertEquals(800, curves.getOutline().yCoordinates[1]);
		// The cubic's control height is only required to be within 100 units of −400 after it is
		// stored.
		assertEquals(-400, curves.getOutline().yCoordinates[3], 100);

		Glyph both = font.getGlyphOutline(new GlyphId(3));
		assertTrue(both instanceof CompositeGlyph);
		CompositeGlyph composite = (CompositeGlyph) both;
		assertEquals(2, composite.getComponents().size());
		assertEquals(1000, composite.getComponents().get_Item(1).getTransform().getDx());
		assertEquals(6, composite.getComponents().get_Item(1).getGlyph().getOutline().pointCount);
		assertEquals(1800, both.getAdvanceWidth());
		// the composite box spans its components: the box up to x 1800, the curve controls down to y -400
		assertEquals(1800, both.getBoundingBox().xMax);
		assertEquals(-400, both.getBoundingBox().yMin);

		GlyphKeySet closure = new GlyphKeySet();
		// visitGlyphPath adds to the key set the components that glyph 3 reaches, so its closure
		// holds both the box and the curves.
		font.visitGlyphPath(new GlyphId(3), closure);
		assertTrue(closure.contains(new GlyphId(1)));
		assertTrue(closure.contains(new GlyphId(2)));

		assertEquals("Probe Sans", font.getFamilyName());
		assertEquals("Bold Italic", font.getSubfamilyName());
		assertEquals(2, font.getGlyphIndex(font.getGlyphMap().getGlyph('B')));
		assertNull(font.getGlyphMap().getGlyph('Z'));
		// (1000 + 800 + 1800) / 2048 em at 10 units; Z has no glyph
		assertEquals(3600 / 2048.0 * 10, font.measureString("ABCZ", 10), 1e-9);
		// findGlyphs returns one entry per character, and the entry for 'B' is glyph 2.
		assertEquals(2, font.findGlyphs("AB")[1] instanceof GlyphId ? ((GlyphId) font.findGlyphs("AB")[1]).getIndex() : -1);
	}

	@Test
	void lazyViewServesOnlyItsKeys() {
		TrueTypeFont font = buildFont();
		// The lazy view returns outlines only for keys in its own key set. Glyph 2 reads as null
		// until its key is added.
		LazyFont view = (LazyFont) font.getGlyphSource();
		assertEquals("Probe Sans", view.getFamilyName());
		assertNull(view.getGlyphOutline(new GlyphId(2)));
		view.getGlyphKeys().add(new GlyphId(2));
		Glyph curves = view.getGlyphOutline(new GlyphId(2));
		assertNotNull(curves);
		assertEquals(6, curves.getOutline().pointCount);
		assertEquals(800, curves.getAdvanceWidth());
	}

	@Test
	void glyphsPastTheLongMetricsShareTheLastAdvance() {
		TrueTypeFont font = buildFont();
		// When glyph 3's long metric is dropped and numberOfHMetrics is lowered to 3, glyph 3
		// takes the advance of the last long metric, glyph 2's 800.
		font.getTables().getHmtxTable().getMetrics().remove(3);
		font.getTables().getHheaTable().setNumberOfHMetrics(3);
		assertEquals(800, font.getGlyphOutline(new GlyphId(3)).getAdvanceWidth());
		assertEquals(800, font.getCmap().getAdvanceWidth(new GlyphId(3)));
	}

	@Test
	void nameTableChangesReachTheCachedNames() {
		TrueTypeFont font = buildFont();
		// Name ID 2 is the subfamily. Changing it to "Italic" without "Bold" lowers the style
		// flags from 6 to 4.
		font.getTables().getNameTable().setName(2, "Italic");
		assertEquals("Italic", font.getSubfamilyName());
		assertEquals(4, font.getStyleFlags());
		// Name ID 6 is the PostScript name, and the record returned by getPostScriptNameRecord
		// follows the table change.
		font.getTables().getNameTable().setName(6, "ProbeSans-Italic");
		assertEquals("ProbeSans-Italic", font.getPostScriptNameRecord().getValue());
	}

	@Test
	void copiedFontKeepsItsMaxp() throws Exception {
		byte[] ttf = FontLoaderTest.resource("DejaVuSansMono-subset.ttf");
		// maxStorage, maxFunctionDefs, maxInstructionDefs, maxStackElements, maxSizeOfInstructions of a hinted font
		ByteBuffer.wrap(ttf, 356 + 18, 10).putShort((short) 16).putShort((short) 153).putShort((short) 8).putShort((short) 1045).putShort((short) 534);
		TrueTypeFont font = (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(ttf));
		// The subset starts from the loaded font with LoadOptions(false), and one glyph is copied
		// in. The written copy must still carry the hinting maxima patched above.
		TrueTypeFont copy = (TrueTypeFont) FontBase.createSubset(0, font, new LoadOptions(false));
		copy.addGlyphOutline(font.getOutlineByIndex(2));
		MaxpTable maxp = ((TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(write(copy)))).getTables().getMaxpTable();
		assertEquals(16, maxp.getMaxStorage());
		assertEquals(153, maxp.getMaxFunctionDefs());
		assertEquals(8, maxp.getMaxInstructionDefs());
		assertEquals(1045, maxp.getMaxStackElements());
		assertEquals(534, maxp.getMaxSizeOfInstructions());
		assertEquals(5, maxp.getMaxComponentElements());
		assertEquals(4, maxp.getMaxComponentDepth());
	}

	@Test
	void addedGlyphsRaiseTheMaxpMaxima() {
		MaxpTable maxp = buildFont().getTables().getMaxpTable();
		// .notdef has two contours of 8 points; the composite holds the box and the curves
		assertEquals(8, maxp.getMaxPoints());
		assertEquals(2, maxp.getMaxContours());
		assertEquals(10, maxp.getMaxCompositePoints());
		assertEquals(2, maxp.getMaxCompositeContours());
		assertEquals(2, maxp.getMaxComponentElements());
		assertEquals(1, maxp.getMaxComponentDepth());
	}

	@Test
	void rewrittenFontSumsHeadWithoutItsAdjustment() throws Exception {
		byte[] bytes = write(FontBase.open(0, new ByteArrayDataSource(FontLoaderTest.resource("DejaVuSansMono-subset.ttf"))));
		ByteBuffer b = ByteBuffer.wrap(bytes);
		// Each table record is 16 bytes, starting at byte 12, for as many tables as the count at
		// byte 4 gives.
		for (int record = 12; record < 12 + 16 * b.getShort(4); record += 16) {
			if (b.getInt(record) == 0x68656164) {
				// Fifty-six bytes are copied so that the sum covers whole 32-bit words of head
				// plus its padding.
				byte[] head = java.util.Arrays.copyOfRange(bytes, b.getInt(record + 8), b.getInt(record + 8) + 56);
				head[8] = head[9] = head[10] = head[11] = 0;
				assertEquals(b.getInt(record + 4), (int) TableBase.calculateChecksum(head));
			}
		}
		assertEquals(0xB1B0AFBAL, TableBase.calculateChecksum(bytes));
	}

	@Test
	void componentOffsetsAreScaledOnlyWhenFlagged() {
		TrueTypeFont font = buildFont();
		CompositeGlyph half = new CompositeGlyph();
		GlyphTransform t = new GlyphTransform();
		t.setXScale(0.5);
		t.setYScale(0.5);
		t.setDx(700);
		// The transform scales both axes by 0.5 and moves the component by 700.
		half.getComponents().add(new ComponentRef(font.getOutlineByIndex(1), t));
		int index = font.addGlyphOutline(half);
		byte[] bytes = write(font);
		CompositeGlyph read = (CompositeGlyph) ((TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(bytes))).getOutlineByIndex(index);
		// Without the scaled-offset flag, dx reads back unscaled as 700.
		assertEquals(700, read.getComponents().get_Item(0).getTransform().getDx());
		// flags 0x0083 (words, xy values, 2x2), component 1, dx 700: SCALED_COMPONENT_OFFSET added
		int at = 0;
		// The scan looks for the component record as written: flag low byte 0x83, glyph index low
		// byte 1, then dx 700 stored big-endian as 0x02 0xBC.
		while (bytes[at + 1] != (byte) 0x83 || bytes[at + 3] != 1 || bytes[at + 4] != 2 || bytes[at + 5] != (byte) 0xBC) {
			at++;
		}
		// Setting the high flag byte to 0x08 sets SCALED_COMPONENT_OFFSET, so the reader scales
		// the offset by xScale: 700 × 0.5 = 350.
		bytes[at] = 0x08;
		read = (CompositeGlyph) ((TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(bytes))).getOutlineByIndex(index);
		assertEquals(350, read.getComponents().get_Item(0).getTransform().getDx());
	}

	/** Contour ends, then each point with a mark for the on-curve ones. */
	static String contours(Glyph glyph) {
		GlyphOutline o = glyph.getOutline();
		// The result reads like "[3] 100,0 100,700 …", with a trailing "c" on each off-curve point
		// so two outlines can be compared as strings.
		StringBuilder s = new StringBuilder(Arrays.toString(o.contourEndPoints));
		for (int i = 0; i < o.pointCount; i++) {
			s.append(' ').append(o.xCoordinates[i]).append(',').append(o.yCoordinates[i]).append((o.flags[i] & 1) != 0 ? "" : "c");
		}
		return s.toString();
	}

	static String segments(Shape shape) {
		StringBuilder s = new StringBuilder();
		for (PathIterator it = shape.getPathIterator(null); !it.isDone(); it.next()) {
			// A fresh zeroed array per segment keeps unused coordinate slots at 0, so the strings
			// depend only on the segment type and its points.
			float[] c = new float[6];
			s.append(it.currentSegment(c)).append(Arrays.toString(c)).append(' ');
		}
		return s.toString();
	}

	@Test
	void glyphsOfALoadedFontKeepTheirContoursInAFontBuiltInMemory() throws Exception {
		byte[] ttf = FontLoaderTest.resource("DejaVuSansMono-subset.ttf");
		TrueTypeFont mono = (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(ttf));
		TrueTypeFont font = (TrueTypeFont) TrueTypeFont.createEmpty();
		font.setFamilyName("Probe Mono");
		font.setSubfamilyName("Book");
		font.setFullName("Probe Mono");
		// A is simple; \u00C4 is a composite of A and the dieresis (glyph 3), which comes with it
		String text = "A\u00C4";
		for (char c : text.toCharArray()) {
			// Adding the composite Ä also brings the component glyphs it references. This is why
			// 'A' and the dieresis are found again inside it after reading back.
			font.getGlyphMap().mapCharacter(font.addGlyphOutline(mono.getGlyphOutline(mono.getGlyphMap().getGlyph(c))), c);
		}
		byte[] bytes = write(font);
		TrueTypeFont read = (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(bytes));
		Glyph a = read.getGlyphOutline(read.getGlyphMap().getGlyph('A'));
		assertEquals(11, a.getOutline().pointCount);
		assertEquals(contours(mono.getOutlineByIndex(1)), contours(a));
		CompositeGlyph adieresis = (CompositeGlyph) read.getGlyphOutline(read.getGlyphMap().getGlyph('\u00C4'));
		// The dieresis component keeps its vertical offset of 373 units through the round trip.
		assertEquals(373, adieresis.getComponents().get_Item(1).getTransform().getDy());
		assertEquals(contours(mono.getOutlineByIndex(1)), contours(adieresis.getComponents().get_Item(0).getGlyph()));
		assertEquals(contours(mono.getOutlineByIndex(3)), contours(adieresis.getComponents().get_Item(1).getGlyph()));

		FontRenderContext frc = new FontRenderContext(null, false, false);
		GlyphVector expected = Font.createFont(Font.TRUETYPE_FONT, new ByteArrayInputStream(ttf)).deriveFont(2048f).createGlyphVector(frc, text);
		GlyphVector actual = Font.createFont(Font.TRUETYPE_FONT, new ByteArrayInputStream(bytes)).deriveFont(2048f).createGlyphVector(frc, text);
		for (int i = 0; i < text.length(); i++) {
			assertTrue(actual.getGlyphCode(i) > 0);
			// AWT must draw the same path segments from the original font and from the rewritten
			// one at the same size.
			assertEquals(segments(expected.getGlyphOutline(i)), segments(actual.getGlyphOutline(i)));
		}
	}
}
