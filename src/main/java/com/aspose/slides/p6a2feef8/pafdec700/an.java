package com.aspose.slides.p6a2feef8.pafdec700;

import com.aspose.slides.drawing.StreamUtil;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.truetype.FontStream;

/**
 * Reads a WOFF 1.0 font and writes the TrueType or OpenType font it packs.
 */
public class an {
	public void do__3(Stream input, Stream output) {
		MemoryStream woff = new MemoryStream();
		StreamUtil.copy(input, woff);
		byte[] sfnt = FontStream.unpackWoff(woff.toArray());
		output.write(sfnt, 0, sfnt.length);
	}
}
