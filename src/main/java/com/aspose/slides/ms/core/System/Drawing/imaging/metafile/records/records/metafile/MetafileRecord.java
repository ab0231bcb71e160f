package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile;

/**
 * A record made by the metafile recorder. Records with drawing coordinates move them when
 * transformed.
 */
public abstract class MetafileRecord {
    /**
     * The EMF (or EMF+) record type.
     */
    public abstract int getType();

    /**
     * Moves the record's drawing coordinates by (offset[0], offset[1]); records without any keep
     * still.
     */
    public void transform(int[] offset) {
    }
}
