/*
 * Carries no data, so the only thing a player of this record can act on is the type code 61
 * returned by getType.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.paths;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;

/**
 * Closes the current figure of a path.
 */
public class CloseFigureRecord extends MetafileRecord {
    public CloseFigureRecord() {
    }

    @Override
    public int getType() {
        return 61;
    }
}
