/*
 * Represents an element node whose tag name, namespace and local name come from an ElementData
 * value, while it keeps its own parent link and attribute collection. Attribute calls by name or
 * by namespace all go through that one collection, and a new attribute is made by the owner
 * document when none matches. getTagName and getNodeName return upper case for XHTML elements of
 * an HTML document, while getName, getLocalName and cloning use the stored form. Child and sibling
 * lookups open an enumerator from the owner document and dispose it in a finally block, and XML
 * text comes from the serializer behind the owner document's LS feature.
 */
package com.aspose.xml.dom;

import com.aspose.p883e881b.p6a2feef8.html.HtmlDocument;
import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.xml.dom.api.traversal.ChildEnumerator;
import com.aspose.xml.dom.api.traversal.NodeEnumerator;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.NotSupportedException;
import com.aspose.slides.ms.system.ObjectHelper;

import java.util.Iterator;
import java.util.Locale;

public class Element extends com.aspose.xml.dom.Node implements com.aspose.xml.dom.api.ElementApi, com.aspose.xml.dom.api.traversal.NodeOwner
{
    /**
     * Kept here rather than in the base class; getParent and setParent read and write only this
     * field.
     */
    private com.aspose.xml.dom.Node parent;
    private com.aspose.xml.dom.XmlAttributeCollection attributes;
    /**
     * Package-visible source of tag name, namespace and local name; namespace and local name
     * cannot be changed through this class because their setters throw.
     */
    com.aspose.xml.dom.ElementData elementData;
    /**
     * Built once in the constructor from the tag name, so a later reassignment of elementData is
     * not reflected in getName, getNodeName or matchesName.
     */
    private QualifiedName qualifiedName;

    public Element(com.aspose.xml.dom.ElementData elementData, com.aspose.xml.dom.Document ownerDocument)
    {
        super(ownerDocument);
        this.elementData = elementData;
        this.qualifiedName = com.aspose.xml.dom.QualifiedName.of(elementData.getTagName());
        // Created eagerly, so getAttributes and getAttributeMap never return null.
        this.attributes = new com.aspose.xml.dom.XmlAttributeCollection(this);
    }

    @Override
    public java.lang.String getTagName()
    {
        // Reads the raw tag name from elementData, so for an XHTML element in an HTML document a
        // stored tag of div is returned as DIV.
        return this.htmlName(this.elementData.getTagName());
    }

    /**
     * In an HTML document the name of an element in the XHTML namespace reads in upper case.
     */
    private java.lang.String htmlName(java.lang.String name)
    {
        return this.getOwnerDocument() instanceof HtmlDocument && "http://www.w3.org/1999/xhtml".equals(this.getNamespaceUri()) ? name.toUpperCase(Locale.ROOT) : name;
    }

    @Override
    public java.lang.String getNamespaceUri()
    {
        return this.elementData.getNamespaceUri();
    }

    @Override
    public java.lang.String getLocalName()
    {
        return this.elementData.getLocalName();
    }

    @Override
    public void setTextContent(java.lang.String value)
    {
        // Every existing child is removed first; a null or empty value then leaves the element
        // with no children, while any other value becomes one new text node.
        while (this.firstChild() != null)
            this.removeChild(this.firstChild());
        if (value != null && value.length() != 0)
            this.appendChild(this.getOwnerDocument().createTextNode(value));
    }

    public final com.aspose.xml.dom.QualifiedName getQualifiedName()
    {
        return this.qualifiedName;
    }

    @Override
    public java.lang.String getName()
    {
        // Unlike getNodeName, this returns the qualified name without the HTML upper-casing.
        return this.qualifiedName.getName();
    }

    @Override
    public final java.lang.String getAttribute(java.lang.String attributeName)
    {
        // Returns null when no attribute of that name is found.
        com.aspose.xml.dom.api.Attribute attr = this.findAttributeNode(attributeName);
        if (attr != null)
            return attr.getValue();
        else
            return null;
    }

