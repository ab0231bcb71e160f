/*
 * Exposes a getter and setter pair for the image that currently owns the block.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.core.imaging;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.ImageBase;

/**
 * A block that belongs to at most one image at a time.
 */
public interface OwnedBlock {
    ImageBase getOwner();

    void setOwner(ImageBase owner);
}
