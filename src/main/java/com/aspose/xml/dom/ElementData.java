package com.aspose.xml.dom;

/**
 * Name data of an element: tag name (qualified), local name and namespace URI.
 */
public class ElementData
{
    private java.lang.String tagName;
    private java.lang.String localName;
    private java.lang.String namespaceUri;

    public ElementData(java.lang.String tagName, java.lang.String localName, java.lang.String namespaceUri)
    {
        this.tagName = tagName;
        this.localName = localName;
        this.namespaceUri = namespaceUri;
    }

    public java.lang.String getTagName()
    {
        return this.tagName;
    }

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
