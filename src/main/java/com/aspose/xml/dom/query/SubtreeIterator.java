/*
 * Depth-first, pre-order walk below a root, driven by advance. advance either steps down to the
 * first child or climbs to the nearest following sibling, keeping depth in step. next skips nodes
 * that fail accepts, and done latches the end until first restarts the walk. The root itself is
 * never returned.
 */
package com.aspose.xml.dom.query;

import com.aspose.xml.dom.Node;
import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.xml.dom.api.traversal.NodeEnumerator;

/**
 * Walks the nodes under a root in document order, down to the selector's level; with no selector
 * only the root's children. The children of an entity reference are walked only when entity
 * references are expanded.
 */
public class SubtreeIterator implements NodeEnumerator
{
    private Node root;
    private final int whatToShow;
    private final NodeSelector selector;
    private final boolean expandEntityReferences;
    private final int maxDepth;
    private Node current;
    private int depth;
    private boolean done;

    public SubtreeIterator(Node root, int whatToShow, NodeSelector selector, boolean expandEntityReferences)
    {
        this.root = root;
        this.whatToShow = whatToShow;
        this.selector = selector;
        this.expandEntityReferences = expandEntityReferences;
        // A selector's level becomes the depth limit; without a selector the limit of 1 keeps the
        // walk to direct children.
        this.maxDepth = selector == null ? 1 : selector.getLevel();
    }

    static boolean accepts(Node node, int whatToShow, NodeSelector selector)
    {
        // Node type n maps to bit n-1 of whatToShow: an element (type 1) needs bit 0 (mask 1) and
        // a text node (type 3) needs bit 2 (mask 4). A null selector accepts every node the mask
        // shows.
        return (whatToShow & (1 << (node.getNodeType() - 1))) != 0 && (selector == null || selector.matches(node));
    }

    @Override
    public XmlElementNode first()
    {
        this.current = null;
        this.depth = 0;
        this.done = false;
        return this.next();
    }

    @Override
    public XmlElementNode last()
    {
        XmlElementNode last = null;
        // Runs the whole walk, so afterwards done is set and next returns null until first is
        // called.
        for (XmlElementNode node = this.first(); node != null; node = this.next())
        {
            last = node;
        }

        return last;
    }

    @Override
    public XmlElementNode next()
    {
        if (this.root == null || this.done)
            return null;
        // A null current means the walk starts from the root.
        Node node = this.advance(this.current);
        while (node != null && !accepts(node, this.whatToShow, this.selector))
        {
            node = this.advance(node);
        }

        this.current = node;
        this.done = node == null;
        return node;
    }

    private Node advance(Node node)
    {
        Node from = node == null ? this.root : node;
        // The root is always entered, even when it is itself an entity reference (type 5).
        boolean descend = from == this.root || this.expandEntityReferences || from.getNodeType() != 5;
        // depth is the level of the current node below the root. With maxDepth 2, a child of the
        // root (depth 1) can descend to a grandchild (depth 2), which cannot descend any further.
        if (descend && from.firstChild() != null && (this.maxDepth <= 0 || this.depth < this.maxDepth))
        {
            this.depth++;
            return from.firstChild();
        }

        for (; from != this.root; from = from.getParentNode())
        {
            if (from.nextSibling() != null)
                return from.nextSibling();
            // Each level climbed without a sibling lowers depth, so depth matches the node found
            // next; reaching the root ends the walk.
            this.depth--;
        }

        return null;
    }

    @Override
    public void dispose()
    {
        this.root = null;
        this.current = null;
    }
}
