package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.ColorType;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.FrameFormat;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.formats.jpeg.internal.JpegContext;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.frames.FrameOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.frames.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.frames.SinkCloseable;

/**
 * Frame operations that push a JPEG frame through a FrameProcessor bound to the shared JpegContext
 * and the image set by setImage.
 */
public class JpegFrameWriter implements FrameOperations {
    private final JpegContext context;
    private JpegImage image;

    public JpegFrameWriter(final JpegContext context) {
        this.context = context;
    }

    @Override
    public boolean hasMore() {
        // Work remains until the context reaches state 5.
        return getContext().getState() != 5;
    }

    @Override
    public FrameFormat createBuffer() {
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
        // Pixels from the source are forced into an RGB buffer before being handed to writeData.
        final DocumentContext documentContext = new DocumentContext(source);
        final FrameFormat buffer = new FrameFormat();
        buffer.setColorType(ColorType.rgb());
        writeData(block.normalize(), buffer, documentContext);
    }

    @Override
    public void writeData(GifBlockInfo block, FrameFormat buffer, SinkCloseable context) {
        // A new FrameProcessor is built on every call, so it keeps no state from one block to the
        // next.
        new FrameProcessor(getContext(), context, buffer, getImage()).process(block.normalize());
    }
}
