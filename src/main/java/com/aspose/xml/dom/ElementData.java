/*
 * Holds an element's names, its descriptor and its category, all filled in by a constructor. The
 * three-argument constructor supplies a descriptor of kind 0 and category 0.
 */
package com.aspose.xml.dom;

/**
 * Name data of an element: tag name (qualified), local name, namespace URI, and the element's
 * descriptor and category.
 */
public class ElementData
{
    private java.lang.String tagName;
    private java.lang.String localName;
    private java.lang.String namespaceUri;
    private final ElementDescriptor descriptor;
    /**
     * Descriptor and category are final and have no setters, so they keep their constructed values
     * for the object's whole life.
     */
    private final int category;

    public ElementData(java.lang.String tagName, java.lang.String localName, java.lang.String namespaceUri)
    {
        this(tagName, localName, namespaceUri, new ElementDescriptor(0), 0);
    }

    public ElementData(java.lang.String tagName, java.lang.String localName, java.lang.String namespaceUri, ElementDescriptor descriptor, int category)
    {
        this.tagName = tagName;
        this.localName = localName;
        this.namespaceUri = namespaceUri;
        this.descriptor = descriptor;
        this.category = category;
    }

    public ElementDescriptor getDescriptor()
    {
        return this.descriptor;
    }

    public int getCategory()
    {
        return this.category;
    }

    public java.lang.String getTagName()
    {
        return this.tagName;
    }

    /**
     * Only the tag name can change after construction. The local name and namespace URI keep their
     * constructed values, so renaming through this setter leaves them as they were.
     */
    public void setTagName(java.lang.String value)
    {
        this.tagName = value;
    }

    public java.lang.String getLocalName()
    {
        return this.localName;
    }

    public java.lang.String getNamespaceUri()
    {
        return this.namespaceUri;
    }
}
