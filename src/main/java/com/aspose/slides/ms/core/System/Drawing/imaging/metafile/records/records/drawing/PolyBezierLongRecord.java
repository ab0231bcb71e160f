/*
 * Points record with type 2 whose points come in groups of three, starting from the current
 * position. The points and bounds are copied and move together.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.PointsRecord;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Cubic Bezier curves from the current position (two control points and an end point each).
 */
public class PolyBezierLongRecord extends PointsRecord {
    public PolyBezierLongRecord(Point[] points, Rectangle bounds) {
        super(points, bounds);
    }

    @Override
    public int getType() {
        return 2;
    }
}
