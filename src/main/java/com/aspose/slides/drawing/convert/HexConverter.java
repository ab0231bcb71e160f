package com.aspose.slides.drawing.convert;

import com.aspose.slides.ms.system.IntegerHelper;

/**
 * Reads hexadecimal numbers.
 */
public final class HexConverter {

	private HexConverter() {
	}

	/** The 32 bits the hex digits give; eight digits may set the top bit. */
	public static int toInt32(String text) {
		return IntegerHelper.parse(text, 512, null);
	}
}
