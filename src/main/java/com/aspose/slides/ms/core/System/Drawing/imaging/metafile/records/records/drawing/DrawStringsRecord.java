/*
 * Record with type 0x401C that holds several TextElements, each with its own location. It has no
 * record-level rectangle, so transform moves only the elements.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.imaging.TextElement;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;

/**
 * Draws several strings, each at its location.
 */
public class DrawStringsRecord extends MetafileRecord {
    private final TextElement[] elements;

    public DrawStringsRecord(TextElement[] elements) {
        // The array is stored as given, not copied.
        this.elements = elements;
    }

    public TextElement[] getElements() {
        // Only the array is cloned; the TextElement objects are shared with the record, so changes
        // made to them affect it.
        return elements.clone();
    }

    @Override
    public void transform(int[] offset) {
        for (TextElement element : elements) {
            element.translate(offset[0], offset[1]);
        }
    }

    @Override
    public int getType() {
        return 0x401C;
    }
}
