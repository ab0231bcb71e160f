/*
 * Base for object-defining records, holding an untyped value and an int update type with a fixed
 * type of 0x4008. It does not override transform, so the value is never shifted.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile;

/**
 * A record that defines a graphics object (pen, brush, font) for later selection; the update type
 * tells how it replaces an object defined before.
 */
public abstract class ObjectRecord extends MetafileRecord {
    private final Object value;
    private final int updateType;

    protected ObjectRecord(Object value, int updateType) {
        // The value is stored without copying.
        this.value = value;
        this.updateType = updateType;
    }

    public Object getValue() {
        return value;
    }

    public int getUpdateType() {
        return updateType;
    }

    @Override
    public int getType() {
        return 0x4008;
    }
}
