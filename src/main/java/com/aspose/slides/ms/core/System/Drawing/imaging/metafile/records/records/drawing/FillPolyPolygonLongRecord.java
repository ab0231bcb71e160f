/*
 * Point-list record with type 0x400C that holds deep copies of several point lists and their
 * common bounds. All of them move together on transform.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.PolyPointsRecord;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Several filled polygons.
 */
public class FillPolyPolygonLongRecord extends PolyPointsRecord {
    public FillPolyPolygonLongRecord(Point[][] points, Rectangle bounds) {
        super(points, bounds);
    }

    @Override
    public int getType() {
        return 0x400C;
    }
}
