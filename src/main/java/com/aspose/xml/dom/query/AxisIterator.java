/*
 * Iterates one node's siblings in both directions, starting from the start node. It reuses
 * SubtreeIterator.accepts, so the type mask and the selector filter nodes the same way as in
 * subtree walks. next and previous share one current position, which moveTo records after each
 * step.
 */
package com.aspose.xml.dom.query;

import com.aspose.xml.dom.Node;
import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.xml.dom.api.traversal.ChildEnumerator;

/**
 * Walks the sibling axis from a start node: next() goes towards the last sibling, previous()
 * towards the first; the start node itself is the first candidate either way.
 */
public class AxisIterator implements ChildEnumerator
{
    private Node start;
    private Node current;
    private final int whatToShow;
    private final NodeSelector test;

    public AxisIterator(Node start, int whatToShow, NodeSelector test, boolean expandEntityReferences)
    {
        this.start = start;
        this.whatToShow = whatToShow;
        this.test = test;
    }

    @Override
    public XmlElementNode next()
    {
        // The first call of either method tests the start node itself; later calls step from the
        // current node. With siblings A B C, start B and every node accepted, next gives B, next
        // gives C, then previous gives B.
        Node node = this.current == null ? this.start : this.current.nextSibling();
        while (node != null && !SubtreeIterator.accepts(node, this.whatToShow, this.test))
        {
            node = node.nextSibling();
        }

        return this.moveTo(node);
    }

    @Override
    public XmlElementNode previous()
    {
        Node node = this.current == null ? this.start : this.current.previousSibling();
        while (node != null && !SubtreeIterator.accepts(node, this.whatToShow, this.test))
        {
            node = node.previousSibling();
        }

        return this.moveTo(node);
    }

    private Node moveTo(Node node)
    {
        // At either end the walk stays there; a further call gives null again.
        if (node == null)
            this.start = null;
        this.current = node;
        return node;
    }

    @Override
    public void dispose()
    {
        // With both fields null, every later call returns null.
        this.start = null;
        this.current = null;
    }
}
