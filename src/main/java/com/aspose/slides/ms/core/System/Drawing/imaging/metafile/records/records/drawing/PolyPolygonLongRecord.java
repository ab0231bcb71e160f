/*
 * Point-list record with type 8 that holds deep copies of several polygons and one bounds
 * rectangle. The polygons and bounds are translated together.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.PolyPointsRecord;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Several polygons.
 */
public class PolyPolygonLongRecord extends PolyPointsRecord {
    public PolyPolygonLongRecord(Point[][] points, Rectangle bounds) {
        super(points, bounds);
    }

    @Override
    public int getType() {
        return 8;
    }
}
