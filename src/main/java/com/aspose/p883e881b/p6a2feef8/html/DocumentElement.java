package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;
import com.aspose.xml.html.NodeVisitor;
import com.aspose.xml.html.StyleNode;

/**
 * Visitors see visitStart, then the children, then visitEnd.
 */
public class DocumentElement extends StyleNode implements Styled {

    private HtmlFormElement styleSheet;

    public DocumentElement(ElementData data, Document ownerDocument)
    {
        super(data, ownerDocument);
    }

    /**
     * Caches the first HtmlFormElement child. A null result is not cached, so the lookup repeats.
     * The setter overrides the cache.
     */
    @Override
    public final HtmlFormElement getStyleSheet() {
        if (styleSheet == null) {
            styleSheet = getChildOfType(HtmlFormElement.class);
        }

        return styleSheet;
    }

    @Override
    public final void setStyleSheet(HtmlFormElement value) {
        styleSheet = value;
    }

    @Override
    public void accept(NodeVisitor visitor)
    {
        visitor.visitStart(this);
        acceptChildren(visitor);
        visitor.visitEnd(this);
    }

}
