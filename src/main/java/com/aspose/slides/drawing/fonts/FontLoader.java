package com.aspose.slides.drawing.fonts;

import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.awt.FontFormatException;
import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Makes font faces from the bytes of TrueType font files.
 */
public class FontLoader {

	/** The face of the font data; an empty name takes the family name the font gives. */
	public FontFace load(MemoryStream stream, String name) {
		java.awt.Font font;
		byte[] data = stream.toArray();
		try {
			font = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, new ByteArrayInputStream(data));
		} catch (FontFormatException | IOException ex) {
			throw new ArgumentException("The data is not a TrueType font: " + ex.getMessage());
		}
		return new FontFace(name == null || name.length() == 0 ? font.getFamily() : name, font, data);
	}
}
