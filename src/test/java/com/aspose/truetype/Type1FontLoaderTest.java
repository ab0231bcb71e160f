/*
 * Tests load Type 1 fonts through FontBase.open from PFB or PFA programs, alone or with AFM or PFM
 * metrics, and check names, style flags, decrypted charstrings, Private dict values, encoding,
 * widths, kerning and outlines. The glyph helper encodes readable charstring text into Type 1
 * bytes through the OPERATORS table. The last test fills an empty font with such glyphs to trace
 * curves, flex and seac accents point by point.
 */
package com.aspose.truetype;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.junit.jupiter.api.Test;

class Type1FontLoaderTest {

	private static Type1Font open(String... resources) throws Exception {
		DataSource[] parts = new DataSource[resources.length];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = new ByteArrayDataSource(FontLoaderTest.resource(resources[i]));
		}
		// All data sources go to one open call, so the program and its metrics file are read
		// together into a single font.
		return (Type1Font) FontBase.open(1, parts);
	}

	@Test
	void loadsPfbWithAfm() throws Exception {
		Type1Font font = open("probe1.pfb", "probe1.afm");
		assertEquals("ProbeOne", font.getFontName());
		assertEquals("Probe One", font.getFamilyName());
		assertEquals("Probe One Bold", font.getFullName());
		// bold weight, italic angle of the metrics
		assertEquals(6, font.getStyleFlags());
		// CharStrings decrypted with lenIV 4: "0 600 hsbw ..." of A
		assertEquals(3, font.getGlyphCount());
		Type1FontProgram.EncodingData glyphs = font.getFontProgram().getEncodingData();
		EncodingEntry a = glyphs.entries[(Integer) glyphs.entryIndex.get_Item("A")];
		// The first charstring bytes are 0 (139 − 139), then 600 as two bytes ((248 − 247) × 256 +
		// 236 + 108), then operator 13, hsbw.
		assertArrayEquals(new byte[] {(byte) 139, (byte) 248, (byte) 236, 13}, java.util.Arrays.copyOf(a.getData(), 4));
		assertEquals(1, font.getFontProgram().getPrivateData().getSubrs().entries.length);
		byte[] subr = font.getFontProgram().getPrivateData().getSubrs().entries[0].getData();
		// ends with return
		assertEquals(11, subr[subr.length - 1]);
		// The blue values come from the Private dict, in the order in which they are stored.
		assertArrayEquals(new double[] {-10, 0, 700, 710}, font.getFontProgram().getPrivateData().getBlueValues());
		assertTrue(font.getFontProgram().getPrivateData().isForceBold());
		assertTrue(font.getFontProgram().getPrivateData().isRndStemUp());
		// Encoding array: 65 and 66, everything else .notdef
		assertEquals("A", ((GlyphName) font.getGlyphMap().getGlyph('A')).getName());
		assertNull(font.getGlyphMap().getGlyph('C'));
		// AFM widths and the A B kern pair
		assertEquals(550, font.getCmap().getAdvanceWidth(new GlyphName("B")));
		// a name with a dot is a name of its own
		assertEquals(500, font.getCmap().getAdvanceWidth(new GlyphName("A.alt")));
		assertEquals(600, font.getCmap().getAdvanceWidth(new GlyphName("A")));
		// 600 + 550 with the −40 kern gives 1110 units; per 1000 units at size 10, that is 11.1.
		assertEquals((600 + 550 - 40) / 100.0, font.measureString("AB", 10), 1e-9);
		assertEquals(700, font.getGlyphOutline(new GlyphName("A")).getBoundingBox().yMax);
		// the path of A's charstring: from its side bearing point (100, 0) round a triangle
		List<double[]> path = FontLoaderTest.points(font.getGlyphOutline(new GlyphName("A")));
		assertEquals(3, path.size());
		assertArrayEquals(new double[] {100, 0}, path.get(0));
		assertArrayEquals(new double[] {500, 700}, path.get(2));
	}

	@Test
	void programAloneMeasuresByItsCharstrings() throws Exception {
		for (String program : new String[] {"probe1.pfa", "probe1.pfb"}) {
			Type1Font font = open(program);
			assertEquals("ProbeOne", font.getFontName());
			assertEquals(3, font.getGlyphCount());
			assertEquals("B", ((GlyphName) font.getGlyphMap().getGlyph('B')).getName());
			// hsbw widths 600 and 550
			assertEquals(11.5, font.measureString("AB", 10), 1e-9, program);
			// B's line comes from a subroutine
			assertArrayEquals(new double[] {50, 600}, FontLoaderTest.points(font.getGlyphOutline(new GlyphName("B"))).get(1));
		}
	}

	@Test
	void metricsOnlyFontTakesPfmWidthsAndKerning() {
		// a PFM with widths for codes 65..66 and one kern pair
		ByteBuffer pfm = ByteBuffer.allocate(240).order(ByteOrder.LITTLE_ENDIAN);
		pfm.putShort(0, (short) 0x100);
		pfm.putInt(2, 240);
		pfm.put(95, (byte) 65);
		pfm.put(96, (byte) 66);
		pfm.putInt(123, 200);
		pfm.putShort(200, (short) 610);
		pfm.putShort(202, (short) 540);
		pfm.putInt(131, 210);
		pfm.putShort(210, (short) 1);
		pfm.put(212, (byte) 65);
		pfm.put(213, (byte) 66);
		pfm.putShort(214, (short) -30);
		pfm.putInt(139, 220);
		pfm.put(220, "Probe".getBytes(), 0, 5);
		Type1Font font = (Type1Font) FontBase.open(1, new ByteArrayDataSource(pfm.array()));
		// A metrics-only font still opens as a Type1Font, and it is also an OpenTypeFont.
		assertTrue(font instanceof OpenTypeFont);
		assertEquals("Probe", font.getFontName());
		// 610 + 540 − 30 = 1120 units, which gives 11.2 at size 10.
		assertEquals((610 + 540 - 30) / 100.0, font.measureString("AB", 10), 1e-9);
	}

	/**
	 * One-byte operator codes, or 12 followed by a second byte for escaped operators.
	 */
	private static final java.util.Map<String, int[]> OPERATORS = java.util.Map.ofEntries(
			java.util.Map.entry("hsbw", new int[] {13}), java.util.Map.entry("rmoveto", new int[] {21}),
			java.util.Map.entry("rlineto", new int[] {5}), java.util.Map.entry("vhcurveto", new int[] {30}),
			java.util.Map.entry("hvcurveto", new int[] {31}), java.util.Map.entry("closepath", new int[] {9}),
			java.util.Map.entry("endchar", new int[] {14}), java.util.Map.entry("div", new int[] {12, 12}),
			java.util.Map.entry("seac", new int[] {12, 6}), java.util.Map.entry("callothersubr", new int[] {12, 16}),
			java.util.Map.entry("pop", new int[] {12, 17}), java.util.Map.entry("setcurrentpoint", new int[] {12, 33}));

	/** A decrypted Type 1 charstring of numbers and operator names. */
	private static EncodingEntry glyph(String name, String charString) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		for (String token : charString.split(" ")) {
			if (OPERATORS.containsKey(token)) {
				for (int b : OPERATORS.get(token)) {
					out.write(b);
				}
				continue;
			}
			// Numbers from −107 to 107 take one byte, v + 139. Larger magnitudes take two bytes:
			// for example, 600 gives 247 + 492 / 256 = 248, then 492 % 256 = 236. Negative values
			// use 251 as the base, and this form covers magnitudes from 108 to 1131.
			int v = Integer.parseInt(token);
			if (Math.abs(v) <= 107) {
				out.write(v + 139);
			} else {
				out.write((v > 0 ? 247 : 251) + (Math.abs(v) - 108) / 256);
				out.write((Math.abs(v) - 108) % 256);
			}
		}
		EncodingEntry entry = new EncodingEntry();
		entry.setName(name);
		entry.setData(out.toByteArray());
		return entry;
	}

	@Test
	void charstringsDrawCurvesFlexAndAccents() {
		// The font has no data source, and its entries are replaced by the hand-made ones below.
		Type1Font font = new Type1Font(null);
		Type1FontProgram.EncodingData glyphs = font.getFontProgram().getEncodingData();
		String flex = "0 1 callothersubr 100 0 rmoveto 0 2 callothersubr";
		for (String point : new String[] {"50 50", "50 0", "50 0", "50 0", "50 0", "50 -50"}) {
			flex += " " + point + " rmoveto 0 2 callothersubr";
		}
		glyphs.entries = new EncodingEntry[] {
			glyph("O", "0 500 hsbw 100 0 rmoveto 100 50 50 100 vhcurveto 100 50 -50 -100 hvcurveto closepath endchar"),
			glyph("flex", "0 1000 hsbw 0 100 rmoveto " + flex + " 50 400 100 3 0 callothersubr pop pop setcurrentpoint 0 -100 rlineto closepath endchar"),
			glyph("grave", "50 300 hsbw 0 700 rmoveto 200 2 div 100 rlineto closepath endchar"),
			glyph("Ograve", "0 500 hsbw 50 250 0 79 193 seac")};
		for (int i = 0; i < glyphs.entries.length; i++) {
			// entryIndex maps each name to its position in entries, which is how glyphs are looked
			// up by GlyphName.
			glyphs.entryIndex.set_Item(glyphs.entries[i].getName(), i);
		}
		List<double[]> o = FontLoaderTest.points(font.getGlyphOutline(new GlyphName("O")));
		// From (100, 0), vhcurveto 100 50 50 100 goes up 100 to (100, 100), then to (150, 150),
		// then right 100 to (250, 150). hvcurveto continues through (350, 150) and (400, 100) to
		// (400, 0).
		assertArrayEquals(new double[] {100, 100, 150, 150, 250, 150}, o.get(1));
		assertArrayEquals(new double[] {350, 150, 400, 100, 400, 0}, o.get(2));
		assertEquals(500, font.getCmap().getAdvanceWidth(new GlyphName("O")));

		// two curves through the seven flex points, then on from the point setcurrentpoint gives
		List<double[]> f = FontLoaderTest.points(font.getGlyphOutline(new GlyphName("flex")));
		// Flex starts at (0, 100). Its reference point is (100, 100), and the six relative moves
		// give (150, 150) to (350, 150) and then (400, 100), split into two curves of three
		// points.
		assertArrayEquals(new double[] {150, 150, 200, 150, 250, 150}, f.get(1));
		assertArrayEquals(new double[] {300, 150, 350, 150, 400, 100}, f.get(2));
		// setcurrentpoint sets the current point to (400, 100), and rlineto 0 −100 then reaches
		// (400, 0).
		assertArrayEquals(new double[] {400, 0}, f.get(3));

		// O under the grave, moved by adx - asb = 200
		List<double[]> a = FontLoaderTest.points(font.getGlyphOutline(new GlyphName("Ograve")));
		// seac draws the three points of O and then the two of the grave. The grave goes from (50,
		// 700) to (150, 800) after div gives 100, and is shifted by 250 − 50 to (250, 700) and
		// (350, 800).
		assertEquals(5, a.size());
		assertArrayEquals(new double[] {250, 700}, a.get(3));
		assertArrayEquals(new double[] {350, 800}, a.get(4));
		// The advance comes from the hsbw in the seac glyph itself, 500.
		assertEquals(500, font.getGlyphOutline(new GlyphName("Ograve")).getAdvanceWidth());
	}
}
