/*
 * Points record with type 3 that holds one copied polygon and its bounds. The polygon and bounds
 * move together when transformed.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.PointsRecord;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A polygon.
 */
public class PolygonLongRecord extends PointsRecord {
    public PolygonLongRecord(Point[] points, Rectangle bounds) {
        super(points, bounds);
    }

    @Override
    public int getType() {
        return 3;
    }
}
