/*
 * Feeds pixel data into a JPEG encoding pipeline driven by a shared JpegContext. writeBlock adapts
 * a pixel source into a DocumentContext sink with an RGB buffer and passes it to writeData.
 * writeData runs a FrameProcessor over the normalized block, using the context, the sink, the
 * buffer and the image stored through setImage. hasMore and createBuffer both read from that same
 * context, so every caller sees the same progress.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RawDataSettings;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.FrameOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.SinkCloseable;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.ColorType;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg.internal.JpegContext;

public class JpegFrameWriter implements FrameOperations {
    private final JpegContext context;
    private JpegImage image;

    public JpegFrameWriter(final JpegContext context) {
        this.context = context;
    }

    @Override
    public boolean hasMore() {
        // Reports more data until the context's state value equals 5; any other state value counts
        // as unfinished.
        return getContext().getState() != 5;
    }

    @Override
    public RawDataSettings createBuffer() {
        return getContext().getFrameFormat();
    }

    public JpegContext getContext() {
        return context;
    }

    public JpegImage getImage() {
        return image;
    }

    public void setImage(JpegImage value) {
        image = value;
    }

    @Override
    public void writeBlock(final GifBlockInfo block, final PixelSource source) {
        // Both entry points end in the same writeData path, and in this one the buffer's color
        // type is always RGB.
        final DocumentContext documentContext = new DocumentContext(source);
        final RawDataSettings buffer = new RawDataSettings();
        buffer.setColorType(ColorType.rgb());
        writeData(block.normalize(), buffer, documentContext);
    }

    @Override
    public void writeData(GifBlockInfo block, RawDataSettings buffer, SinkCloseable context) {
        // A new FrameProcessor is built on every call, so only the shared context and the image
        // carry over between calls; the image is whatever setImage last stored.
        new FrameProcessor(getContext(), context, buffer, getImage()).process(block.normalize());
    }
}
