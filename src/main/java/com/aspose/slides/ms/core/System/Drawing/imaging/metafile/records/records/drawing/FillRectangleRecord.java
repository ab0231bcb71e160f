/*
 * Rectangle record with type 0x400A that keeps a copy of the rectangle, which may be null.
 * Transform shifts it unless it is null.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.RectangleRecord;
import java.awt.Rectangle;

/**
 * A filled rectangle.
 */
public class FillRectangleRecord extends RectangleRecord {
    public FillRectangleRecord(Rectangle rect) {
        super(rect);
    }

    @Override
    public int getType() {
        return 0x400A;
    }
}
