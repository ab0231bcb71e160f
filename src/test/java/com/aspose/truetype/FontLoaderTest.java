/*
 * Checks that fonts in several container forms load back as the same names, glyphs and metrics,
 * and that broken input raises the font exceptions. The forms are a written sfnt, a shipped
 * TrueType subset, WOFF2, WOFF, TTC, EOT, and plain and CID-keyed CFF. Helpers build the WOFF,
 * collection and EOT wrappers, replaced tables and a CFF in memory, most of them around an sfnt
 * that TrueTypeFontTest writes, so each wrapped load can be compared with the unwrapped bytes.
 * Fonts enter either through FontBase.open, which sees only the bytes, or through FontLoader.load
 * with a FontFile or CffFontFile that names the kind.
 */
package com.aspose.truetype;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;

import org.junit.jupiter.api.Test;

class FontLoaderTest {

	/**
	 * Reads a test resource stored beside this class; for a missing name getResourceAsStream
	 * returns null and readAllBytes then throws NullPointerException.
	 */
	static byte[] resource(String name) throws Exception {
		try (InputStream in = FontLoaderTest.class.getResourceAsStream(name)) {
			return in.readAllBytes();
		}
	}

	/**
	 * Flattens a glyph's path into the coordinates the CFF assertions index: a line gives its end
	 * point as two values, a cubic gives both control points and its end as six. Move and close
	 * segments add nothing, so list positions count drawn segments only.
	 */
	static List<double[]> points(Glyph glyph) {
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
		// Round trip: the font from buildFont is written and reopened from its bytes alone.
		byte[] bytes = TrueTypeFontTest.write(TrueTypeFontTest.buildFont());
		TrueTypeFont font = (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(bytes));
		assertEquals("Probe Sans", font.getFamilyName());
		assertEquals("Probe Sans Bold Italic", font.getFullName());
		assertEquals(6, font.getStyleFlags());
		assertEquals(4, font.getGlyphCount());
		Glyph curves = font.getGlyphOutline(font.getGlyphMap().getGlyph('B'));
		assertEquals(6, curves.getOutline().pointCount);
		assertEquals(800, curves.getAdvanceWidth());
		// Glyph 3 is a composite: its second component is shifted 1000 units along x and its first
		// is a four-point outline.
		CompositeGlyph both = (CompositeGlyph) font.getGlyphOutline(new GlyphId(3));
		assertEquals(1000, both.getComponents().get_Item(1).getTransform().getDx());
		assertEquals(4, both.getComponents().get_Item(0).getGlyph().getOutline().pointCount);
		// visitGlyphPath collects the glyphs reached from glyph 3's path, which must include both
		// of its components.
		GlyphKeySet closure = new GlyphKeySet();
		font.visitGlyphPath(new GlyphId(3), closure);
		assertTrue(closure.contains(new GlyphId(1)) && closure.contains(new GlyphId(2)));
		// written again unchanged
		assertEquals(bytes.length, TrueTypeFontTest.write(font).length);
	}

	@Test
	void loadsRealTrueTypeFont() throws Exception {
		// The shipped subset has four glyphs; 'A' is glyph 1 and 'Ä' a composite whose second
		// component is raised 373 units.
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
		// Two As at size 12: 1233 / 2048 × 12 ≈ 7.2246 each, about 14.449 for the string, so the
		// advance is scaled by size over units per em and summed.
		assertEquals(1233 / 2048.0 * 12 * 2, font.measureString("AA", 12), 1e-9);

		// a subset sharing the font's glyph data: the composite and its components, copied
		TrueTypeFont subset = (TrueTypeFont) FontBase.createSubset(0, font, new LoadOptions(false));
		assertEquals("DejaVu Sans Mono", subset.getFamilyName());
		// The composite is added to a subset made from the loaded font; it lands at index 3, and
		// after a write and reopen its first component still has A's two contours and A's fourth x
		// coordinate, so the component outlines travel with it.
		int index = subset.addGlyphOutline(adieresis);
		assertEquals(3, index);
		TrueTypeFont reopened = (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(TrueTypeFontTest.write(subset)));
		CompositeGlyph copy = (CompositeGlyph) reopened.getGlyphOutline(new GlyphId(index));
		assertEquals(2, copy.getComponents().get_Item(0).getGlyph().getOutline().contourCount);
		assertEquals(glyphA.getOutline().xCoordinates[3], copy.getComponents().get_Item(0).getGlyph().getOutline().xCoordinates[3]);
	}

