/*
 * Adds nothing to DataStream. It wraps the given stream so that the encoder's table and scan bytes
 * reach that stream.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.DataStream;
import com.aspose.slides.ms.system.io.Stream;

/**
 * Writes the JPEG markers and segments straight through to the output stream.
 */
public class JpegStreamWriter extends DataStream {
    public JpegStreamWriter(Stream stream) {
        super(stream);
    }
}
