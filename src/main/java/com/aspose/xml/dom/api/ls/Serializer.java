/*
 * Serializing takes two steps: set an optional filter, then serialize a node. Only the node passed
 * in is tested against the filter.
 */
package com.aspose.xml.dom.api.ls;

import com.aspose.xml.dom.impl.ls.ElementFilter;

/**
 * Writes a node as XML text. Without a filter only the node's content is written; a node the
 * filter accepts is written whole, with its own markup.
 */
public interface Serializer
{
    void setFilter(ElementFilter filter);

    java.lang.String serialize(com.aspose.xml.dom.Node node);
}
