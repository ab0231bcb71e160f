/*
 * Carries no data, so the only thing a player of this record can act on is the type code 59
 * returned by getType.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.paths;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;

/**
 * Starts a path.
 */
public class BeginPathRecord extends MetafileRecord {
    public BeginPathRecord() {
    }

    @Override
    public int getType() {
        return 59;
    }
}
