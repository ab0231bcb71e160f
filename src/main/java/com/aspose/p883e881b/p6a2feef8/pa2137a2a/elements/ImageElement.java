package com.aspose.p883e881b.p6a2feef8.pa2137a2a.elements;

import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;

/**

 Represents an image element.
 */
public class ImageElement extends StyleNode {
    /**

     Initializes a new instance of the ImageElement class.
     @param data The element data.
     @param owner The owner document.
     */
    public ImageElement(ElementData data, Document owner) {
        super(data, owner);
    }

    /**

     Gets the "src" attribute.
     */
    public final String getSrc() {
        return getAttribute("src");
    }

    /**

     Gets the "height" attribute.
     */
    public final String getHeight() {
        // Height and width are returned as raw attribute strings, not parsed into numbers.
        return getAttribute("height");
    }

    /**

     Gets the "width" attribute.
     */
    public final String getWidth() {
        return getAttribute("width");
    }

    /**

     Gets the "alt" attribute.
     */
    public final String getAlt() {
        return getAttribute("alt");
    }

    /**

     Accepts the visitor.
     @param visitor The visitor instance.
     */
    @Override
    public void accept(HtmlVisitor visitor)

    {
        // Only visitImage is called; children of the image are not visited.
        visitor.visitImage(this);
    }

    /**

     Gets the source URL.
     */
    public final String getSourceUrl() {
        // Reads the same "src" attribute as getSrc, so both getters always return the same value.
        return getAttribute("src");
    }
}
