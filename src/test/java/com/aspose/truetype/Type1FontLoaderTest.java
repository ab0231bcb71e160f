package com.aspose.truetype;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

class Type1FontLoaderTest {

	private static FontFileEntry entry(String type, String resource) throws Exception {
		return new FontFileEntry(type, new ByteArrayDataSource(FontLoaderTest.resource(resource)));
	}

	private static Type1Font load(FontFileEntry... entries) {
		return (Type1Font) new Type1FontLoader().load(new FontFile(1, entries));
	}

	@Test
	void loadsPfbWithAfm() throws Exception {
		Type1Font font = load(entry("pfb", "probe1.pfb"), entry("afm", "probe1.afm"));
		assertEquals("ProbeOne", font.getFontName());
		assertEquals("Probe One", font.getFamilyName());
		assertEquals("Probe One Bold", font.getFullName());
		// bold weight, italic angle of the metrics
		assertEquals(6, font.getStyleFlags());
		// CharStrings decrypted with lenIV 4: "0 600 hsbw ..." of A
		assertEquals(3, font.getGlyphCount());
		Type1FontProgram.EncodingData glyphs = font.getFontProgram().getEncodingData();
		EncodingEntry a = glyphs.entries[(Integer) glyphs.entryIndex.get_Item("A")];
		assertArrayEquals(new byte[] {(byte) 139, (byte) 248, (byte) 236, 13}, java.util.Arrays.copyOf(a.getData(), 4));
		assertEquals(1, font.getFontProgram().getPrivateData().getSubrs().entries.length);
		byte[] subr = font.getFontProgram().getPrivateData().getSubrs().entries[0].getData();
		// ends with return
		assertEquals(11, subr[subr.length - 1]);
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
		assertEquals((600 + 550 - 40) / 100.0, font.measureString("AB", 10), 1e-9);
		assertEquals(700, font.getGlyphOutline(new GlyphName("A")).getBoundingBox().yMax);
	}

	@Test
	void loadsPfaAlone() throws Exception {
		Type1Font font = (Type1Font) FontBase.open(1, new ByteArrayDataSource(FontLoaderTest.resource("probe1.pfa")));
		assertEquals("ProbeOne", font.getFontName());
		assertEquals(3, font.getGlyphCount());
		assertEquals("B", ((GlyphName) font.getGlyphMap().getGlyph('B')).getName());
		assertEquals(0, font.measureString("AB", 10));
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
		Type1Font font = load(new FontFileEntry("pfm", new ByteArrayDataSource(pfm.array())));
		assertTrue(font instanceof OpenTypeFont);
		assertEquals("Probe", font.getFontName());
		assertEquals((610 + 540 - 30) / 100.0, font.measureString("AB", 10), 1e-9);
	}
}
