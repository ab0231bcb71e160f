/*
 * Places the before region at the top-left corner of the layout area, sizing it by the side code.
 * When the extent order is 48, applyOffsets narrows it by the start and end regions.
 */
package com.aspose.xslfo.tree.pagination;

import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.xslfo.properties.LayoutArea;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.tree.FoContext;

public class RegionBefore extends RegionOffsetBase {
    public RegionBefore(FoContext foContext) {
        super(foContext);
    }

    @Override
    public String getDefaultRegionName() {
        return "xsl-region-before";
    }

    @Override
    public RectangleF layoutRegion(LayoutArea area) {
        PropertyValue extent = getProperty(0);
        PropertyValue inheritedExtent = getInheritedProperty(0);
        RectangleF regionBounds = new RectangleF();
        // The reference passed to applyOffsets is whichever extent value the rectangle itself did
        // not use.
        PropertyValue extentToUse;
        // Side codes 140 and 205 make the extent the width and the area width the height; other
        // sides span the area width with the extent as the height, so a width of 600 and an extent
        // of 50 give a 600 by 50 rectangle at the origin.
        switch (getSide().getCode()) {
            case 140:
            case 205:
                extentToUse = inheritedExtent;
                regionBounds = new RectangleF(0.0f, 0.0f, getRegionExtent().evaluate(extent), area.width);
                break;
            default:
                extentToUse = extent;
                regionBounds = new RectangleF(0.0f, 0.0f, area.width, getRegionExtent().evaluate(inheritedExtent));
                break;
        }

        // Any other extent order returns the rectangle without offsets.
        if (getExtentOrder() == 48) {
            applyOffsets(regionBounds, getSide(), extentToUse);
        }

        return regionBounds;
    }

    @Override
    public String getElementName() {
        return "region-before";
    }

    @Override
    public int getFoType() {
        return 57;
    }
}