	@Test
	void woff2OpensAsTheFontItPacks() throws Exception {
		TrueTypeFont ttf = (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(resource("DejaVuSansMono-subset.ttf")));
		TrueTypeFont woff2 = (TrueTypeFont) new FontLoader().load(new FontFile(0, "woff2", new ByteArrayDataSource(resource("DejaVuSansMono-subset.woff2"))));
		assertEquals("DejaVu Sans Mono", woff2.getFamilyName());
		assertEquals(4, woff2.getGlyphCount());
		// Glyphs 1 to 3 of the WOFF2 must match the plain TrueType in class, advance and bounding
		// box. For simple glyphs the coordinates must match exactly, but only bit 0 of each flag,
		// the on-curve bit, is compared. Glyph 0 is not compared.
		for (int i = 1; i < 4; i++) {
			Glyph expected = ttf.getGlyphOutline(new GlyphId(i));
			Glyph actual = woff2.getGlyphOutline(new GlyphId(i));
			assertEquals(expected.getClass(), actual.getClass());
			assertEquals(expected.getAdvanceWidth(), actual.getAdvanceWidth());
			assertEquals(expected.getBoundingBox().xMax, actual.getBoundingBox().xMax);
			if (!(expected instanceof CompositeGlyph)) {
				assertEquals(java.util.Arrays.toString(expected.getOutline().xCoordinates), java.util.Arrays.toString(actual.getOutline().xCoordinates));
				assertEquals(java.util.Arrays.toString(expected.getOutline().yCoordinates), java.util.Arrays.toString(actual.getOutline().yCoordinates));
				for (int p = 0; p < expected.getOutline().pointCount; p++) {
					assertEquals(expected.getOutline().flags[p] & 1, actual.getOutline().flags[p] & 1);
				}
			}
		}
		// The composite, glyph 2, is checked through its component offset instead of its points.
		assertEquals(373, ((CompositeGlyph) woff2.getGlyphOutline(new GlyphId(2))).getComponents().get_Item(1).getTransform().getDy());
	}

	@Test
	void cffFontRunsCharstringsIntoTrueType() throws Exception {
		// Read directly as a CffFont, glyphs are found by name or index and keep the CFF's own
		// units.
		CffFont cff = (CffFont) FontBase.open(2, new ByteArrayDataSource(resource("probe.cff")));
		Glyph a = cff.getOutlineByName("A");
		assertEquals(600, a.getAdvanceWidth());
		// the hint mask byte after two stems is skipped, the global subroutine draws the last line
		List<double[]> pa = points(a);
		// Only drawn segments count: the third ends at (600, 650) and the fifth at x 50.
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

		// The same CFF loaded through FontLoader becomes a TrueTypeFont at 2048 units per em, so
		// values grow by 2.048: advance 400 reads about 819.2, bounds 880 and 250 about 1802.24
		// and 512, with one unit of tolerance for rounding.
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
		// Five bytes give an sfnt version and one more byte, too short for a table directory, so
		// opening fails with FontParseException.
		assertThrows(FontParseException.class, () -> FontBase.open(0, new ByteArrayDataSource(new byte[] {0, 1, 0, 0, 0})));
		byte[] bytes = TrueTypeFontTest.write(TrueTypeFontTest.buildFont());
		// numTables 1: only the first table (OS/2) is listed, head is missing
		bytes[5] = 1;
		// The table error's message names the table that could not be found.
		TableParseException missing = assertThrows(TableParseException.class, () -> FontBase.open(0, new ByteArrayDataSource(bytes)));
		assertTrue(missing.getMessage().contains("head"));
	}

