/*
 * Sibling walk contract, implemented by AxisIterator, where next and previous move one shared
 * position; dispose releases the nodes held.
 */
package com.aspose.xml.dom.api.traversal;

import com.aspose.slides.ms.system.Disposable;
import com.aspose.xml.dom.api.XmlElementNode;

/**
 * Walks the siblings of a start node forwards or backwards, the start node included, giving the
 * ones that are shown and accepted. Each method returns null when there is no such node.
 */
public interface ChildEnumerator extends Disposable
{
    XmlElementNode next();

    XmlElementNode previous();
}