    @Override
    public final void setAttribute(java.lang.String attributeName, java.lang.String attributeValue)
    {
        com.aspose.xml.dom.api.Attribute attr = this.findAttributeNode(attributeName);
        // An existing attribute keeps its node and only its value changes; otherwise the owner
        // document creates a new one, which is given the value and appended through
        // setAttributeNode.
        if (attr != null)
            attr.setValue(attributeValue);
        else
        {
            com.aspose.xml.dom.api.Attribute newAttr = this.getOwnerDocument().createAttribute(attributeName);
            newAttr.setValue(attributeValue);
            this.setAttributeNode(newAttr);
        }
    }

    @Override
    public final void removeAttribute(java.lang.String attributeName)
    {
        attributes.removeAttribute(attributes.getAttribute(attributeName));
    }

    @Override
    public final com.aspose.xml.dom.api.Attribute getAttributeNode(java.lang.String attributeName)
    {
        return this.findAttributeNode(attributeName);
    }

    public final com.aspose.xml.dom.Attr findAttributeNode(java.lang.String attributeName)
    {
        // The lookup result is narrowed to Attr; callers here treat a null result as no such
        // attribute.
        return Operators.safeCast(this.attributes.getAttribute(attributeName), com.aspose.xml.dom.Attr.class);
    }

    @Override
    public final java.lang.String getAttributeNS(java.lang.String namespaceUri, java.lang.String localName)
    {
        com.aspose.xml.dom.api.Attribute attr = this.attributes.getAttributeNs(namespaceUri, localName);
        if (attr != null)
            return attr.getValue();
        else
            return null;
    }

    @Override
    public final void setAttributeNS(java.lang.String namespaceUri, java.lang.String qualifiedName, java.lang.String value)
    {
        // An attribute found under this namespace and name has its value replaced; otherwise the
        // owner document creates a new namespaced attribute, which is given the value and
        // appended.
        com.aspose.xml.dom.api.Attribute attr = this.attributes.getAttributeNs(namespaceUri, qualifiedName);
        if (attr != null)
            attr.setValue(value);
        else
        {
            com.aspose.xml.dom.api.Attribute newAttr = this.getOwnerDocument().createAttributeNS(namespaceUri, qualifiedName);
            newAttr.setValue(value);
            this.setAttributeNode(newAttr);
        }
    }

    @Override
    public final void removeAttributeNS(java.lang.String namespaceUri, java.lang.String localName)
    {
        this.attributes.removeAttribute(this.attributes.findAttributeNs(namespaceUri, localName));
    }

    @Override
    public final com.aspose.xml.dom.api.Attribute getAttributeNodeNS(java.lang.String namespaceUri, java.lang.String localName)
    {
        return this.attributes.getAttributeNs(namespaceUri, localName);
    }

    @Override
    public final com.aspose.xml.dom.api.Attribute setAttributeNodeNS(com.aspose.xml.dom.api.Attribute newAttr)
    {
        return this.attributes.addNamespaceAttribute(newAttr);
    }

    @Override
    public final com.aspose.xml.dom.api.NodeListApi getElementsByTagNameNS(java.lang.String namespaceUri, java.lang.String localName)
    {
        return com.aspose.xml.dom.NodeList.byTagNameNS(this, namespaceUri, localName);
    }

    @Override
    public final boolean hasAttribute(java.lang.String name)
    {
        return this.getAttributeMap().hasAttribute(name);
    }

    @Override
    public final boolean hasAttributeNS(java.lang.String namespaceUri, java.lang.String localName)
    {
        return this.attributes.getAttributeNs(namespaceUri, localName) != null;
    }

    @Override
    public final com.aspose.xml.dom.api.NodeListApi getChildNodes()
    {
        // A new ChildIterator is made on every call.
        return new com.aspose.xml.dom.ChildIterator(this);
    }

    @Override
    public final void setIdAttribute(java.lang.String name, boolean isId)
    {
        com.aspose.xml.dom.Attr idAttr = this.findAttributeNode(name);
        if (idAttr != null)
            idAttr.setId(isId);
    }

