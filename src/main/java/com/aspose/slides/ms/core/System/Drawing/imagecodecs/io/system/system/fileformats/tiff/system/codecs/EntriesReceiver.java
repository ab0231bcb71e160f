/*
 * Declares how a codec is given the directory entries to use for its frame.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.system.codecs;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.TiffEntry;

/**
 * A codec that takes the directory entries of its frame.
 */
public interface EntriesReceiver {
    void setEntries(TiffEntry[] entries);
}
