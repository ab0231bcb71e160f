/*
 * Wraps a GDI colour as an ObjectKey built from its packed ARGB value.
 */
package com.aspose.slides.drawing.convert;

import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.ms.system.drawing.Color;

/**
 * Converts GDI colours to colours of the drawing model.
 */
public final class ColorConverter {

	private ColorConverter() {
	}

	public static ObjectKey convert(Color color) {
		// toArgb packs alpha, red, green and blue into one int, so all four channels go into the
		// key.
		return new ObjectKey(color.toArgb());
	}

	public static ObjectKey do__3(Color color) {
		// Gives the same result as convert.
		return convert(color);
	}
}
