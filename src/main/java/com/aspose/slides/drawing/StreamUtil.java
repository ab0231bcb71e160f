/*
 * A static stream copy helper that does the same work as PdfUtil.copyStream.
 */
package com.aspose.slides.drawing;

import com.aspose.slides.ms.system.io.Stream;

public final class StreamUtil {
	private StreamUtil() {
	}

	/** Copies the source from its position to its end into the target. */
	public static void copy(Stream source, Stream target) {
		source.copyTo(target);
	}
}
