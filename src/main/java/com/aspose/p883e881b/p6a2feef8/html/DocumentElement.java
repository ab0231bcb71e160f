/*
 * Represents a styled element node that visits its children between start and end callbacks and
 * keeps a form reference found lazily among its children.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;

public class DocumentElement extends StyleNode implements Styled {

    /**
     * Holds the form returned by getForm; despite its name it stores an HtmlFormElement, and null
     * means "look it up again".
     */
    private HtmlFormElement styleSheet;

    public DocumentElement(ElementData data, Document ownerDocument)
    {
        super(data, ownerDocument);
    }

    @Override
    public final HtmlFormElement getForm() {
        if (styleSheet == null) {
            styleSheet = getChildOfType(HtmlFormElement.class);
        }

        return styleSheet;
    }

    @Override
    public final void setForm(HtmlFormElement value) {
        styleSheet = value;
    }

    @Override
    public void accept(HtmlVisitor visitor)
    {
        visitor.visitStart(this);
        acceptChildren(visitor);
        visitor.visitEnd(this);
    }

}
