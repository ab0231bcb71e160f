/*
 * Common node contract: name, type code, namespace and local name, links to parent, owner, first
 * child and next sibling, text content, adding children, the owner document, and cloning.
 * XmlNodeCollection narrows getItem's return type to a Node, which compiles only because Node is a
 * subtype of this interface.
 */
package com.aspose.xml.dom.api;

/**
 * A node of the XML DOM.
 */
public interface XmlElementNode
{
    java.lang.String getNodeName();

    java.lang.String getName();

    byte getNodeType();

    java.lang.String getNamespaceUri();

    java.lang.String getLocalName();

    com.aspose.xml.dom.Node getParentNode();

    com.aspose.xml.dom.Node getOwner();

    com.aspose.xml.dom.Node getFirstChildNode();

    com.aspose.xml.dom.Node getFirstChild();

    com.aspose.xml.dom.Node getNextSibling();

    java.lang.String getTextContent();

    com.aspose.xml.dom.Node addChild(XmlElementNode newChild);

    com.aspose.xml.dom.Node appendChild(XmlElementNode newChild);

    com.aspose.xml.dom.Document getOwnerDocument();

    XmlElementNode cloneNode(boolean deep);
}
