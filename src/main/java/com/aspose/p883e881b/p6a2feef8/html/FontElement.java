/*
 * Wraps a font element whose color, face and size are read and written as plain string attributes.
 * The getters fall back to fixed defaults when the attribute is absent. The element takes part in
 * visitor traversal by wrapping its children between start and end callbacks.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;

public class FontElement extends StyleNode {

    public FontElement(ElementData data, Document ownerDocument)
    {
        super(data, ownerDocument);
    }

    /**
     * Returns the color attribute as stored, with no parsing; it returns an empty string when the
     * attribute is not set.
     */
    public final String getColor() {
        return getAttributeOrDefault("color", StringHelper.Empty);
    }

    public final void setColor(String value) {
        setAttribute("color", value);
    }

    public final String getFace() {
        return getAttributeOrDefault("face", StringHelper.Empty);
    }

    public final void setFace(String value) {
        setAttribute("face", value);
    }

    /**
     * Defaults to "3" rather than empty, so an element without a size attribute reports size 3.
     */
    public final String getSize() {
        return getAttributeOrDefault("size", "3");
    }

    public final void setSize(String value) {
        setAttribute("size", value);
    }

    @Override
    public void accept(HtmlVisitor visitor)
    {
        visitor.visitStart(this);
        acceptChildren(visitor);
        visitor.visitEnd(this);
    }

}
