/*
 * Holds a java.awt.Color reference under type code 25. The getter returns that same reference, and
 * because java.awt.Color offers no setters, the colour cannot change once the record is built.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.state;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;
import java.awt.Color;

/**
 * Sets the current color.
 */
public class SetColorRecord extends MetafileRecord {
    private final Color color;

    public SetColorRecord(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    @Override
    public int getType() {
        return 25;
    }
}
