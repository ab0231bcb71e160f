/*
 * Holds one GraphicsObject reference, fixed at construction, and reports type code 37. The
 * reference may be null, which the class comment takes to mean that no object is selected, and the
 * getter returns the same reference it was given.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.records;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.GraphicsObject;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;

/**
 * Selects a graphics object (null for none).
 */
public class SelectGraphicsObjectRecord extends MetafileRecord {
    private final GraphicsObject graphicsObject;

    public SelectGraphicsObjectRecord(GraphicsObject graphicsObject) {
        this.graphicsObject = graphicsObject;
    }

    public GraphicsObject getGraphicsObject() {
        return graphicsObject;
    }

    @Override
    public int getType() {
        return 37;
    }
}
