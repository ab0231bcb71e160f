/*
 * Computes the body region's rectangle as the layout area minus its margins. readProperties adds
 * the body layout, extent and margin values to the common region properties. layoutRegion
 * evaluates the side-dependent left and right margins against the page's property 5, and the top
 * and bottom margins against its inherited value. readProperties must run first, since
 * layoutRegion and the getters use the fields it sets.
 */
package com.aspose.xslfo.tree.pagination;

import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.xslfo.properties.LayoutArea;
import com.aspose.fo.properties.LengthSpec;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.BodyLayoutSpec;

public class RegionBody extends RegionBase {
    private BodyLayoutSpec bodyLayout;
    private LengthSpec bodyExtent;
    private MarginSpec bodyMargin;

    public RegionBody(FoContext foContext) {
        super(foContext);
    }

    /**
     * Reads the region body properties in addition to the common region properties.
     *
     * @param propertyReader The property reader containing formatting information
     * @see RegionBase#readProperties(PropertyReader)
     */
    @Override
    public void readProperties(PropertyReader propertyReader) {
        super.readProperties(propertyReader);
        bodyLayout = propertyReader.getBodyLayoutSpec();
        bodyExtent = propertyReader.get(74).getLength();
        bodyMargin = propertyReader.get(75).getMargin();
        // A report is raised only when the body extent exceeds 1 and the after extent is 126; the
        // values are kept either way.
        if (getBodyExtent() > 1) {
            if (getAfterExtent() == 126) {
                getReporter().reportBodyExtent(this, getQualifiedName(), getLocator());
            }
        }
    }

    /**
     * Gets the body layout specification for this region.
     *
     * @return the body layout specification
     */
    public final BodyLayoutSpec getBodyLayout() {
        return this.bodyLayout;
    }

    /**
     * Gets the body extent value for this region.
     *
     * @return the body extent value
     */
    public final int getBodyExtent() {
        return this.bodyExtent.getValue();
    }

    /**
     * Gets the body margin value for this region.
     *
     * @return the body margin value
     */
    public final int getBodyMargin() {
        return this.bodyMargin.getValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RectangleF layoutRegion(LayoutArea area) {
        PropertyValue regionMargins = getProperty(5);
        PropertyValue inheritedMargins = getInheritedProperty(5);
        int leftMargin;
        int rightMargin;
        // Side codes 140 and 205 take the vertical start and end margins, and code 121 swaps start
        // and end so the end margin becomes the left inset. Any other side uses start on the left
        // and end on the right.
        switch (getSide().getCode()) {
            case 140:
            case 205:
                leftMargin = bodyLayout.verticalStart.evaluate(regionMargins);
                rightMargin = bodyLayout.verticalEnd.evaluate(regionMargins);
                break;
            case 121:
                leftMargin = bodyLayout.end.evaluate(regionMargins);
                rightMargin = bodyLayout.start.evaluate(regionMargins);
                break;
            default:
                leftMargin = bodyLayout.start.evaluate(regionMargins);
                rightMargin = bodyLayout.end.evaluate(regionMargins);
                break;
        }

        // Unlike the left and right margins, top and bottom are first resolved against the
        // inherited margins and converted to lengths before they are evaluated.
        int topMargin = bodyLayout.top.resolve(inheritedMargins).toLength().evaluate(inheritedMargins);
        int bottomMargin = bodyLayout.bottom.resolve(inheritedMargins).toLength().evaluate(inheritedMargins);
        int calculatedTop = topMargin;
        int calculatedLeft = leftMargin;
        // An area width of 600 with a left margin of 72 and a right margin of 36 gives a width of
        // 492. Nothing clamps the result, so margins wider than the area yield a negative size.
        float calculatedWidth = area.width - leftMargin - rightMargin;
        float calculatedHeight = area.height - topMargin - bottomMargin;
        return new RectangleF(
                calculatedLeft, calculatedTop, calculatedWidth, calculatedHeight);
    }

    @Override
    public String getDefaultRegionName() {
        return "xsl-region-body";
    }

    @Override
    public String getElementName() {
        return "region-body";
    }

    @Override
    public int getFoType() {
        return 58;
    }
}
