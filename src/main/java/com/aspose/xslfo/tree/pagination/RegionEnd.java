/*
 * Places the end region against the edge of the layout area chosen by the side code. It then
 * always passes the rectangle to applyAdjustments, so before and after regions with extent order
 * 149 shorten it.
 */
package com.aspose.xslfo.tree.pagination;

import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.xslfo.properties.LayoutArea;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.tree.FoContext;

public class RegionEnd extends RegionAdjustBase {
    public RegionEnd(FoContext foContext) {
        super(foContext);
    }

    @Override
    public String getDefaultRegionName() {
        return "xsl-region-end";
    }

    @Override
    public RectangleF layoutRegion(LayoutArea area) {
        PropertyValue extent = getProperty(0);
        PropertyValue inheritedExtent = getInheritedProperty(0);
        RectangleF regionBounds = new RectangleF();
        // The reference passed to applyAdjustments is whichever extent value the rectangle itself
        // did not use.
        PropertyValue reference;
        // Code 121 puts the region at the left edge. Codes 140 and 205 put it at y equal to the
        // area width minus the extent, with the area height as its width. Other sides put it at
        // the right edge.
        switch (getSide().getCode()) {
            case 121:
                reference = inheritedExtent;
                regionBounds = new RectangleF(0.0f, 0.0f, getRegionExtent().evaluate(extent), area.height);
                break;
            case 140:
            case 205:
                reference = extent;
                regionBounds = new RectangleF(0.0f, area.width - getRegionExtent().evaluate(inheritedExtent), area.height, getRegionExtent().evaluate(inheritedExtent));
                break;
            default:
                reference = inheritedExtent;
                // With an area width of 600 and an extent of 50, the region starts at x 550 and is
                // 50 wide.
                regionBounds = new RectangleF(area.width - getRegionExtent().evaluate(extent), 0.0f, getRegionExtent().evaluate(extent), area.height);
                break;
        }
        applyAdjustments(regionBounds, getSide(), reference);
        return regionBounds;
    }

    @Override
    public String getElementName() {
        return "region-end";
    }

    @Override
    public int getFoType() {
        return 59;
    }
}
