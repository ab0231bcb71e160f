/*
 * Tracks which record of a metafile was played last; it starts at -1, before any record has run.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile;

/**
 * The playback state shared by the records of a metafile: the index of the record played last.
 */
public class RecordContext {
    private int recordIndex = -1;

    public int getRecordIndex() {
        return recordIndex;
    }

    public void setRecordIndex(int value) {
        recordIndex = value;
    }
}
