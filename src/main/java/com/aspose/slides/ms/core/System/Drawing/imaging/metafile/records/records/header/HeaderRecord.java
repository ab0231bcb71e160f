/*
 * Header record with type 1 and public, mutable fields. The fields start as null and zero until a
 * caller sets them, and the record ignores transform, so the frame is never shifted by an offset.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.header;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * The metafile header: picture frame, reference and device sizes, and the number of objects.
 */
public class HeaderRecord extends MetafileRecord {
    public Rectangle frame;
    public Dimension referenceSize;
    public Dimension deviceSize;
    /**
     * A short limits the count to 32767.
     */
    public short objectCount;

    @Override
    public int getType() {
        return 1;
    }
}
