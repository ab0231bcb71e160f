/*
 * One method: each block writes its own bytes to the given stream.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base;

import com.aspose.slides.ms.system.io.Stream;

/**
 * A block of a GIF data stream.
 */
public interface GifBlockNode {
    void write(Stream stream);
}