    @Override
    public final void setIdAttributeNS(java.lang.String namespaceUri, java.lang.String localName, boolean isId)
    {
        com.aspose.xml.dom.api.Attribute idAttr = this.getAttributeNodeNS(namespaceUri, localName);
        // Cast to Attr because setId is declared there.
        if (idAttr != null)
            ((com.aspose.xml.dom.Attr)idAttr).setId(isId);
    }

    @Override
    public final void setIdAttributeNode(com.aspose.xml.dom.api.Attribute idAttr, boolean isId)
    {
        // Only the name of the given attribute is used: the element's own attribute with that name
        // is marked, and nothing happens when it has none.
        com.aspose.xml.dom.Attr attr = this.findAttributeNode(idAttr.getName());
        if (attr != null)
            attr.setId(isId);
    }

    @Override
    public final java.lang.String getOuterXml()
    {
        // Asks the implementation for its LS feature and casts it to a serializer factory; the
        // ElementFilter bound to this element is the only difference from getInnerXml.
        com.aspose.xml.dom.api.ls.Serializer serializer = ((com.aspose.xml.dom.api.ls.SerializerFactory)this.getOwnerDocument().getImplementation().getFeature("LS", null)).createSerializer();
        serializer.setFilter(new com.aspose.xml.dom.impl.ls.ElementFilter(this));
        return serializer.serialize(this);
    }

    @Override
    public final void setNamespaceUri(java.lang.String value)
    {
        // Namespace and local name come from elementData and cannot be changed on an existing
        // element.
        throw new NotSupportedException();
    }

    @Override
    public final java.lang.String getInnerXml()
    {
        return ((com.aspose.xml.dom.api.ls.SerializerFactory)this.getOwnerDocument().getImplementation()
                .getFeature("LS", null)).createSerializer().serialize(this);
    }

    @Override
    public final void setLocalName(java.lang.String value)
    {
        throw new NotSupportedException();
    }

    @Override
    public java.lang.String getNodeName()
    {
        return this.htmlName(this.qualifiedName.getName());
    }

    @Override
    public byte getNodeType()
    {
        return 1;
    }

    @Override
    public XmlElementNode cloneNode(boolean deep)
    {
        // Built from the stored tag name, not the upper-cased HTML form, so a clone of an element
        // read as DIV in an HTML document is still created with the tag div.
        Element clonedNode = (Element) this.getOwnerDocument().createElement(this.getLocalName(), this.elementData.getTagName(), this.getNamespaceUri());
        // Attributes are copied whether or not deep is set; each one is cloned and appended to the
        // new element's map, so the copy shares no Attr with the original.
        if (this.hasAttributes())
        {
            Iterator iterator = this.attributes.iterator();
            while (iterator.hasNext())
            {
                com.aspose.xml.dom.Attr newAttr = (com.aspose.xml.dom.Attr)((com.aspose.xml.dom.Attr)iterator.next()).cloneNode(true);
                clonedNode.getAttributeMap().appendAttributeNode(newAttr);
            }
        }

        // With deep set, every child is cloned recursively with the same flag; with deep false the
        // copy has the attributes but no children.
        if (deep)
        {
            Node currentChild;
            for (currentChild = this.firstChild(); currentChild != null; currentChild = currentChild.nextSibling())
            {
                clonedNode.appendChild(currentChild.cloneNode(deep));
            }
        }

        return clonedNode;
    }

    @Override
    public final com.aspose.xml.dom.api.ElementApi getFirstElementChild()
    {
        // The enumerator is released in the finally block even when the lookup or the cast throws.
        NodeEnumerator nodeEnumerator = this.getOwnerDocument().createNodeEnumerator(this, 1, null, false);

        try
        {
            return Operators.safeCast(nodeEnumerator.first(), com.aspose.xml.dom.Element.class);
        }
        finally
        {
            if (nodeEnumerator != null)
                nodeEnumerator.dispose();
        }
    }

    @Override
    public final com.aspose.xml.dom.api.ElementApi getLastElementChild()
    {
        NodeEnumerator nodeEnumerator = this.getOwnerDocument().createNodeEnumerator(this, 1, null, false);

        try
        {
            return Operators.safeCast(nodeEnumerator.last(), com.aspose.xml.dom.Element.class);
        }
        finally
        {
            if (nodeEnumerator != null)
                nodeEnumerator.dispose();
        }
    }