	/** WOFF 1.0 of an sfnt, tables deflated where that makes them smaller. */
	private static byte[] woff(byte[] sfnt) {
		// WOFF header of 44 bytes, then a 20-byte entry per table. The sfnt version is copied as
		// the flavor, numTables goes to 12 and the unpacked size to 16; the total length at 8 is
		// known only after every table is packed, so it is written after the loop.
		ByteBuffer in = ByteBuffer.wrap(sfnt);
		int numTables = in.getShort(4);
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		ByteBuffer head = ByteBuffer.allocate(44 + 20 * numTables);
		head.putInt(0, 0x774F4646);
		head.putInt(4, in.getInt(0));
		head.putShort(12, (short) numTables);
		head.putInt(16, sfnt.length);
		for (int i = 0; i < numTables; i++) {
			// Each sfnt record is 16 bytes from offset 12: tag, checksum, offset, length. The
			// entry reuses them as tag, new offset, packed length, original length and checksum.
			int record = 12 + 16 * i;
			int length = in.getInt(record + 12);
			Deflater deflater = new Deflater();
			deflater.setInput(sfnt, in.getInt(record + 8), length);
			deflater.finish();
			// 64 spare bytes cover deflate overhead; if the stream still would not fit, deflate
			// fills the buffer and returns its full size, which the check below also treats as not
			// smaller.
			byte[] packed = new byte[length + 64];
			int packedLength = deflater.deflate(packed);
			deflater.end();
			if (packedLength >= length) {
				// stored as it is when deflating does not make it smaller
				System.arraycopy(sfnt, in.getInt(record + 8), packed, 0, length);
				packedLength = length;
			}
			int entry = 44 + 20 * i;
			head.putInt(entry, in.getInt(record));
			// Table data starts right after the entries; data.size() is its current end, kept a
			// multiple of 4 by the padding below.
			head.putInt(entry + 4, 44 + 20 * numTables + data.size());
			head.putInt(entry + 8, packedLength);
			head.putInt(entry + 12, length);
			head.putInt(entry + 16, in.getInt(record + 4));
			data.write(packed, 0, packedLength);
			while (data.size() % 4 != 0) {
				data.write(0);
			}
		}
		head.putInt(8, 44 + 20 * numTables + data.size());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(head.array(), 0, head.capacity());
		out.write(data.toByteArray(), 0, data.size());
		return out.toByteArray();
	}

	/** A collection holding the sfnt as its first font, offsets made absolute. */
	private static byte[] ttc(byte[] sfnt) {
		// Collection header: tag, version, one font, and that font's directory at offset 16, where
		// the copied sfnt begins.
		ByteBuffer out = ByteBuffer.allocate(16 + sfnt.length);
		out.putInt(0x74746366).putInt(0x10000).putInt(1).putInt(16);
		out.put(sfnt);
		// In a collection, table offsets count from the file's start. So every record's offset
		// field, 8 bytes into its 16-byte record after the 12-byte sfnt header, is moved 16 later.
		int numTables = out.getShort(16 + 4);
		for (int i = 0; i < numTables; i++) {
			int offset = 16 + 12 + 16 * i + 8;
			out.putInt(offset, out.getInt(offset) + 16);
		}
		return out.array();
	}

	/** Embedded OpenType with XOR-obfuscated font data. */
	private static byte[] eot(byte[] sfnt, int flags) {
		// Little-endian header of 82 bytes before the font data: total size at 0, font data size
		// at 4, version at 8, flags at 12 and a magic word at 34; the rest stays zero.
		ByteBuffer out = ByteBuffer.allocate(82 + sfnt.length).order(ByteOrder.LITTLE_ENDIAN);
		out.putInt(0, out.capacity()).putInt(4, sfnt.length).putInt(8, 0x20001).putInt(12, flags).putShort(34, (short) 0x504C);
		// With flag 0x10000000 each data byte is XORed with 0x50, otherwise copied as is; the
		// test's flag 0x4 makes the loader refuse the font with a message about compression.
		for (int i = 0; i < sfnt.length; i++) {
			out.put(82 + i, (byte) (sfnt[i] ^ ((flags & 0x10000000) != 0 ? 0x50 : 0)));
		}
		return out.array();
	}

