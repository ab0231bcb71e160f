package com.aspose.p883e881b.p6a2feef8.pa2137a2a.elements;

import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;

/**

 Represents the embed element.
 */
public final class EmbedElement extends StyleNode {
    /**

     Initializes a new instance of the <see cref="EmbedElement"/> class.
     @param data The element data.
     @param owner The owner document.
     */
    public EmbedElement(ElementData data, Document owner) {
        super(data, owner);
    }

    /**

     Accepts the visitor.
     @param visitor The visitor.
     */
    @Override

    public void accept(HtmlVisitor visitor)

    {
        // Only visitEmbed is called; unlike a group, the children are not traversed.
        visitor.visitEmbed(this);
    }

    /**

     Gets the height attribute.
     */
    public final String getHeight() {
        // Height and width are returned as raw attribute strings, with no unit parsing.
        return getAttribute("height");
    }

    /**

     Gets the width attribute.
     */
    public final String getWidth() {
        return getAttribute("width");
    }
}
