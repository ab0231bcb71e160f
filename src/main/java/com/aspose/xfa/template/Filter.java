/*
 * Defines the "filter" container with four string attributes, all empty by default. render puts
 * the child walk between visitFilter and leaveFilter.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class Filter extends LayoutContainer {
    public Filter() {
        AttributeDefaults.addString(this, "addRevocationInfo", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "version", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
    }

    @Override
    public void render(RenderContext visitor) {
        visitor.visitFilter(this);
        super.render(visitor);
        visitor.leaveFilter(this);
    }

    @Override
    public LayoutElement2 newInstance() {
        return new Filter();
    }

    public static String getTagName() {
        return "filter";
    }

    @Override
    public String getTypeName() {
        return getTagName();
    }

    @Override
    public String[] getChildNames() {
        // Lists the nine child element names the filter accepts. Unlike the Extras list, no
        // literals appear here: each entry comes from the static name method of its element class.
        return new String[]
                {
                        AppearanceFilter.getElementName(),
                        CertificatesElement.getElementName(),
                        DigestMethodElement.tagName(),
                        Encodings.getElementName(),
                        HandlerElement.getElementName(),
                        LockDocumentElement.elementName(),
                        MdpElement.elementName(),
                        Reasons.tagName(),
                        TimeStampElement.defaultName()
                };
    }
}
