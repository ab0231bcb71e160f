/*
 * Carries the text colour as a raw int through ValueRecord, under type code 24. Unlike
 * SetColorRecord, it does not unpack the int into channels or into a Color.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.ValueRecord;

/**
 * Sets the text color.
 */
public class SetTextColorRecord extends ValueRecord {
    public SetTextColorRecord(int value) {
        super(value);
    }

    @Override
    public int getType() {
        return 24;
    }
}
