/*
 * Represents a reference to an entity by name; the name is interned in the owner document's name
 * table and serves as both node and tag name, and cloning asks the owner document for a new
 * reference with the same name.
 */
package com.aspose.xml.dom;

import com.aspose.xml.dom.api.XmlElementNode;

public class EntityReference extends com.aspose.xml.dom.Node implements com.aspose.xml.dom.api.EntityReferenceApi
{
    private java.lang.String name;

    EntityReference(java.lang.String name, com.aspose.xml.dom.Document ownerDocument)
    {
        super(ownerDocument);
        this.name = this.getOwnerDocument().getNameTable().intern(name);
    }

    @Override
    public java.lang.String getNodeName()
    {
        return this.name;
    }

    @Override
    public java.lang.String getTagName()
    {
        return this.name;
    }

    @Override
    public byte getNodeType()
    {
        return 5;
    }

    @Override
    public XmlElementNode cloneNode(boolean deep)
    {
        return this.getOwnerDocument().createEntityReference(this.name);
    }
}
