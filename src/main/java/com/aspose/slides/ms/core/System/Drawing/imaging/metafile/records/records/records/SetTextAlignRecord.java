/*
 * Passes the alignment number to ValueRecord without any range check, and reports type code 22 so
 * that it can be told apart from the other value records.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.records;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.ValueRecord;

/**
 * Sets the text alignment.
 */
public class SetTextAlignRecord extends ValueRecord {
    public SetTextAlignRecord(int value) {
        super(value);
    }

    @Override
    public int getType() {
        return 22;
    }
}
