/*
 * Adds the extent property to a region, read along with its other properties.
 */
package com.aspose.xslfo.tree.pagination;

import com.aspose.fo.Constants;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;

/**
 * Base for the four edge regions, which have an extent: their depth from the page edge.
 */
public abstract class RegionLayoutBase extends RegionBase {
    private MarginSpec regionExtent;

    protected RegionLayoutBase(FoContext foContext) {
        super(foContext);
    }

    @Override
    public void readProperties(PropertyReader propertyReader) {
        // The base properties are read first; regionExtent stays null until this method has run.
        super.readProperties(propertyReader);
        regionExtent = propertyReader.get(Constants.PR_EXTENT).getLength();
    }

    public final MarginSpec getRegionExtent() {
        return this.regionExtent;
    }
}
