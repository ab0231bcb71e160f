/*
 * Lays out the before and after regions, which the start and end regions can narrow.
 * readProperties records the extent order, and subclasses call applyOffsets from layoutRegion
 * after building their rectangle. Unlike RegionAdjustBase, the start and end siblings count
 * whenever the parent has them, whatever their own settings.
 */
package com.aspose.xslfo.tree.pagination;

import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.xslfo.constants.RegionSideEnum;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;

public abstract class RegionOffsetBase extends RegionLayoutBase {
    protected RegionOffsetBase(FoContext foContext) {
        super(foContext);
    }

    @Override
    public void readProperties(PropertyReader propertyReader) {
        super.readProperties(propertyReader);
        // Read after the common properties; subclasses compare it with 48 to decide whether
        // applyOffsets runs.
        extentOrder = propertyReader.get(194).getInt();
    }

    private int extentOrder;

    public final int getExtentOrder() {
        return this.extentOrder;
    }

    /**
     * Shrinks the bounds by the extents of the start and end sibling regions.
     */
    protected final void applyOffsets(RectangleF bounds, RegionSideEnum side, PropertyValue inheritedExtent) {
        // A start extent of 50 and an end extent of 40 move the left edge by 50 and give a total
        // of 90 to remove.
        int totalOffset = 0;
        RegionStart startRegion = (RegionStart) getSiblingRegion(61);
        if (startRegion != null) {
            totalOffset = startRegion.getRegionExtent().evaluate(inheritedExtent);
            // Move the left edge past the start region while keeping the width.
            float regionWidth = bounds.getWidth();
            bounds.setLeft(bounds.getLeft() + totalOffset);
            bounds.setWidth(regionWidth);
        }
        RegionEnd endRegion = (RegionEnd) getSiblingRegion(59);
        if (endRegion != null) {
            totalOffset += endRegion.getRegionExtent().evaluate(inheritedExtent);
        }

        // VERTICAL and VERTICAL_REVERSED sides shrink the width and every other side shrinks the
        // height; a total of zero leaves the size as is.
        if (totalOffset > 0) {
            if (side == RegionSideEnum.VERTICAL || side == RegionSideEnum.VERTICAL_REVERSED) {
                bounds.setWidth(bounds.getWidth() - totalOffset);
            }
            else {
                float regionHeight = bounds.getHeight();
                bounds.setHeight(regionHeight - totalOffset);
            }

        }
    }
}
