package com.aspose.slides.drawing;

import com.aspose.slides.ms.system.io.Stream;

public final class StreamUtil {
	private StreamUtil() {
	}

	/** Copies the source from its position to its end into the target. */
	public static void copy(Stream source, Stream target) {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = source.read(buffer, 0, buffer.length)) > 0) {
			target.write(buffer, 0, count);
		}
	}
}
