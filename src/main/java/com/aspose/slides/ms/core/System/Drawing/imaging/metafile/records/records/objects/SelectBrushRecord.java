/*
 * Wraps a Brush and an update type in an ObjectRecord. The cast in getBrush relies on the
 * constructor having passed a Brush up as the stored value.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.objects;

import com.aspose.slides.ms.system.drawing.Brush;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.ObjectRecord;

/**
 * Defines a brush.
 */
public class SelectBrushRecord extends ObjectRecord {
    public SelectBrushRecord(Brush brush, int updateType) {
        super(brush, updateType);
    }

    public Brush getBrush() {
        return (Brush) getValue();
    }
}
