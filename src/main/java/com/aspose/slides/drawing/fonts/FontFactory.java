/*
 * One shared factory caches a FontFace for each family and bold/italic combination. createFont
 * reuses or creates an installed-family face and wraps it in a new Font of the requested size.
 * Registering font data replaces the cached face for its key, so later fonts of that family and
 * style use the loaded data, while fonts made earlier keep their face. All cache access is
 * synchronized.
 */
package com.aspose.slides.drawing.fonts;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.ms.system.io.MemoryStream;

/**
 * Makes fonts by family name, sharing one face per family and style.
 */
public class FontFactory {

	private static final FontFactory INSTANCE = new FontFactory();

	private final Dictionary<String, FontFace> faces = new Dictionary<String, FontFace>();

	public static FontFactory getInstance() {
		return INSTANCE;
	}

	public static FontFactory int__2() {
		return getInstance();
	}

	public synchronized Font createFont(String familyName, float size, int style) {
		// Only bits 1 and 2 count, so underline or strikeout shares a face: style 5 gives the key
		// Name/1.
		String key = familyName + "/" + (style & 3);
		if (!faces.containsKey(key)) {
			faces.addItem(key, new FontFace(familyName, style));
		}
		return new Font(size, style, faces.get_Item(key));
	}

	public static FontFactory do__2() {
		return getInstance();
	}

	/**
	 * Makes the font data the face of its family in the style: a weight of 600 or more is bold,
	 * any style but normal (0) italic.
	 */
	public synchronized void do__4(String familyName, int style, int weight, byte[] data) {
		FontFace face = new FontLoader().load(new MemoryStream(data), familyName);
		// Builds the same kind of key from weight and style, so weight 700 with style 1 gives
		// Name/3.
		String key = familyName + "/" + ((weight >= 600 ? 1 : 0) | (style != 0 ? 2 : 0));
		faces.set_Item(key, face);
	}

	public Font getFont(String familyName, float size, int style, int capitals) {
		return new Font(size, style, createFont(familyName, size, style).getFontData(), capitals);
	}

	public Font do__3(String familyName, float size, int style) {
		return createFont(familyName, size, style);
	}

	/** The face used where a font lacks a glyph. */
	public FontFace getDefaultFont() {
		// Goes through createFont so the default face is cached like any other; the size of 1 does
		// not matter, since only the face is returned.
		return createFont("Arial", 1.0f, 0).getMetrics();
	}
}
