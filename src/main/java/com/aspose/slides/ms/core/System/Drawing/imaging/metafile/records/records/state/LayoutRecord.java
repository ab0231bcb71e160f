/*
 * Keeps the layout number as a ValueRecord with type code 115. Any int is accepted, because the
 * constructor passes it straight up.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.ValueRecord;

/**
 * Sets the layout.
 */
public class LayoutRecord extends ValueRecord {
    public LayoutRecord(int value) {
        super(value);
    }

    @Override
    public int getType() {
        return 115;
    }
}
