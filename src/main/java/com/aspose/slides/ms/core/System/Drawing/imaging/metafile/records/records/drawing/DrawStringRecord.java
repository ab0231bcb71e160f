/*
 * String-drawing record with type 0x401C that keeps a copied glyph-bounds rectangle and the
 * TextElement itself. Both move together when transformed.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.imaging.TextElement;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.RectangleRecord;

import java.awt.Rectangle;

/**
 * Draws a string at its location; the bounds are those of its glyphs.
 */
public class DrawStringRecord extends RectangleRecord {
    private final TextElement element;

    public DrawStringRecord(TextElement element, Rectangle bounds) {
        super(bounds);
        // The element is stored without copying, so transforming this record also moves the
        // caller's TextElement.
        this.element = element;
    }

    public TextElement getElement() {
        return element;
    }

    @Override
    public void transform(int[] offset) {
        // The record's own rectangle moves first, then the element's location and bounds, so the
        // two stay aligned by the same offset.
        super.transform(offset);
        element.translate(offset[0], offset[1]);
    }

    @Override
    public int getType() {
        return 0x401C;
    }
}
