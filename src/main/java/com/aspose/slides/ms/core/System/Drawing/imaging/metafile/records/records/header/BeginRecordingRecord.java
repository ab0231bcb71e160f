/*
 * Marker record with type 0x4001 that carries no data. It does not override transform, so it
 * ignores any offset.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.header;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;

/**
 * Marks where the recording of drawing calls begins.
 */
public class BeginRecordingRecord extends MetafileRecord {
    public BeginRecordingRecord() {
    }

    @Override
    public int getType() {
        return 0x4001;
    }
}
