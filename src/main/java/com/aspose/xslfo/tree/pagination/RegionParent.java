/*
 * Page master node: readProperties stores the page width, page height and writing mode,
 * addChildNode files child regions by their FO type, and getRegion looks them up by that type. The
 * two property methods hand out percentage contexts resolved against the page width or the page
 * height.
 */
package com.aspose.xslfo.tree.pagination;

import com.aspose.fo.Constants;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.xslfo.constants.RegionSideEnum;

/**
 * The simple page master: the page size and writing mode, and the regions of the page by type.
 */
public class RegionParent extends BlockContainer {
    private final Dictionary<Integer, RegionBase> regions = new Dictionary<>();
    private MarginSpec pageWidth;
    private MarginSpec pageHeight;
    /**
     * Set by readProperties from the writing-mode code; an unknown code yields VERTICAL.
     */
    private RegionSideEnum side;

    public RegionParent(FoContext foContext) {
        super(foContext);
    }

    @Override
    public void readProperties(PropertyReader propertyReader) {
        pageWidth = propertyReader.get(Constants.PR_PAGE_WIDTH).getLength();
        pageHeight = propertyReader.get(Constants.PR_PAGE_HEIGHT).getLength();
        side = RegionSideEnum.fromCode(propertyReader.get(Constants.PR_WRITING_MODE).getInt());
    }

    /**
     * A region replaces an earlier one of the same type.
     */
    @Override
    public void addChildNode(BlockContainer child) {
        if (child instanceof RegionBase) {
            // Children that are not regions are not kept.
            regions.set_Item(child.getFoType(), (RegionBase) child);
        }
    }

    /**
     * A context that resolves percentages of any kind against the page width.
     */
    public final PropertyValue getProperty(int kind) {
        // The lambda reads pageWidth when it is evaluated, not when it is created. It sees the
        // width from the latest readProperties, so it must not be evaluated before that call.
        return (k, node) -> pageWidth.getValue();
    }

    /**
     * A context that resolves percentages of any kind against the page height.
     */
    public final PropertyValue getInheritedProperty(int kind) {
        // Reads pageHeight when evaluated, as getProperty does with the width.
        return (k, node) -> pageHeight.getValue();
    }

    /**
     * The region of the type, or null when the page has none.
     */
    public final RegionBase getRegion(int foType) {
        // The containsKey check turns a missing type into null.
        return regions.containsKey(foType) ? regions.get_Item(foType) : null;
    }

    public final RegionSideEnum getSide() {
        return side;
    }

    @Override
    public String getElementName() {
        return "simple-page-master";
    }

    @Override
    public int getFoType() {
        return Constants.FO_SIMPLE_PAGE_MASTER;
    }
}
