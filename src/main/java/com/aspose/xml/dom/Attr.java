/*
 * Models an attribute node. The constructor interns the qualified name through the owner
 * document's name table and keeps the namespace as given. value and the id flag start unset and
 * change only through their setters. Several getters are aliases of one another. cloneNode asks
 * the owner document for a fresh attribute with the same namespace and name, then copies value and
 * id onto it.
 */
package com.aspose.xml.dom;

import com.aspose.xml.dom.api.XmlElementNode;

/**
 * Attribute node: a qualified name, an optional namespace, a string value and the id flag.
 */
public class Attr extends com.aspose.xml.dom.Node implements com.aspose.xml.dom.api.Attribute
{
    private com.aspose.xml.dom.QualifiedName name;
    private java.lang.String namespaceUri;
    private java.lang.String value;
    private boolean id;

    Attr(java.lang.String namespaceUri, java.lang.String qualifiedName, com.aspose.xml.dom.Document ownerDocument)
    {
        super(ownerDocument);
        // Interning through the document's table means equal names from the same document share
        // one string.
        this.name = com.aspose.xml.dom.QualifiedName.of(ownerDocument.getNameTable().intern(qualifiedName));
        this.namespaceUri = namespaceUri;
    }

    @Override
    public java.lang.String getNodeName()
    {
        return this.name.getName();
    }

    public final java.lang.String getQualifiedName()
    {
        return this.name.getName();
    }

    public final java.lang.String getPrefix()
    {
        return this.name.getPrefix();
    }

    public final java.lang.String getNamePrefix()
    {
        return this.getPrefix();
    }

    @Override
    public java.lang.String getLocalName()
    {
        return this.name.getLocalName();
    }

    @Override
    public java.lang.String getNamespaceUri()
    {
        return this.namespaceUri;
    }

    @Override
    public final java.lang.String getValue()
    {
        // Null until setValue is called, since the constructor never sets it.
        return this.value;
    }

    public final java.lang.String getAttributeValue()
    {
        return this.value;
    }

    @Override
    public final void setValue(java.lang.String value)
    {
        this.value = value;
    }

    public final boolean isId()
    {
        return this.id;
    }

    public final void setId(boolean value)
    {
        this.id = value;
    }

    @Override
    public byte getNodeType()
    {
        // DOM node type 2, ATTRIBUTE_NODE.
        return 2;
    }

    @Override
    public XmlElementNode cloneNode(boolean deep)
    {
        // deep is ignored. value and id are copied by hand because createAttributeNS builds a node
        // with neither set.
        Attr clone = this.getOwnerDocument().createAttributeNS(this.namespaceUri, this.getQualifiedName());
        clone.value = this.value;
        clone.id = this.id;
        return clone;
    }
}
