/*
 * Base for records over a rectangle, where null means none. The rectangle is copied on input and
 * output, and transform moves it in place unless it is null.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile;

import java.awt.Rectangle;

/**
 * A record over a rectangle; the rectangle may be null.
 */
public abstract class RectangleRecord extends MetafileRecord {
    private final Rectangle rectangle;

    protected RectangleRecord(Rectangle rectangle) {
        // Copying keeps transform from moving a rectangle the caller still holds.
        this.rectangle = rectangle == null ? null : new Rectangle(rectangle);
    }

    public Rectangle getRectangle() {
        // A copy is returned, so callers cannot shift the stored rectangle; null stays null.
        return rectangle == null ? null : new Rectangle(rectangle);
    }

    @Override
    public void transform(int[] offset) {
        // A null rectangle is left null when the record is transformed.
        if (rectangle != null) {
            rectangle.translate(offset[0], offset[1]);
        }
    }
}
