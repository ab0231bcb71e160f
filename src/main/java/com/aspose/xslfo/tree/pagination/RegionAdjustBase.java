/*
 * Lays out the side regions that give way to the before and after regions. Subclasses build their
 * rectangle in layoutRegion and then pass it to applyAdjustments, which finds its siblings through
 * the parent held by RegionBase. A sibling takes space only when its extent order is 149.
 */
package com.aspose.xslfo.tree.pagination;

import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.xslfo.constants.RegionSideEnum;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;

public abstract class RegionAdjustBase extends RegionLayoutBase {
    protected RegionAdjustBase(FoContext foContext) {
        super(foContext);
    }

    @Override
    public void readProperties(PropertyReader propertyReader) {
        super.readProperties(propertyReader);
    }

    /**
     * Shrinks the bounds by the extents of the before and after sibling regions
     * whose extent order is 149.
     */
    protected final void applyAdjustments(RectangleF bounds, RegionSideEnum side,
                                          PropertyValue inheritedExtent) {
        // With a before extent of 40 and an after extent of 30, the top moves down by 40 and the
        // total of 70 comes off the height or the width.
        int totalAdjustment = 0;
        // Type 57 is what RegionBefore returns from getFoType; the cast throws ClassCastException
        // if the parent holds another class under that type.
        RegionBefore beforeRegion = (RegionBefore) getSiblingRegion(57);
        if (beforeRegion != null && beforeRegion.getExtentOrder() == 149) {
            totalAdjustment = beforeRegion.getRegionExtent().evaluate(inheritedExtent);
            // Move the top edge below the before region while keeping the height.
            float originalHeight = bounds.getHeight();
            bounds.setTop(bounds.getTop() + totalAdjustment);
            bounds.setHeight(originalHeight);
        }

        RegionAfter afterRegion = (RegionAfter) getSiblingRegion(56);
        if (afterRegion != null && afterRegion.getExtentOrder() == 149) {
            totalAdjustment += afterRegion.getRegionExtent().evaluate(inheritedExtent);
        }
        // A total of zero, as when no sibling qualifies, leaves the size unchanged; VERTICAL and
        // VERTICAL_REVERSED sides shrink the height, and every other side shrinks the width.
        if (totalAdjustment > 0) {
            if (side == RegionSideEnum.VERTICAL || side == RegionSideEnum.VERTICAL_REVERSED) {
                float originalWidth = bounds.getHeight();
                bounds.setHeight(originalWidth - totalAdjustment);
            }
            else {
                bounds.setWidth(bounds.getWidth() - totalAdjustment);
            }
        }
    }
}
