/*
 * Wraps a Pen and an update type in an ObjectRecord. The cast in getPen relies on the constructor
 * having passed a Pen up as the stored value.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.objects;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.Pen;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.ObjectRecord;

/**
 * Defines a pen.
 */
public class SelectPenRecord extends ObjectRecord {
    public SelectPenRecord(Pen pen, int updateType) {
        super(pen, updateType);
    }

    public Pen getPen() {
        return (Pen) getValue();
    }
}
