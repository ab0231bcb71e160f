package com.aspose.xslfo.tree.pagination;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * Represents an {@code <fo:page-sequence-wrapper>} element in the XSL-FO formatting model.
 */
public class PageSequenceWrapper extends BlockContainer {

    /**
     * Stays null until readProperties has run.
     */
    private String referenceName;

    private String flowName;

    /**
     * Creates a new PageSequenceWrapper element.
     *
     * @param foContext The formatting context for this element
     */
    public PageSequenceWrapper(FoContext foContext) {
        super(foContext);
    }

    /**
     * Reads and processes formatting properties specific to page sequence wrapper.
     *
     * @param propertyReader The property reader containing formatting information
     */
    @Override
    public void readProperties(PropertyReader propertyReader) {
        // The base block-container properties are read first; the wrapper then adds its own two
        // names.
        super.readProperties(propertyReader);

        // Read page sequence wrapper-specific properties
        referenceName = propertyReader.get(124).getString();
        flowName = propertyReader.get(125).getString();
    }

    /**
     * Handles child elements within the page sequence wrapper.
     * XSL-FO children other than page sequences and page sequence wrappers are reported as invalid.
     *
     * @param elementReader The XML element reader
     * @param namespaceUri       The namespace URI
     * @param localName      The local element name
     */
    @Override
    public void handleChild(XmlReader elementReader, String namespaceUri, String localName) {
        // Only elements in the XSL-FO namespace are checked; children from any other namespace
        // pass without a report. Because page-sequence-wrapper is allowed here, wrappers may nest.
        if (StringHelper.areEqual("http://www.w3.org/1999/XSL/Format", namespaceUri)
                && !StringHelper.areEqual(localName, "page-sequence") && !StringHelper.areEqual(localName, "page-sequence-wrapper")) {
            reportInvalidChild(elementReader, namespaceUri, localName);
        }
    }

    /**
     * Gets the name read from property 124.
     *
     * @return The reference name
     */
    public final String getRegionName() {
        return referenceName;
    }

    /**
     * Gets the name read from property 125.
     *
     * @return The flow name
     */
    public final String getFlowName() {
        return flowName;
    }

    /**
     * Gets the element name.
     */
    @Override
    public String getElementName() {
        return "page-sequence-wrapper";
    }

    /**
     * Gets the formatting object type.
     */
    @Override
    public int getFoType() {
        // A fixed type code; the region classes use 56, 57, 58, 59 and 61, which sibling lookups
        // depend on.
        return 55;
    }
}
