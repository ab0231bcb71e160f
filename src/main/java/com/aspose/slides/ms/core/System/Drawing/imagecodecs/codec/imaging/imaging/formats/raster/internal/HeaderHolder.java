/*
 * A single accessor through which implementers hand out the GifHeader that describes their image.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.internal;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.GifHeader;

/**
 * Frame operations that bring the header of the image they belong to.
 */
public interface HeaderHolder {
    GifHeader getHeader();
}
