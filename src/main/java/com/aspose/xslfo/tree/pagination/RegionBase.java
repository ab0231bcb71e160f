/*
 * Holds what every page region shares. readProperties records the name, extents, side and style,
 * and each subclass's layoutRegion turns a layout area into the region's rectangle. Property and
 * sibling lookups all go through the parent cast from the formatting context, so the regions of
 * one page evaluate against its values and find each other by formatting-object type. Invalid
 * children, reserved names and a nonzero region style are sent to the reporter while properties
 * and children are read. readProperties must run before the getters, which return the fields it
 * sets.
 */
package com.aspose.xslfo.tree.pagination;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.xslfo.constants.RegionSideEnum;
import com.aspose.xslfo.properties.LayoutArea;
import com.aspose.fo.properties.LengthSpec;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.slides.ms.system.xml.XmlReader;

public abstract class RegionBase extends BlockContainer {
    private ExtentSpec regionStyle;
    private int beforeExtent;
    private int afterExtent;
    private String regionName;
    private LengthSpec extentSpec;
    private RegionSideEnum regionSide;
    /**
     * The parent object that provides the page properties and the sibling regions.
     */
    protected RegionParent parentRegion;

    protected RegionBase(FoContext foContext) {
        super(foContext);
        // The formatting context must also be a RegionParent, otherwise this cast throws
        // ClassCastException during construction.
        parentRegion = (RegionParent) foContext;
    }

    @Override
    public void readProperties(PropertyReader propertyReader) {
        regionStyle = propertyReader.getExtentSpec();
        beforeExtent = propertyReader.getSpecified(87).getInt();
        afterExtent = propertyReader.getSpecified(169).getInt();
        regionName = propertyReader.getSpecified(199).getString();
        extentSpec = propertyReader.getSpecified(197).getLength();
        regionSide = RegionSideEnum.fromCode(propertyReader.getSpecified(267).getInt());
        // An unnamed region takes its default name; a reserved name of another region is reported.
        if (StringHelper.isNullOrEmpty(regionName)) {
            regionName = getDefaultRegionName();
        }
        else if (isRegionName(getRegionName()) && !StringHelper.areEqual(getRegionName(), getDefaultRegionName())) {
            getReporter().reportReservedRegionName(this, getQualifiedName(), regionName, getLocator());
        }

        // A nonzero leading or trailing size in the region style is reported, and the style is
        // kept either way.
        if (getRegionStyle().getLeadingSize(false, null) != 0 || getRegionStyle().getTrailingSize(false, null) != 0) {
            getReporter().reportRegionStyle(this, getQualifiedName(), regionName, true, getLocator());
        }
    }

    /**
     * Reports every XSL-FO child element as invalid.
     */
    @Override
    public void handleChild(XmlReader elementReader, String namespaceUri, String localName) {
        if (StringHelper.areEqual("http://www.w3.org/1999/XSL/Format", namespaceUri)) {
            reportInvalidChild(elementReader, namespaceUri, localName);
        }
    }

    public abstract String getDefaultRegionName();

    /**
     * Checks whether the name is one of the reserved region names.
     */
    protected final boolean isRegionName(String name) {
        return StringHelper.areEqual(name, "xsl-region-before") || StringHelper.areEqual(name, "xsl-region-start") || StringHelper.areEqual(name, "xsl-region-end") || StringHelper.areEqual(name, "xsl-region-after") || StringHelper.areEqual(name, "xsl-before-float-separator") || StringHelper.areEqual(name, "xsl-footnote-separator");
    }

    /**
     * Values come from the parent rather than this element, so each region evaluates its lengths
     * against the page's properties.
     */
    protected final PropertyValue getProperty(int property) {
        return parentRegion.getProperty(property);
    }

    protected final PropertyValue getInheritedProperty(int property) {
        return parentRegion.getInheritedProperty(property);
    }

    @Override
    public boolean isBlockLevel() {
        return true;
    }

    /**
     * The argument is a formatting-object type as returned by getFoType, such as 57 for
     * RegionBefore; callers check the result for null, which covers a page that has no such
     * region.
     */
    protected final RegionBase getSiblingRegion(int foType) {
        return parentRegion.getRegion(foType);
    }

    public abstract RectangleF layoutRegion(LayoutArea area);

    public final ExtentSpec getRegionStyle() {
        return this.regionStyle;
    }

    public final String getRegionName() {
        return this.regionName;
    }

    public final int getAfterExtent() {
        return this.afterExtent;
    }

    public final int getBeforeExtent() {
        return this.beforeExtent;
    }

    /**
     * Throws NullPointerException if called before readProperties has set the extent
     * specification.
     */
    public final int getExtent() {
        return this.extentSpec.getValue();
    }

    public final RegionSideEnum getSide() {
        return this.regionSide;
    }
}
