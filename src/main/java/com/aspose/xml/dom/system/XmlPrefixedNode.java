/*
 * Adds a prefix and a writable namespace URI to the common node contract.
 */
package com.aspose.xml.dom.system;

import com.aspose.xml.dom.api.XmlElementNode;

/**
 * A node that binds a prefix to a namespace URI.
 */
public interface XmlPrefixedNode extends XmlElementNode
{
    String getPrefix();

    String getNamespaceUri();

    void setNamespaceUri(String value);
}
