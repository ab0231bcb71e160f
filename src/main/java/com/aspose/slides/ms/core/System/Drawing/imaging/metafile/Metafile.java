/*
 * Holds a metafile as a fixed array of records. getRecords returns a fresh shallow copy, so
 * callers can reorder the array but share the records themselves.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;

/**
 * A metafile held in memory as its records, the header first.
 */
public class Metafile {
    private final MetafileRecord[] records;

    public Metafile(MetafileRecord[] records) {
        this.records = records;
    }

    public MetafileRecord[] getRecords() {
        return records.clone();
    }
}
