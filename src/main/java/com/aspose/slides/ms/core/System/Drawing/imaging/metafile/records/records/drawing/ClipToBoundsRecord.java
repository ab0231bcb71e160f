/*
 * Clip record with type 0x4032 that keeps a copy of a bounds rectangle. The rectangle may be null,
 * and transform then leaves it unset.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.RectangleRecord;
import java.awt.Rectangle;

/**
 * Clips to the bounds of the last path.
 */
public class ClipToBoundsRecord extends RectangleRecord {
    public ClipToBoundsRecord(Rectangle bounds) {
        super(bounds);
    }

    @Override
    public int getType() {
        return 0x4032;
    }
}
