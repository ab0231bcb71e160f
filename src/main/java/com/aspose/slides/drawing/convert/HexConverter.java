/*
 * Static helpers that parse hexadecimal text to an int and write a byte as hex.
 */
package com.aspose.slides.drawing.convert;

import com.aspose.slides.ms.system.IntegerHelper;

/**
 * Reads and writes hexadecimal numbers.
 */
public final class HexConverter {

	private HexConverter() {
	}

	/** The 32 bits the hex digits give; eight digits may set the top bit. */
	public static int toInt32(String text) {
		return IntegerHelper.parse(text, 512, null);
	}

	/** The low byte of the value as two upper-case hex digits. */
	public static String toHex(int value) {
		// Keeps only the low byte and pads to two digits: 0x1AB gives "AB", -1 gives "FF", and 5
		// gives "05".
		return String.format("%02X", value & 0xFF);
	}
}
