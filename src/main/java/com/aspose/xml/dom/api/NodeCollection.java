/*
 * The minimal read contract that XmlNodeCollection implements: a count, an item by index, and a
 * lookup by name.
 */
package com.aspose.xml.dom.api;

/**
 * Nodes kept by name and by index.
 */
public interface NodeCollection
{
    XmlElementNode getNamedItem(java.lang.String name);

    XmlElementNode getItem(int index);

    int getCount();
}
