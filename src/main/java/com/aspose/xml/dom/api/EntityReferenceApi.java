/*
 * An entity reference node that adds only a tag name to the node contract.
 */
package com.aspose.xml.dom.api;

/**
 * A reference to an entity by name.
 */
public interface EntityReferenceApi extends XmlElementNode
{
    java.lang.String getTagName();
}
