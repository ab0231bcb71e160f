/*
 * Points record with type 85 whose points come in groups of three, with 16-bit coordinates chosen
 * by the caller. The points and bounds are copied and move together.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.PointsRecord;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Cubic Bezier curves from the current position (two control points and an end point each), with coordinates that fit in 16 bits.
 */
public class PolyBezierShortRecord extends PointsRecord {
    public PolyBezierShortRecord(Point[] points, Rectangle bounds) {
        super(points, bounds);
    }

    @Override
    public int getType() {
        return 85;
    }
}
