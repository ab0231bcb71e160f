/*
 * Keeps the fill-mode number through ValueRecord under type code 19. The constructor accepts any
 * int without checking it.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.ValueRecord;

/**
 * Sets the polygon fill mode.
 */
public class SetPolyFillModeRecord extends ValueRecord {
    public SetPolyFillModeRecord(int value) {
        super(value);
    }

    @Override
    public int getType() {
        return 19;
    }
}
