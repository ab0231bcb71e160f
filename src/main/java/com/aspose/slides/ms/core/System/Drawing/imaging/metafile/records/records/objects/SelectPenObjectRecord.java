/*
 * Wraps a FontDescriptor and an update type in an ObjectRecord. getDescriptor casts the stored
 * value back to FontDescriptor, which relies on the constructor having passed a FontDescriptor up.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.objects;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.FontDescriptor;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.ObjectRecord;

/**
 * Defines a logical font.
 */
public class SelectPenObjectRecord extends ObjectRecord {
    public SelectPenObjectRecord(FontDescriptor descriptor, int updateType) {
        super(descriptor, updateType);
    }

    public FontDescriptor getDescriptor() {
        return (FontDescriptor) getValue();
    }
}
