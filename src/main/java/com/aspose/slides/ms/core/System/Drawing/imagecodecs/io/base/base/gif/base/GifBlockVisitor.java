/*
 * Extends FrameOperations with two calls. bind takes the frame to work on. loadRawPixels, unlike
 * loadRawData, takes no RawDataSettings and sends a rectangle's indices to the sink.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RasterOperation;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.FrameOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.SinkCloseable;

/**
 * The pixel source of a GIF frame that holds palette indices: it gives the frame's colors, and
 * the indices themselves as raw bytes.
 */
public interface GifBlockVisitor extends FrameOperations {
    void bind(RasterOperation frame);

    void loadRawPixels(GifBlockInfo rect, SinkCloseable sink);
}
