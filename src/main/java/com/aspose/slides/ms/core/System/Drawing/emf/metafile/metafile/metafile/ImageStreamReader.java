/*
 * Wraps a single EmfRecord fixed at construction; EmfGraphics stacks these to know which record is
 * being drawn.
 */
package com.aspose.slides.ms.core.System.Drawing.emf.metafile.metafile.metafile;

import com.aspose.slides.ms.core.System.Drawing.emf.metafile.records.records.metafile.EmfRecord;

/**
 * Marks the record whose drawing the graphics is doing.
 */
public class ImageStreamReader {
    private final EmfRecord record;

    public ImageStreamReader(EmfRecord record) {
        this.record = record;
    }

    public EmfRecord getRecord() {
        return record;
    }
}
