/*
 * Keeps the background-mode number through ValueRecord under type code 18. The constructor accepts
 * any int, with no range check.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.ValueRecord;

/**
 * Sets the background mode.
 */
public class SetBkModeRecord extends ValueRecord {
    public SetBkModeRecord(int value) {
        super(value);
    }

    @Override
    public int getType() {
        return 18;
    }
}
