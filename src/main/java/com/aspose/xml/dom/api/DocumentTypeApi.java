/*
 * Exposes a DOCTYPE's public and system identifiers, its internal subset text, and its entities
 * and notations as collections.
 */
package com.aspose.xml.dom.api;

/**
 * A DOCTYPE node.
 */
public interface DocumentTypeApi extends XmlElementNode
{
    NodeCollection getEntities();

    NodeCollection getNotations();

    java.lang.String getPublicId();

    java.lang.String getSystemId();

    java.lang.String getInternalSubset();
}
