/*
 * Writes the eight-byte TIFF header: the 'MM' or 'II' byte-order mark, the number 42 and a zero
 * first-directory pointer.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.tiff.multiframe;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.tiff.multiframe.output.TiffOutputStream;

/**
 * Writes the TIFF header; the first-directory pointer is filled in when the first frame is written.
 */
final class TiffHeaderWriter {
    private TiffHeaderWriter() {
    }

    static void writeHeader(TiffOutputStream out) {
        out.writeBytes(out.isBigEndian() ? new byte[] {'M', 'M'} : new byte[] {'I', 'I'});
        out.writeUInt16(42);
        // Records where that pointer lies, so the first writeFrame call can seek back and write
        // its directory offset there.
        out.setNextPointerPosition(out.getStream().getPosition());
        out.writeUInt32(0);
    }
}
