/*
 * Points record with type 4 that holds copied points for connected lines and their bounds. The
 * points and bounds move together on transform.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.PointsRecord;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Lines through the points.
 */
public class PolylineLongRecord extends PointsRecord {
    public PolylineLongRecord(Point[] points, Rectangle bounds) {
        super(points, bounds);
    }

    @Override
    public int getType() {
        return 4;
    }
}
