/*
 * Points record with type 86 for one polygon, whose 16-bit form is chosen by the caller. The
 * points and bounds are copied and translated together.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.PointsRecord;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A polygon, with coordinates that fit in 16 bits.
 */
public class PolygonShortRecord extends PointsRecord {
    public PolygonShortRecord(Point[] points, Rectangle bounds) {
        super(points, bounds);
    }

    @Override
    public int getType() {
        return 86;
    }
}
