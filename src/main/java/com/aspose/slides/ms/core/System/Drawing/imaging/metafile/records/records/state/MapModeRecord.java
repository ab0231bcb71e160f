/*
 * Keeps the mapping-mode number through ValueRecord under type code 17. Values other than the one
 * named in the class comment pass through without any check.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.ValueRecord;

/**
 * Sets the mapping mode (1 is MM_TEXT).
 */
public class MapModeRecord extends ValueRecord {
    public MapModeRecord(int value) {
        super(value);
    }

    @Override
    public int getType() {
        return 17;
    }
}
