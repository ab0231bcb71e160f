/*
 * Subtree walk contract, implemented by SubtreeIterator, where first restarts the walk, next
 * continues it, and last runs it to the end.
 */
package com.aspose.xml.dom.api.traversal;

import com.aspose.slides.ms.system.Disposable;
import com.aspose.xml.dom.api.XmlElementNode;

/**
 * Walks the nodes under a root in document order, giving the ones that are shown and accepted.
 * Each method returns null when there is no such node.
 */
public interface NodeEnumerator extends Disposable
{
    XmlElementNode first();

    XmlElementNode last();

    XmlElementNode next();
}
