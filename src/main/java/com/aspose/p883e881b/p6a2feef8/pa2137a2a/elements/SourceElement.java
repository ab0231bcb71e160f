package com.aspose.p883e881b.p6a2feef8.pa2137a2a.elements;

import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;

/**

 Represents the source element.
 */
public class SourceElement extends StyleNode {
    /**

     Initializes a new instance of the SourceElement class.
     @param data The element data.
     @param owner The owner document.
     */
    public SourceElement(ElementData data, Document owner) {
        super(data, owner);
    }

    /**

     Gets the source attribute.
     */
    public final String getSrc() {
        // Returns the raw attribute text, without URL resolution.
        return getAttribute("src");
    }

    /**

     Accepts the visitor.
     @param visitor The visitor.
     */
    @Override

    public void accept(HtmlVisitor visitor)

    {
        // Dispatches only to visitSource; child nodes are not traversed from here.
        visitor.visitSource(this);
    }
}
