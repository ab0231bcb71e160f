/*
 * Base type of WMF records. read fills a record from the bytes that follow its size and function
 * fields, write puts them back, and render is called when the record is played. The base render
 * only stores the record's position in its parent list into the RecordContext, so an override that
 * skips super.render leaves that index unchanged.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.wmf.records.base;

import com.aspose.slides.ms.core.System.Drawing.emf.metafile.graphics.EmfGraphics;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.RecordContext;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.exceptions.RecordException;

import java.io.IOException;

/**
 * A WMF record: its parameters are read from and written to record bytes (after the record size
 * and function fields), and it draws itself when played.
 */
public abstract class MetaRecord {
    public abstract void read(byte[] data, int offset, int recordSize) throws RecordException, IOException;

    public abstract int getType();

    public abstract int getSize();

    public abstract int write(byte[] data, int offset);

    /**
     * Notes in the context that this record was played.
     */
    public void render(EmfGraphics context, RecordContext parameter, int indexInParent) throws RecordException {
        parameter.setRecordIndex(indexInParent);
    }
}
