/*
 * Wraps a FontObject and an update type in an ObjectRecord. getFont casts the stored value back to
 * FontObject, which relies on the constructor having passed a FontObject up.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.objects;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.FontObject;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.ObjectRecord;

/**
 * Defines a font object.
 */
public class SelectFontObjectRecord extends ObjectRecord {
    public SelectFontObjectRecord(FontObject font, int updateType) {
        super(font, updateType);
    }

    public FontObject getFont() {
        return (FontObject) getValue();
    }
}
