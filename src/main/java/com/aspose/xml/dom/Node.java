/*
 * Base class for DOM nodes that keeps each node's parent link, its first and last child, and its
 * previous and next sibling. Only insertBefore and removeChild rewrite these links; appendChild,
 * addChild, insertAfter, replaceChild and normalize all go through those two. The interface
 * getters (getParentNode, getOwner, getFirstChildNode) return the same fields as the raw
 * accessors. Subclasses supply the name, type and cloning, while getTextContent and normalize
 * treat XmlText children specially and recurse into other children.
 */
package com.aspose.xml.dom;

import com.aspose.xml.dom.api.AttributeCollection;
import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.slides.ms.system.ArgumentException;

/**
 * Base of all DOM nodes. Children are kept as a doubly linked list of siblings; the raw links
 * (firstChild, nextSibling...) and the get* navigation both see every child, whatever its type.
 */
public abstract class Node implements XmlElementNode
{
    /**
     * The owner document is set only by the one-argument constructor; the no-argument constructor
     * leaves it null.
     */
    private com.aspose.xml.dom.Document ownerDocument;
    /**
     * Invariant kept by insertBefore and removeChild: a node's previousSibling is null exactly
     * when it is its parent's firstChild, and its nextSibling is null exactly when it is the
     * lastChild.
     */
    private com.aspose.xml.dom.Node parent;
    private com.aspose.xml.dom.Node firstChild;
    private com.aspose.xml.dom.Node lastChild;
    private com.aspose.xml.dom.Node nextSibling;
    private com.aspose.xml.dom.Node previousSibling;

    protected Node()
    {
    }

    protected Node(com.aspose.xml.dom.Document ownerDocument)
    {
        this.ownerDocument = ownerDocument;
    }

    @Override
    public com.aspose.xml.dom.Document getOwnerDocument()
    {
        return this.ownerDocument;
    }

    @Override
    public abstract java.lang.String getNodeName();

    /**
     * getName and getTagName both forward to getNodeName, so a subclass only overrides getNodeName
     * to change all three.
     */
    @Override
    public java.lang.String getName()
    {
        return this.getNodeName();
    }

    public java.lang.String getTagName()
    {
        return this.getNodeName();
    }

    @Override
    public abstract byte getNodeType();

    /**
     * The text of a text-like node; null for elements, documents and the other node kinds.
     */
    public java.lang.String getNodeValue()
    {
        return null;
    }

    @Override
    public java.lang.String getNamespaceUri()
    {
        return null;
    }

    @Override
    public java.lang.String getLocalName()
    {
        return null;
    }

    @Override
    public abstract XmlElementNode cloneNode(boolean deep);

    /**
     * The base class has no attributes, so hasAttributes is false both when this returns null and
     * when the collection is empty.
     */
    public AttributeCollection getAttributes()
    {
        return null;
    }

    public boolean hasAttributes()
    {
        AttributeCollection attributes = this.getAttributes();
        return attributes != null && attributes.getCount() > 0;
    }

    com.aspose.xml.dom.Node getParent()
    {
        return this.parent;
    }

    /**
     * Sets only the parent link. Calling it from elsewhere in the package without also fixing the
     * sibling links breaks the list invariant.
     */
    void setParent(com.aspose.xml.dom.Node aNode)
    {
        this.parent = aNode;
    }

    @Override
    public com.aspose.xml.dom.Node getParentNode()
    {
        return this.getParent();
    }

    @Override
    public com.aspose.xml.dom.Node getOwner()
    {
        return this.getParent();
    }

    public final com.aspose.xml.dom.Node firstChild()
    {
        return this.firstChild;
    }

    public final com.aspose.xml.dom.Node lastChild()
    {
        return this.lastChild;
    }

    public final com.aspose.xml.dom.Node nextSibling()
    {
        return this.nextSibling;
    }

    public final com.aspose.xml.dom.Node previousSibling()
    {
        return this.previousSibling;
    }

    public com.aspose.xml.dom.Node getFirstChild()
    {
        return this.firstChild;
    }

