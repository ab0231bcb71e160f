/*
 * Places the after region along the bottom edge of the layout area. layoutRegion chooses the
 * rectangle and the extent reference from the side code, and narrows the rectangle by the start
 * and end regions through applyOffsets only when the extent order is 48.
 */
package com.aspose.xslfo.tree.pagination;

import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.xslfo.properties.LayoutArea;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.tree.FoContext;

public class RegionAfter extends RegionOffsetBase {

    public RegionAfter(FoContext foContext) {
        super(foContext);
    }

    @Override
    public String getDefaultRegionName() {
        return "xsl-region-after";
    }

    @Override
    public RectangleF layoutRegion(LayoutArea area) {
        PropertyValue extent = getProperty(0);
        PropertyValue inheritedExtent = getInheritedProperty(0);
        RectangleF bounds = new RectangleF();
        // The reference passed to applyOffsets is whichever extent value the rectangle itself did
        // not use.
        PropertyValue reference;
        // Side codes 140 and 205 make the extent the width and the area width the height; every
        // other side spans the full area width.
        switch (getSide().getCode()) {
            case 140:
            case 205:
                reference = inheritedExtent;
                bounds = new RectangleF(0.0f, area.height - getRegionExtent().evaluate(extent), getRegionExtent().evaluate(extent), area.width);
                break;
            default:
                reference = extent;
                // With an area height of 800 and an extent of 60, the rectangle starts at y 740
                // and is 60 high.
                bounds = new RectangleF(0.0f, area.height - getRegionExtent().evaluate(inheritedExtent), area.width, getRegionExtent().evaluate(inheritedExtent));
                break;
        }

        if (getExtentOrder() == 48) {
            applyOffsets(bounds, getSide(), reference);
        }

        return bounds;
    }

    @Override
    public String getElementName() {
        return "region-after";
    }

    @Override
    public int getFoType() {
        return 56;
    }
}
