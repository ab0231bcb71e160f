/*
 * Places the start region against the edge of the layout area chosen by the side code. It then
 * always shortens the rectangle through applyAdjustments by before and after regions whose extent
 * order is 149.
 */
package com.aspose.xslfo.tree.pagination;

import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.xslfo.properties.LayoutArea;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.tree.FoContext;

public class RegionStart extends RegionAdjustBase {
    public RegionStart(FoContext foContext) {
        super(foContext);
    }

    @Override
    public String getDefaultRegionName() {
        return "xsl-region-start";
    }

    @Override
    public RectangleF layoutRegion(LayoutArea area) {
        PropertyValue extent = getProperty(0);
        PropertyValue inheritedExtent = getInheritedProperty(0);
        RectangleF regionBounds = new RectangleF();
        // The reference passed to applyAdjustments is whichever extent value the rectangle itself
        // did not use.
        PropertyValue extentToUse;
        // Code 121 puts the region at the right edge, so an area width of 600 and an extent of 50
        // give x 550. Codes 140 and 205 put it at the origin with the area height as its width and
        // the extent as its height. Other sides put it at the left edge.
        switch (getSide().getCode()) {
            case 121:
                extentToUse = inheritedExtent;
                regionBounds = new RectangleF(area.width - getRegionExtent().evaluate(extent), 0.0f, getRegionExtent().evaluate(extent), area.height);
                break;
            case 140:
            case 205:
                extentToUse = extent;
                regionBounds = new RectangleF(0.0f, 0.0f, area.height, getRegionExtent().evaluate(inheritedExtent));
                break;
            default:
                extentToUse = inheritedExtent;
                regionBounds = new RectangleF(0.0f, 0.0f, getRegionExtent().evaluate(extent), area.height);
                break;
        }

        applyAdjustments(regionBounds, getSide(), extentToUse);
        return regionBounds;
    }

    @Override
    public String getElementName() {
        return "region-start";
    }

    @Override
    public int getFoType() {
        return 61;
    }
}
