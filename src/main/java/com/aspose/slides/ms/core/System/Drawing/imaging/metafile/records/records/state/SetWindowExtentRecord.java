/*
 * Stores an x and y pair directly, not through PointRecord, and reports type code 9. Both values
 * are final and unchecked, so a zero or negative extent is kept exactly as given.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;

/**
 * Sets the window extent.
 */
public class SetWindowExtentRecord extends MetafileRecord {
    private final int x;
    private final int y;

    public SetWindowExtentRecord(int x, int y) {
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
        return 9;
    }
}
