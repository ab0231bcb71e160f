/*
 * Each subclass implements one record kind. read parses its fields from a byte range, computeSize
 * and write serialize it back, and getRecordType reports its type code. render plays the record on
 * an EmfGraphics with a RecordContext and an index. Parsing may fail with RecordException or
 * IOException, rendering only with RecordException.
 */
package com.aspose.slides.ms.core.System.Drawing.emf.metafile.records.records.metafile;

import com.aspose.slides.ms.core.System.Drawing.emf.metafile.graphics.EmfGraphics;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.RecordContext;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.exceptions.RecordException;

import java.io.IOException;

/**
 * An EMF record: its fields after the 8-byte type and size header are read from and written to
 * record bytes, and it draws itself when played.
 */
public abstract class EmfRecord {
    public abstract void read(byte[] data, int offset, int length) throws RecordException, IOException;

    public abstract int getRecordType();

    public abstract int computeSize();

    public abstract int write(byte[] data, int offset);

    public abstract void render(EmfGraphics graphics, RecordContext context, int index) throws RecordException;
}
