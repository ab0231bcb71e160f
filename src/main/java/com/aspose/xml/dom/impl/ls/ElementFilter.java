/*
 * Holds one element and accepts only that exact instance, compared by reference, so that
 * XmlSerializer writes it with its own tags instead of only its children.
 */
package com.aspose.xml.dom.impl.ls;

import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.Node;

/**
 * Serializer filter bound to one element: that element is written with its own markup.
 */
public class ElementFilter
{
    private final Element element;

    public ElementFilter(Element element)
    {
        this.element = element;
    }

    public boolean accept(Node node)
    {
        return node == this.element;
    }
}
