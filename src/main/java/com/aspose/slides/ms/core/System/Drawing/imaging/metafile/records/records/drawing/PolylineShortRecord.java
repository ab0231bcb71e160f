/*
 * Points record with type 87 for connected lines, whose 16-bit form is chosen by the caller. The
 * points and bounds are copied and translated together.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.PointsRecord;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Lines through the points, with coordinates that fit in 16 bits.
 */
public class PolylineShortRecord extends PointsRecord {
    public PolylineShortRecord(Point[] points, Rectangle bounds) {
        super(points, bounds);
    }

    @Override
    public int getType() {
        return 87;
    }
}
