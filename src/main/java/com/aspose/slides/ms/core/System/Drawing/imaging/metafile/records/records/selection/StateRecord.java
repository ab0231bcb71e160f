/*
 * Keeps one int through ValueRecord under type code 0x4025. The class itself does not interpret
 * the number in any way.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.selection;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.ValueRecord;

/**
 * Saves or restores the drawing state.
 */
public class StateRecord extends ValueRecord {
    public StateRecord(int value) {
        super(value);
    }

    @Override
    public int getType() {
        return 0x4025;
    }
}
