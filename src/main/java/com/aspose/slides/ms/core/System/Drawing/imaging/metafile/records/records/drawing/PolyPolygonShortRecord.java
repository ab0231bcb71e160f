/*
 * Point-list record with type 91 for several polygons, whose 16-bit form is chosen by the caller.
 * The polygons and bounds are deep-copied and translated together.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.PolyPointsRecord;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Several polygons, with coordinates that fit in 16 bits.
 */
public class PolyPolygonShortRecord extends PolyPointsRecord {
    public PolyPolygonShortRecord(Point[][] points, Rectangle bounds) {
        super(points, bounds);
    }

    @Override
    public int getType() {
        return 91;
    }
}