	@Test
	void loadsPackedAndCollectedFonts() {
		byte[] sfnt = TrueTypeFontTest.write(TrueTypeFontTest.buildFont());
		for (String[] kind : new String[][] {{"woff"}, {"ttc"}, {"eot"}}) {
			// Each wrapper is loaded through FontLoader with its kind named and must give back the
			// family and B's 800 advance; the kind doubles as the assertion message.
			byte[] packed = kind[0].equals("woff") ? woff(sfnt) : kind[0].equals("ttc") ? ttc(sfnt) : eot(sfnt, 0x10000000);
			TrueTypeFont font = (TrueTypeFont) new FontLoader().load(new FontFile(0, kind[0], new ByteArrayDataSource(packed)));
			assertEquals("Probe Sans", font.getFamilyName(), kind[0]);
			assertEquals(800, font.getGlyphOutline(font.getGlyphMap().getGlyph('B')).getAdvanceWidth(), kind[0]);
		}
		FontParseException compressed = assertThrows(FontParseException.class,
				() -> new FontLoader().load(new FontFile(0, "eot", new ByteArrayDataSource(eot(sfnt, 0x4)))));
		assertTrue(compressed.getMessage().contains("Compressed"));
	}

	@Test
	void loadsTtfEntryAndCollectedOrEmbeddedBytes() throws Exception {
		byte[] ttf = resource("DejaVuSansMono-subset.ttf");
		TrueTypeFont typed = (TrueTypeFont) new FontLoader().load(new FontFile(0, "ttf", new ByteArrayDataSource(ttf)));
		assertEquals("DejaVu Sans Mono", typed.getFamilyName());
		// FontBase.open gets no kind here, so the collection and EOT wrappers are recognised from
		// their bytes alone.
		for (byte[] packed : new byte[][] {ttc(ttf), eot(ttf, 0x10000000)}) {
			TrueTypeFont font = (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(packed));
			assertEquals("DejaVu Sans Mono", font.getFamilyName());
			assertEquals(1233, font.getGlyphOutline(font.getGlyphMap().getGlyph('A')).getAdvanceWidth());
		}
	}

	/** The font with the data of a table replaced by data added at its end. */
	static byte[] withTable(byte[] sfnt, String tag, byte[] data) {
		// The old table data stays in place, unreferenced; only the matching record's offset and
		// length change. The checksum is kept, the appended data is not padded, and a tag no
		// record has leaves the data appended but unused.
		ByteBuffer out = ByteBuffer.allocate(sfnt.length + data.length).put(sfnt).put(data);
		for (int i = 0; i < out.getShort(4); i++) {
			if (new String(sfnt, 12 + 16 * i, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals(tag)) {
				out.putInt(12 + 16 * i + 8, sfnt.length).putInt(12 + 16 * i + 12, data.length);
			}
		}
		return out.array();
	}

	@Test
	void findsGlyphsByStandardName() throws Exception {
		// format 2: .notdef, A and Adieresis by their standard indices, the last glyph by a name of its own
		ByteBuffer post = ByteBuffer.allocate(34 + 8 + 13).putInt(0x20000);
		post.position(32);
		// Indices below 258 pick standard names; 258 is the first of the table's own strings, here
		// "dieresis.cap" for glyph 3.
		post.putShort((short) 4).putShort((short) 0).putShort((short) 36).putShort((short) 98).putShort((short) 258);
		post.put((byte) 12).put("dieresis.cap".getBytes("ISO-8859-1"));
		byte[] ttf = resource("DejaVuSansMono-subset.ttf");
		TrueTypeFont font = (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(withTable(ttf, "post", post.array())));
		Glyph a = font.getOutlineByName("A");
		assertEquals(2, a.getOutline().contourCount);
		assertEquals(font.getOutlineByIndex(1).getOutline().xCoordinates[3], a.getOutline().xCoordinates[3]);
		assertTrue(font.getOutlineByName("Adieresis") instanceof CompositeGlyph);
		assertEquals(font.getOutlineByIndex(3).getOutline().pointCount, font.getOutlineByName("dieresis.cap").getOutline().pointCount);

		// format 1 names the glyphs in the standard order
		TrueTypeFont standard = (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(withTable(ttf, "post", ByteBuffer.allocate(32).putInt(0x10000).array())));
		assertEquals(2, standard.getOutlineByName(".null").getOutline().contourCount);
		assertTrue(standard.getOutlineByName("nonmarkingreturn") instanceof CompositeGlyph);
	}

	/** An INDEX of one-byte offsets. */
	private static void index(ByteBuffer out, byte[]... entries) {
		// Count, offset size 1, offsets starting at 1 and growing by each entry's length, then the
		// data. For example, one 8-byte entry gives offsets 1 and 9 and takes 13 bytes; the
		// running offset must stay below 256 to fit its byte.
		out.putShort((short) entries.length).put((byte) 1).put((byte) 1);
		int offset = 1;
		for (byte[] entry : entries) {
			out.put((byte) (offset += entry.length));
		}
		for (byte[] entry : entries) {
			out.put(entry);
		}
	}

	private static byte[] bytes(int... values) {
		// Keeps the low byte of each int, so 128 to 255 are written as unsigned byte values.
		byte[] result = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = (byte) values[i];
		}
		return result;
	}

