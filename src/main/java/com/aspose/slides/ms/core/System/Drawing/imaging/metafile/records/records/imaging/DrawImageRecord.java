/*
 * Image record with type 0x401A that pairs a BitmapImage with a destination and a source
 * rectangle. Only the destination, kept and copied by RectangleRecord, moves when the record is
 * transformed.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.imaging;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.imaging.BitmapImage;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.RectangleRecord;

import java.awt.Rectangle;

/**
 * Draws the source area of a bitmap into the destination rectangle.
 */
public class DrawImageRecord extends RectangleRecord {
    private final BitmapImage image;
    private final Rectangle source;

    public DrawImageRecord(BitmapImage image, Rectangle destination, Rectangle source) {
        super(destination);
        this.image = image;
        // The source rectangle is stored without copying and is not changed by transform.
        this.source = source;
    }

    public BitmapImage getImage() {
        return image;
    }

    public Rectangle getSource() {
        return source;
    }

    @Override
    public int getType() {
        return 0x401A;
    }
}
