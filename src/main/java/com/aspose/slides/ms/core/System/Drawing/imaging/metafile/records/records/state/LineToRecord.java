/*
 * Passes the end point's x and y to PointRecord and reports type code 54. The record holds no
 * current position of its own, so the class comment's rule is left to whatever plays it.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.PointRecord;

/**
 * A line from the current position to the point, which becomes the current position.
 */
public class LineToRecord extends PointRecord {
    public LineToRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public int getType() {
        return 54;
    }
}
