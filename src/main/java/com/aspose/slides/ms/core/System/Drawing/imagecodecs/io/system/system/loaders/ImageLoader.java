/*
 * Gives each image format one entry point that turns a data stream and load options into a loaded
 * image.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.loaders;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.DataStream;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.ImageBase;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.LoadOptions;

/**
 * Loads an image of one format from a stream.
 */
public interface ImageLoader {
    ImageBase load(DataStream stream, LoadOptions options);
}
