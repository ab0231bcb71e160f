/*
 * Gives attribute nodes a string value that can be read and written.
 */
package com.aspose.xml.dom.api;

/**
 * An attribute node: a name and a string value.
 */
public interface Attribute extends XmlElementNode
{
    java.lang.String getValue();

    void setValue(java.lang.String value);
}