    @Override
    public com.aspose.xml.dom.Node getFirstChildNode()
    {
        return this.firstChild;
    }

    /**
     * The text of the text nodes under this node, in document order.
     */
    public java.lang.String getTextContent()
    {
        java.lang.StringBuilder text = new java.lang.StringBuilder();
        for (com.aspose.xml.dom.Node child = this.firstChild; child != null; child = child.nextSibling)
        {
            // Text children add their data, and any other child adds its own text recursively. For
            // example, children "a", an element holding "c", and "d" give "acd". A child that uses
            // this base method and has no children adds nothing.
            if (child instanceof XmlText)
            {
                text.append(((XmlText)child).getData());
            }
            else
            {
                text.append(child.getTextContent());
            }
        }
        return text.toString();
    }

    public com.aspose.xml.dom.Node getLastChild()
    {
        return this.lastChild;
    }

    public com.aspose.xml.dom.Node getNextSibling()
    {
        return this.nextSibling;
    }

    public com.aspose.xml.dom.Node getPreviousSibling()
    {
        return this.previousSibling;
    }

    /**
     * The nearest preceding sibling that is an element.
     */
    public com.aspose.xml.dom.Element getPreviousElement()
    {
        com.aspose.xml.dom.Node node = this.previousSibling;
        // Skips text and other non-element siblings; returns null when no earlier sibling is an
        // element.
        while (node != null && !(node instanceof com.aspose.xml.dom.Element))
            node = node.previousSibling;
        return (com.aspose.xml.dom.Element)node;
    }

    public final com.aspose.xml.dom.api.NodeListApi getElementsByTagNames(com.aspose.slides.Collections.Generic.IGenericEnumerable<java.lang.String> names)
    {
        // Building the list is left to NodeList.byNames, with this node as the root.
        return com.aspose.xml.dom.NodeList.byNames(this, names);
    }

    public boolean hasChildNodes()
    {
        return this.firstChild != null;
    }

    public com.aspose.xml.dom.Node appendChild(XmlElementNode newChild)
    {
        // Passing a null reference makes insertBefore link the node in as lastChild.
        return this.insertBefore(newChild, null);
    }

    @Override
    public com.aspose.xml.dom.Node addChild(XmlElementNode newChild)
    {
        return this.appendChild(newChild);
    }

    /**
     * Puts newChild right after refChild, or first when refChild is null.
     */
    public com.aspose.xml.dom.Node insertAfter(XmlElementNode newChild, XmlElementNode refChild)
    {
        // With a null refChild the node goes before firstChild, that is, first. If there are no
        // children, firstChild is null and insertBefore appends, which gives the same result.
        return this.insertBefore(newChild, refChild == null ? this.firstChild : ((com.aspose.xml.dom.Node)refChild).nextSibling);
    }

    /**
     * Puts newChild where oldChild is and returns oldChild, now detached.
     */
    public com.aspose.xml.dom.Node replaceChild(XmlElementNode newChild, XmlElementNode oldChild)
    {
        // oldChild must be a direct child, otherwise ArgumentException is thrown before anything
        // changes.
        if (oldChild == null || ((com.aspose.xml.dom.Node)oldChild).getParent() != this)
            throw new ArgumentException("The node to be replaced is not a child of this node.");
        // Replacing a node with itself leaves the tree as it is and returns that node.
        if (newChild != oldChild)
        {
            // Inserting first keeps oldChild in place as the anchor for the position. If the
            // insert throws (for example, newChild is an ancestor), oldChild is not removed.
            this.insertBefore(newChild, oldChild);
            this.removeChild(oldChild);
        }
        return (com.aspose.xml.dom.Node)oldChild;
    }

