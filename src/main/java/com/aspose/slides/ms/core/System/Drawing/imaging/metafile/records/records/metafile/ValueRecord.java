/*
 * Holds one fixed int for records that set a single number of the drawing state. Each subclass
 * passes that number up through the constructor and supplies its own getType.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile;

/**
 * A record that sets one number of the drawing state.
 */
public abstract class ValueRecord extends MetafileRecord {
    private final int value;

    protected ValueRecord(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