	/** A CID-keyed CFF of .notdef, CID 65 (a box, width 600) and CID 66 (a curve, width 500). */
	static byte[] cidCff() {
		// The pieces are written end to end so that the top DICT's offsets land on them: header 4
		// bytes, name INDEX to 17, top DICT INDEX to 53, two empty INDEXes to 57, charset 57 to
		// 61, FDSelect 62 to 69, CharStrings 70 to 109, FDArray 110 to 121 and Private 122 to 125,
		// filling all 126 bytes.
		ByteBuffer out = ByteBuffer.allocate(126);
		out.put(bytes(1, 0, 4, 1));
		index(out, "ProbeCID".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
		// ROS, charset 57, CharStrings 70, FDArray 110, FDSelect 62
		index(out, bytes(139, 139, 139, 12, 30, 29, 0, 0, 0, 57, 15, 29, 0, 0, 0, 70, 17, 29, 0, 0, 0, 110, 12, 36, 29, 0, 0, 0, 62, 12, 37));
		// String and Global Subr INDEXes, both with count 0 and no further bytes.
		out.putShort((short) 0).putShort((short) 0);
		out.put(bytes(0, 0, 65, 0, 66));
		out.put(bytes(3, 0, 1, 0, 0, 0, 0, 3));
		index(out, bytes(14),
				// 600 100 0 rmoveto 400 hlineto 700 vlineto -400 hlineto endchar
				bytes(248, 236, 239, 139, 21, 248, 36, 6, 249, 80, 7, 252, 36, 6, 14),
				// 500 50 0 rmoveto 0 300 200 0 200 -300 rrcurveto endchar
				bytes(248, 136, 189, 139, 21, 139, 247, 192, 247, 92, 139, 247, 92, 251, 192, 8, 14));
		// Private: 4 bytes at 122
		index(out, bytes(143, 29, 0, 0, 0, 122, 18));
		out.put(bytes(139, 20, 139, 21));
		return out.array();
	}

	@Test
	void cidKeyedCffRunsCharstringsIntoTrueType() {
		TrueTypeFont font = (TrueTypeFont) new FontLoader().load(new CffFontFile(new ByteArrayDataSource(cidCff())));
		assertEquals("ProbeCID", font.getFullName());
		// Unlike probe.cff, this font keeps 1000 units per em, so advances and bounds are compared
		// unscaled.
		assertEquals(1000, font.getCmap().getUnitsPerEm());
		GlyphRef a = font.getGlyphMap().getGlyph('A');
		assertEquals(600, font.getCmap().getAdvanceWidth(a));
		Glyph box = font.getGlyphOutline(a);
		assertEquals(4, box.getOutline().pointCount);
		assertEquals(500, box.getBoundingBox().xMax);
		assertEquals(700, box.getBoundingBox().yMax);
		Glyph curve = font.getGlyphOutline(font.getGlyphMap().getGlyph('B'));
		assertEquals(500, curve.getAdvanceWidth());
		assertEquals(450, curve.getBoundingBox().xMax);
	}

	@Test
	void rollShiftsTheTopValuesOfTheStack() {
		// Stack from bottom to top: 9, 1, 2, 3, then the count 3 and shift 1 that roll takes off
		// before it rotates.
		CharStringInterpreter run = new CharStringInterpreter(new Glyph(), 1.0);
		for (double v : new double[] {9, 1, 2, 3, 3, 1}) {
			run.getStack().push(v);
		}
		run.roll();
		// a b c 3 1 roll gives c a b, below the value left alone
		assertEquals(2, run.getStack().pop());
		assertEquals(1, run.getStack().pop());
		assertEquals(3, run.getStack().pop());
		assertEquals(9, run.getStack().pop());
	}
}
