/*
 * Stores an x and y pair directly, not through PointRecord, and reports type code 10. Both values
 * are final and unchecked, so a negative origin is kept exactly as given.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;

/**
 * Sets the window origin.
 */
public class SetWindowOriginRecord extends MetafileRecord {
    private final int x;
    private final int y;

    public SetWindowOriginRecord(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public int getType() {
        return 10;
    }
}
