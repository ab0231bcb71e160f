package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.streams;

/**
 * Marks a TIFF stream that reads from an image source rather than a file.
 */
public interface ImageSource {
}
