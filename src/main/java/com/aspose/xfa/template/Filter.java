package com.aspose.xfa.template;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xfa.dom.ElementVisitor;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

/**
 * Container whose attributes are all strings defaulting to empty, including version.
 */
public class Filter extends LayoutContainer {
    public Filter() {
        Attributes.addString(this, "addRevocationInfo", StringHelper.EMPTY);
        Attributes.addString(this, "version", StringHelper.EMPTY);
        Attributes.addString(this, "use", StringHelper.EMPTY);
        Attributes.addString(this, "usehref", StringHelper.EMPTY);
    }

    @Override
    public void render(ElementVisitor visitor) {
        // The visit call comes before the children are rendered and the leave call after, so the
        // listed children are seen between the two calls.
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
        // These are the child element names this container accepts.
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
