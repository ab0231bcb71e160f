/*
 * Read-only view of a declared entity: its public and system identifiers, its notation name, and
 * the encoding and version details of its text.
 */
package com.aspose.xml.dom.api;

/**
 * An entity declared by a document type.
 */
public interface EntityApi extends XmlElementNode
{
    java.lang.String getPublicId();

    java.lang.String getSystemId();

    java.lang.String getNotationName();

    java.lang.String getInputEncoding();

    java.lang.String getXmlEncoding();

    java.lang.String getXmlVersion();
}
