/*
 * Extends the name-and-index collection with attribute lookups by name or by namespace, creation
 * by name, and adding at the end or the front.
 */
package com.aspose.xml.dom.api;

/**
 * The attributes of one element.
 */
public interface AttributeCollection extends NodeCollection
{
    boolean hasAttribute(java.lang.String name);

    Attribute getAttribute(java.lang.String name);

    Attribute getAttributeNs(java.lang.String namespace, java.lang.String name);

    Attribute findAttributeNs(java.lang.String namespace, java.lang.String name);

    Attribute createAttribute(java.lang.String name);

    Attribute appendAttribute(Attribute attr);

    Attribute insertAttribute(Attribute attr);

    Attribute removeAttribute(Attribute attribute);
}
