/*
 * Holds a target point through PointRecord under type code 27. The Point constructor copies the
 * point's x and y, so later changes to that Point do not reach the record, and a null Point throws
 * NullPointerException.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.PointRecord;
import java.awt.Point;

/**
 * Moves the current position.
 */
public class MoveToRecord extends PointRecord {
    public MoveToRecord(int x, int y) {
        super(x, y);
    }

    public MoveToRecord(Point point) {
        this(point.x, point.y);
    }

    @Override
    public int getType() {
        return 27;
    }
}
