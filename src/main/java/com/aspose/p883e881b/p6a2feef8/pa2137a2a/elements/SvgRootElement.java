package com.aspose.p883e881b.p6a2feef8.pa2137a2a.elements;

import com.aspose.xml.dom.Attr;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;
import com.aspose.xml.dom.api.Attribute;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.CharHelper;
import com.aspose.slides.ms.system.StringHelper;

/**

 Represents the root element of an SVG document.
 */
public class SvgRootElement extends StyleNode {
    /**

     Creates an instance of the SvgRootElement.
     @param data The element data.
     @param owner The owner document.
     */
    public SvgRootElement(ElementData data, Document owner) {
        super(data, owner);
    }

    /**

     Accepts the visitor.
     @param visitor The visitor.
     */
    @Override

    public void accept(HtmlVisitor visitor)

    {
        boolean removeNamespace = false;
        // Make sure the root element has a local xmlns value.
        if (!hasAttribute("xmlns")) {
            setAttribute("xmlns", "http://www.w3.org/2000/svg");
            removeNamespace = true;
        }

        // Remove attributes whose names do not start with a valid character.
        int i = 0;
        // Attributes are filtered after xmlns is ensured, and "xmlns" starts with a valid name
        // character, so it survives this loop.
        int count = getAttributeMap().getCount();
        // After a removal the next attribute shifts into slot i, so i and count both step back to
        // recheck that slot and stay within the shrunken map.
        for (; i < count; i++) {
            Attr attr = (Attr) getAttributeMap().getAt(i);
            if (!CharHelper.isNameStart(attr.getName().charAt(0))) {
                getAttributeMap().remove(attr);
                i--;
                count--;
            }
        }

        // Reset the xmlns value unless it already is the SVG namespace.
        Attribute attr = getAttributeMap().getNamedItem("xmlns");
        if (StringHelper.isNullOrEmpty(attr.getValue()) || !StringHelper
                .areEqual("http://www.w3.org/2000/svg", attr.getValue(), (short) 5)) {
            // An existing xmlns with another value is overwritten, and it is not restored after
            // the visit.
            attr.setValue("http://www.w3.org/2000/svg");
        }

        // The visitor sees the root with an SVG namespace already in place.
        visitor.visitSvg(this);
        // Remove the xmlns attribute again if it was added above.
        if (removeNamespace) {
            this.removeAttribute("xmlns");
        }
    }

    /**

     Gets the "height" attribute.
     */
    public final String getHeight() {
        return getAttribute("height");
    }

    /**

     Gets the "width" attribute.
     */
    public final String getWidth() {
        return getAttribute("width");
    }
}
