/*
 * Lets a codec be handed, in one call, the JPEG tables that the frames of a file share.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.system.codecs;

/**
 * A codec that takes the JPEG tables shared by the frames of a file.
 */
public interface TablesReceiver {
    void setTables(byte[] tables);
}
