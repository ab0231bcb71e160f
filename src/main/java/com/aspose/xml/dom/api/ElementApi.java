/*
 * Element contract: tag name, setters for text, namespace and local name, attribute access by name
 * or by namespace, ID attribute marking, search by tag name, and the element's markup as text.
 * Through NodeOwner it can also step over element children and element siblings only.
 */
package com.aspose.xml.dom.api;

/**
 * An element node with its attributes.
 */
public interface ElementApi extends XmlElementNode, com.aspose.xml.dom.api.traversal.NodeOwner
{
    java.lang.String getTagName();

    void setTextContent(java.lang.String value);

    void setNamespaceUri(java.lang.String value);

    void setLocalName(java.lang.String value);

    /**
     * Attributes can be reached as value strings by name, as Attribute nodes, or through the NS
     * variants keyed by namespace URI and local name.
     */
    java.lang.String getAttribute(java.lang.String attributeName);

    void setAttribute(java.lang.String attributeName, java.lang.String attributeValue);

    void removeAttribute(java.lang.String attributeName);

    Attribute getAttributeNode(java.lang.String attributeName);

    Attribute setAttributeNode(Attribute attr);

    Attribute removeAttributeNode(Attribute attr);

    java.lang.String getAttributeNS(java.lang.String namespaceUri, java.lang.String localName);

    /**
     * Takes a qualified name, while the other NS methods take a local name.
     */
    void setAttributeNS(java.lang.String namespaceUri, java.lang.String qualifiedName, java.lang.String value);

    void removeAttributeNS(java.lang.String namespaceUri, java.lang.String localName);

    Attribute getAttributeNodeNS(java.lang.String namespaceUri, java.lang.String localName);

    Attribute setAttributeNodeNS(Attribute newAttr);

    boolean hasAttribute(java.lang.String name);

    boolean hasAttributeNS(java.lang.String namespaceUri, java.lang.String localName);

    void setIdAttribute(java.lang.String name, boolean isId);

    void setIdAttributeNS(java.lang.String namespaceUri, java.lang.String localName, boolean isId);

    void setIdAttributeNode(Attribute idAttr, boolean isId);

    /**
     * The same attributes are also reachable as a collection with lookup by index and by name.
     */
    AttributeCollection getAttributes();

    NodeListApi getChildNodes();

    NodeListApi getElementsByTagName(java.lang.String name);

    NodeListApi getElementsByTagNameNS(java.lang.String namespaceUri, java.lang.String localName);

    java.lang.String getOuterXml();

    java.lang.String getInnerXml();
}
