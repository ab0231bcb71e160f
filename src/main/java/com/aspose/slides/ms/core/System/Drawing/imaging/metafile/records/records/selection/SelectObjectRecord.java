/*
 * Stores the object-table index as a ValueRecord number with type code 37. The constructor does no
 * range check, so a negative or out-of-table index is kept as given.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.selection;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.ValueRecord;

/**
 * Selects the object at an index of the object table.
 */
public class SelectObjectRecord extends ValueRecord {
    public SelectObjectRecord(int value) {
        super(value);
    }

    @Override
    public int getType() {
        return 37;
    }
}
