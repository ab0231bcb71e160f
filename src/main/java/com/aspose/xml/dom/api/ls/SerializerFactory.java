/*
 * Hands out Serializer instances; their filter is set through setFilter before serializing.
 */
package com.aspose.xml.dom.api.ls;

/**
 * The "LS" feature of a DOM implementation.
 */
public interface SerializerFactory
{
    Serializer createSerializer();
}
