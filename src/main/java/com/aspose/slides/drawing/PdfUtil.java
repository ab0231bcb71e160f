package com.aspose.slides.drawing;

import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

public final class PdfUtil {
    private PdfUtil() {
    }

    /**
     * Copies what the source holds from its position on to the target.
     */
    public static void copyStream(Stream source, Stream target) {
        byte[] buffer = new byte[8192];
        for (int count; (count = source.read(buffer, 0, buffer.length)) > 0;) {
            target.write(buffer, 0, count);
        }
    }

    /**
     * All the bytes the stream holds, whatever its position.
     */
    public static byte[] toByteArray(MemoryStream stream) {
        return stream.toArray();
    }
}