    @Override
    public final com.aspose.xml.dom.api.ElementApi getPreviousElementSibling()
    {
        // With no previous sibling there is nothing to search, so null is returned at once.
        com.aspose.xml.dom.Node previousSibling = this.previousSibling();
        if (previousSibling == null)
            return null;
        else
        {
            // The enumeration starts at the neighbouring sibling rather than at this element, and
            // the result is narrowed to Element.
            ChildEnumerator childEnumerator = this.getOwnerDocument().createChildEnumerator(previousSibling, 1, null, false);

            try
            {
                return Operators.safeCast(childEnumerator.previous(), com.aspose.xml.dom.Element.class);
            }
            finally
            {
                if (childEnumerator != null)
                    childEnumerator.dispose();
            }
        }
    }

    @Override
    public final com.aspose.xml.dom.api.ElementApi getNextElementSibling()
    {
        if (this.nextSibling() == null)
            return null;
        else
        {
            // Starts from the following sibling, in the same way getPreviousElementSibling starts
            // from the preceding one.
            ChildEnumerator childEnumerator = this.getOwnerDocument().createChildEnumerator(this.nextSibling(), 1, null, false);

            try
            {
                return Operators.safeCast(childEnumerator.next(), com.aspose.xml.dom.Element.class);
            }
            finally
            {
                if (childEnumerator != null)
                    childEnumerator.dispose();
            }
        }
    }

    @Override
    public final long getChildCount()
    {
        // Builds an unfiltered child list and counts it, which walks every child on each call; for
        // three children the enumerator's next is called four times, and the last call returns
        // null.
        return com.aspose.xml.dom.NodeList.childrenOf(this).getLength();
    }

    @Override
    com.aspose.xml.dom.Node getParent()
    {
        return this.parent;
    }

    @Override
    void setParent(com.aspose.xml.dom.Node aNode)
    {
        this.parent = aNode;
    }

    public final boolean matchesName(QualifiedName qName)
    {
        // A null name never matches; otherwise the stored qualified name must equal it.
        return !ObjectHelper.areEqual(null, qName) ? ObjectHelper.areEqual(this.qualifiedName, qName) : false;
    }

    @Override
    public final com.aspose.xml.dom.api.Attribute setAttributeNode(com.aspose.xml.dom.api.Attribute attr)
    {
        // The cast requires an Attr; any other Attribute implementation fails with
        // ClassCastException.
        return this.attributes.appendAttributeNode((com.aspose.xml.dom.Attr)attr);
    }

    @Override
    public final com.aspose.xml.dom.api.Attribute removeAttributeNode(com.aspose.xml.dom.api.Attribute attr)
    {
        return this.attributes.removeAttribute(attr);
    }

    @Override
    public final com.aspose.xml.dom.api.NodeListApi getElementsByTagName(java.lang.String name)
    {
        return com.aspose.xml.dom.NodeList.byTagName(this, name);
    }

    public final Element selectSingleNode(java.lang.String path)
    {
        // An element without children has nothing to search, so null is returned without building
        // an iterator.
        if (this.firstChild() == null)
            return null;
        else
        {
            // The path string is handed to a NameTest and the iteration begins at the first child;
            // only the first result of next is taken.
            com.aspose.xml.dom.query.AxisIterator elemIterator = new com.aspose.xml.dom.query.AxisIterator(this.firstChild(), 1, new com.aspose.xml.dom.query.NameTest(path), false);
            return Operators.safeCast(elemIterator.next(), com.aspose.xml.dom.Element.class);
        }
    }

    @Override
    public final com.aspose.xml.dom.api.AttributeCollection getAttributes()
    {
        return this.attributes;
    }

    /**
     * Returns the same collection as getAttributes, typed as the concrete class for package code
     * such as cloneNode.
     */
    public final com.aspose.xml.dom.XmlAttributeCollection getAttributeMap()
    {
        return this.attributes;
    }
}
