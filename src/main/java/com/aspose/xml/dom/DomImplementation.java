/*
 * Answers feature lookups and makes serializers: getFeature returns this object for "LS" in any
 * letter case, and createSerializer returns a new XmlSerializer on each call.
 */
package com.aspose.xml.dom;

import com.aspose.xml.dom.api.ls.Serializer;
import com.aspose.xml.dom.api.ls.SerializerFactory;
import com.aspose.xml.dom.impl.ls.XmlSerializer;

/**
 * The DOM implementation of a document. Its one feature is "LS", the serializer factory.
 */
public final class DomImplementation implements SerializerFactory
{
    /**
     * Package-private, so only code in com.aspose.xml.dom can create an instance.
     */
    DomImplementation()
    {
    }

    /**
     * Returns the object that implements the named feature, or null; the version is not checked.
     */
    public Object getFeature(java.lang.String feature, java.lang.String version)
    {
        return "LS".equalsIgnoreCase(feature) ? this : null;
    }

    @Override
    public Serializer createSerializer()
    {
        return new XmlSerializer();
    }
}
