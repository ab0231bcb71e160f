/*
 * Points record with type 0x400C that holds one copied point list and bounds. The points and
 * bounds move together when transformed.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.PointsRecord;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A filled polygon.
 */
public class FillPolygonLongRecord extends PointsRecord {
    public FillPolygonLongRecord(Point[] points, Rectangle bounds) {
        super(points, bounds);
    }

    @Override
    public int getType() {
        return 0x400C;
    }
}
