/*
 * Record with type 0x4031 that keeps a copy of bounds, which may be null. Transform shifts the
 * bounds unless they are null.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.RectangleRecord;
import java.awt.Rectangle;

/**
 * Resets the clip; the bounds are those of the last path.
 */
public class ResetClipRecord extends RectangleRecord {
    public ResetClipRecord(Rectangle bounds) {
        super(bounds);
    }

    @Override
    public int getType() {
        return 0x4031;
    }
}
