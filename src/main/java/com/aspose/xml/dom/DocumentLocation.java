/*
 * Holds the base URI set at construction; the constructor stores whatever it gets, null included,
 * and getBaseUri returns it unchanged.
 */
package com.aspose.xml.dom;

/**
 * Where a parsed document comes from: the URI its relative references resolve against.
 */
public class DocumentLocation
{
    private final java.lang.String baseUri;

    public DocumentLocation(java.lang.String baseUri)
    {
        this.baseUri = baseUri;
    }

    public final java.lang.String getBaseUri()
    {
        return this.baseUri;
    }
}
