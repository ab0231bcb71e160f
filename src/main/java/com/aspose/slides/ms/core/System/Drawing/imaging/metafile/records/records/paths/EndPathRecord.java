/*
 * Carries no data, so the only thing a player of this record can act on is the type code 60
 * returned by getType.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.paths;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;

/**
 * Ends a path.
 */
public class EndPathRecord extends MetafileRecord {
    public EndPathRecord() {
    }

    @Override
    public int getType() {
        return 60;
    }
}
