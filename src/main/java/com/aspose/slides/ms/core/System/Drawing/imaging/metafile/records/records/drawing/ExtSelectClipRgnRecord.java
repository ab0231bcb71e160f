/*
 * Record with type 75 that pairs a region with an int combine mode. It does not override
 * transform, so the region stays in place when records are shifted.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.drawing;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.objects.imaging.GraphicsObject;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;

/**
 * Combines the clip with a region.
 */
public class ExtSelectClipRgnRecord extends MetafileRecord {
    private final GraphicsObject region;
    private final int combineMode;

    public ExtSelectClipRgnRecord(GraphicsObject region, int combineMode) {
        this.region = region;
        this.combineMode = combineMode;
    }

    public GraphicsObject getRegion() {
        return region;
    }

    public int getCombineMode() {
        return combineMode;
    }

    @Override
    public int getType() {
        return 75;
    }
}
