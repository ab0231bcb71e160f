/*
 * Parses the bytes of a font file into a FontFace backed by the parsed font and the original
 * bytes.
 */
package com.aspose.slides.drawing.fonts;

import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.truetype.ByteArrayDataSource;
import com.aspose.truetype.FontBase;
import com.aspose.truetype.FontException;
import com.aspose.truetype.TrueTypeFont;

/**
 * Makes font faces from the bytes of TrueType and OpenType font files.
 */
public class FontLoader {

	/** The face of the font data; an empty name takes the family name the font gives. */
	public FontFace load(MemoryStream stream, String name) {
		TrueTypeFont font;
		// The whole stream becomes one array, which the face keeps as its font data.
		byte[] data = stream.toArray();
		try {
			font = (TrueTypeFont) FontBase.open(0, new ByteArrayDataSource(data));
		} catch (FontException ex) {
			// A parse failure surfaces as an ArgumentException that carries the library's message.
			throw new ArgumentException("The data is not a TrueType font: " + ex.getMessage());
		}
		// A null or empty name falls back to the font's own family name.
		return new FontFace(name == null || name.length() == 0 ? font.getFamilyName() : name, font, data);
	}
}
