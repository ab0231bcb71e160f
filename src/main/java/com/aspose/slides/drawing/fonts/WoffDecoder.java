/*
 * Unpacks compressed web font data into plain font bytes, ready for the font loader.
 */
package com.aspose.slides.drawing.fonts;

import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.truetype.FontStream;

/**
 * Unpacks WOFF and WOFF2 font data into the TrueType or OpenType data it holds.
 */
public class WoffDecoder {

	/** Writes the unpacked data of the input to the output. */
	public void decode(MemoryStream input, MemoryStream output) {
		byte[] data = FontStream.unpack(input.toArray());
		// The input is read in full first, and the whole unpacked array is written in one call.
		output.write(data, 0, data.length);
	}

	public void do__3(MemoryStream input, MemoryStream output) {
		decode(input, output);
	}
}
