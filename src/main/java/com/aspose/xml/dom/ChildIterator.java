/*
 * Lists a node's children by walking firstChild and nextSibling afresh on every call, so it always
 * reflects the current tree. iterator instead hands the owner to the document's node enumerator,
 * with every node type shown and no selector.
 */
package com.aspose.xml.dom;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.xml.dom.api.XmlElementNode;

/**
 * Live list of all the child nodes of one node, whatever their type.
 */
public class ChildIterator implements com.aspose.xml.dom.api.NodeListApi
{
    private final com.aspose.xml.dom.Node owner;

    public ChildIterator(com.aspose.xml.dom.Node owner)
    {
        this.owner = owner;
    }

    @Override
    public XmlElementNode item(int index)
    {
        com.aspose.xml.dom.Node node = this.owner.firstChild();
        for (int i = 0; node != null && i < index; i++)
        {
            node = node.nextSibling();
        }

        // A negative index gives null, and so does one past the end, since the walk stops at null.
        // With 3 children, item(5) is null.
        return index < 0 ? null : node;
    }

    @Override
    public int getLength()
    {
        int count = 0;
        for (com.aspose.xml.dom.Node node = this.owner.firstChild(); node != null; node = node.nextSibling())
        {
            count++;
        }

        // Each call walks all the children, so the count matches the tree at that moment.
        return count;
    }

    @Override
    public IGenericEnumerator<XmlElementNode> iterator()
    {
        return new com.aspose.xml.dom.NodeIteratorAdapter(this.owner.getOwnerDocument().createNodeEnumerator(this.owner, -1, null, false));
    }
}
