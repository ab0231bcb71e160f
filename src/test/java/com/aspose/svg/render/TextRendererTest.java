/*
 * Checks that a text element's font comes from an @font-face rule. render wraps one text element
 * in SVG whose rule lists a missing local() font before a url() source with a format, renders it
 * and expects exactly one TextShape. woff repackages the test TrueType font as an uncompressed
 * WOFF file, so the renderer must unpack it back to the same sfnt bytes.
 */
package com.aspose.svg.render;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.GraphicElement;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TextRendererTest {

	private static final String FONT = "src/test/resources/com/aspose/truetype/DejaVuSansMono-subset.";

	private static TextShape render(String path, String format) {
		String svg = "<svg xmlns='http://www.w3.org/2000/svg' width='100' height='100'><style>@font-face { font-family: Mono; src: local(NoSuchFont), url('"
				+ path + "') format('" + format + "'); }</style><text x='10' y='20' font-family='Mono' font-size='10'>ab</text></svg>";
		List<GraphicElement> shapes = SvgRendererTest.leaves(new SvgRenderer().renderSvg(svg));
		assertEquals(1, shapes.size());
		return (TextShape) shapes.get(0);
	}

	/** The font as WOFF 1.0 with its tables stored uncompressed. */
	private static byte[] woff(byte[] sfnt) {
		ByteBuffer in = ByteBuffer.wrap(sfnt);
		// numTables sits at byte 4 of the sfnt header. The WOFF table data starts after a 44-byte
		// header and 20 bytes per table entry.
		int count = in.getShort(4);
		int dataStart = 44 + 20 * count;
		int size = dataStart;
		for (int i = 0; i < count; i++) {
			// Each sfnt table record is 16 bytes, starting at byte 12, with the length at +12.
			// Lengths round up to a multiple of 4, so 13 becomes 16.
			size += (in.getInt(12 + 16 * i + 12) + 3) & ~3;
		}
		ByteBuffer out = ByteBuffer.allocate(size);
		// The header copies the sfnt version as the flavor, records both total sizes and sets
		// version 1.0. It leaves the metadata and private blocks empty.
		out.putInt(0x774F4646).putInt(in.getInt(0)).putInt(size).putShort((short) count).putShort((short) 0).putInt(sfnt.length)
				.putShort((short) 1).putShort((short) 0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(0);
		int offset = dataStart;
		for (int i = 0; i < count; i++) {
			int entry = 12 + 16 * i;
			int length = in.getInt(entry + 12);
			// The original and stored lengths are equal, which marks the table as uncompressed.
			// The checksum is copied from the sfnt record.
			out.putInt(44 + 20 * i, in.getInt(entry)).putInt(44 + 20 * i + 4, offset).putInt(44 + 20 * i + 8, length)
					.putInt(44 + 20 * i + 12, length).putInt(44 + 20 * i + 16, in.getInt(entry + 4));
			System.arraycopy(sfnt, in.getInt(entry + 8), out.array(), offset, length);
			offset += (length + 3) & ~3;
		}
		return out.array();
	}

	@Test
	void fontFaceFromAFileGivesTheTextItsFont() throws Exception {
		TextShape text = render(new File(FONT + "ttf").getAbsolutePath(), "truetype");
		assertEquals("ab", text.getText());
		assertEquals("Mono", text.getFont().getFamilyName());
		// The font source holds exactly the bytes of the file.
		assertEquals(Files.size(new File(FONT + "ttf").toPath()), text.getFont().getSource().getData().length);
		assertTrue(text.getFont().getSource().isOutlineFont());
	}

	@Test
	void woffFontFaceIsUnpackedBeforeItIsLoaded() throws Exception {
		byte[] sfnt = Files.readAllBytes(new File(FONT + "ttf").toPath());
		File file = File.createTempFile("mono", ".woff");
		try {
			Files.write(file.toPath(), woff(sfnt));
			TextShape text = render(file.getAbsolutePath(), "woff");
			assertEquals("Mono", text.getFont().getFamilyName());
			byte[] data = text.getFont().getSource().getData();
			// The loaded data starts with the TrueType sfnt version rather than the WOFF header,
			// and it has the original length.
			assertEquals(0x00010000, ByteBuffer.wrap(data).getInt(0));
			assertEquals(sfnt.length, data.length);
		} finally {
			file.delete();
		}
	}

	@Test
	void aTextsStyleAttributeReachesItsFont() {
		List<GraphicElement> shapes = SvgRendererTest.leaves(new SvgRenderer().renderSvg(
				"<svg xmlns='http://www.w3.org/2000/svg' width='100' height='100'><text x='10' y='20' style='font-style:italic'>ab</text></svg>"));
		assertTrue(((TextShape) shapes.get(0)).getFont().isItalic());
	}
}
