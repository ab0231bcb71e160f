package com.aspose.xml.dom.api;

/**
 * A node of the XML DOM.
 */
public interface XmlElementNode
{
}
