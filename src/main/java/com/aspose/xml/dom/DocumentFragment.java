/*
 * A parentless node with the fixed DOM name and type of a fragment; adding, moving and removing
 * children is inherited from Node.
 */
package com.aspose.xml.dom;

import com.aspose.xml.dom.api.XmlElementNode;

/**
 * A parentless holder of nodes, such as the content of a template.
 */
public class DocumentFragment extends com.aspose.xml.dom.Node
{
    public DocumentFragment(Document ownerDocument)
    {
        super(ownerDocument);
    }

    @Override
    public java.lang.String getNodeName()
    {
        return "#document-fragment";
    }

    @Override
    public byte getNodeType()
    {
        // DOM node type 11, DOCUMENT_FRAGMENT_NODE.
        return 11;
    }

    @Override
    public XmlElementNode cloneNode(boolean deep)
    {
        DocumentFragment copy = new DocumentFragment(this.getOwnerDocument());
        // A deep copy clones each child with deep=true, so the whole subtree is copied in order. A
        // shallow copy is an empty fragment with the same owner document.
        if (deep)
        {
            for (Node child = this.firstChild(); child != null; child = child.nextSibling())
                copy.appendChild(child.cloneNode(true));
        }
        return copy;
    }
}
