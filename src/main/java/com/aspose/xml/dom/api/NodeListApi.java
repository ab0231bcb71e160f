/*
 * A node list that can be read by index and length, or enumerated.
 */
package com.aspose.xml.dom.api;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;

/**
 * An ordered list of nodes, read by index or enumerated.
 */
public interface NodeListApi extends IGenericEnumerable<XmlElementNode>
{
    XmlElementNode item(int index);

    int getLength();

    /**
     * The defaults map the collection-style names onto item and getLength, so an implementer
     * supplies only item, getLength and iterator.
     */
    default XmlElementNode getItem(int index)
    {
        return this.item(index);
    }

    default int getCount()
    {
        return this.getLength();
    }

    IGenericEnumerator<XmlElementNode> iterator();
}
