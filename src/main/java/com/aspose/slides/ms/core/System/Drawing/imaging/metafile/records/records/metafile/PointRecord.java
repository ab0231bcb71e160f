/*
 * Base for records at a single point, which owns its own Point copy. transform moves that copy in
 * place.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile;

import java.awt.Point;

/**
 * A record at one drawing position.
 */
public abstract class PointRecord extends MetafileRecord {
    private final Point point;

    protected PointRecord(int x, int y) {
        this.point = new Point(x, y);
    }

    public Point getPoint() {
        // A copy is returned so that callers cannot move the record's point.
        return new Point(point);
    }

    @Override
    public void transform(int[] offset) {
        point.translate(offset[0], offset[1]);
    }
}