    /**
     * Joins adjacent text nodes and drops empty ones in this node's whole subtree.
     */
    public void normalize()
    {
        com.aspose.xml.dom.Node child = this.firstChild;
        while (child != null)
        {
            // next is saved before any change, because removeChild clears the sibling links of the
            // nodes it removes.
            com.aspose.xml.dom.Node next = child.nextSibling;
            if (child instanceof com.aspose.xml.dom.XmlText)
            {
                com.aspose.xml.dom.XmlText text = (com.aspose.xml.dom.XmlText)child;
                java.lang.StringBuilder content = new java.lang.StringBuilder(text.getContent());
                // Merges the whole run of adjacent text siblings into the first one. For example,
                // "a", "", "b" become one node "ab", and the two later nodes are removed.
                while (next instanceof com.aspose.xml.dom.XmlText)
                {
                    content.append(((com.aspose.xml.dom.XmlText)next).getContent());
                    com.aspose.xml.dom.Node following = next.nextSibling;
                    this.removeChild(next);
                    next = following;
                }
                // A run whose joined content is empty is dropped entirely.
                if (content.length() == 0)
                    this.removeChild(text);
                else
                    text.setContent(content.toString());
            }
            else
            {
                // Non-text children are normalized recursively, so the whole subtree is processed.
                child.normalize();
            }
            child = next;
        }
    }

    /**
     * Puts newChild before refChild, or last when refChild is null. A node that already has a
     * parent is taken out of it first.
     */
    public com.aspose.xml.dom.Node insertBefore(XmlElementNode newNode, XmlElementNode refNode)
    {
        com.aspose.xml.dom.Node newChild = (com.aspose.xml.dom.Node)newNode;
        com.aspose.xml.dom.Node refChild = (com.aspose.xml.dom.Node)refNode;
        if (newChild == null)
            throw new ArgumentException("newChild");
        // The reference node must be a direct child of this node; a null reference means append.
        if (refChild != null && refChild.getParent() != this)
            throw new ArgumentException("The reference node is not a child of this node.");
        // Walks from this node up to the root. Inserting this node or one of its ancestors under
        // it would make a cycle, so that case throws.
        for (com.aspose.xml.dom.Node ancestor = this; ancestor != null; ancestor = ancestor.getParent())
        {
            if (ancestor == newChild)
                throw new ArgumentException("A node cannot be inserted under itself.");
        }

        // Inserting a node before itself would unlink it from its own anchor, so it is returned
        // unchanged.
        if (newChild == refChild)
            return newChild;
        // Detaches the node from its current parent, which may be this node. This must happen
        // before previous is read. For example, with children A, B, C, insertBefore(A, C) first
        // removes A, so C.previousSibling is B, and the result is B, A, C.
        if (newChild.getParent() != null)
            newChild.getParent().removeChild(newChild);

        // Splices the node between previous and refChild, updating firstChild or lastChild when
        // either end is null.
        com.aspose.xml.dom.Node previous = refChild == null ? this.lastChild : refChild.previousSibling;
        newChild.previousSibling = previous;
        newChild.nextSibling = refChild;
        if (previous == null)
            this.firstChild = newChild;
        else
            previous.nextSibling = newChild;
        if (refChild == null)
            this.lastChild = newChild;
        else
            refChild.previousSibling = newChild;
        newChild.setParent(this);
        return newChild;
    }

    public com.aspose.xml.dom.Node removeChild(XmlElementNode oldNode)
    {
        com.aspose.xml.dom.Node oldChild = (com.aspose.xml.dom.Node)oldNode;
        // Throws ArgumentException for null or for a node with another parent, so the links below
        // are only touched for a real child.
        if (oldChild == null || oldChild.getParent() != this)
            throw new ArgumentException("The node to be removed is not a child of this node.");

        // Unlinks the node by joining its neighbours, or by moving firstChild and lastChild when
        // the node is at an end.
        if (oldChild.previousSibling == null)
            this.firstChild = oldChild.nextSibling;
        else
            oldChild.previousSibling.nextSibling = oldChild.nextSibling;
        if (oldChild.nextSibling == null)
            this.lastChild = oldChild.previousSibling;
        else
            oldChild.nextSibling.previousSibling = oldChild.previousSibling;
        // Clears the removed node's links so it no longer points into the old list and can be
        // inserted again.
        oldChild.previousSibling = null;
        oldChild.nextSibling = null;
        oldChild.setParent(null);
        return oldChild;
    }
}
