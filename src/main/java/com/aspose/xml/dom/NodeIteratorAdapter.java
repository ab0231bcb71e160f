/*
 * Adapts a NodeEnumerator, which signals its end by returning null, to the hasNext and next
 * protocol, using a one-node look-ahead.
 */
package com.aspose.xml.dom;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.xml.dom.api.traversal.NodeEnumerator;

import java.util.NoSuchElementException;

/**
 * Java iteration over a node enumerator; dispose releases the enumerator.
 */
public class NodeIteratorAdapter implements IGenericEnumerator<XmlElementNode>
{
    private final NodeEnumerator enumerator;
    /**
     * pending holds the look-ahead node. fetched is true when pending has been read from the
     * enumerator and not yet handed out.
     */
    private XmlElementNode pending;
    private boolean fetched;

    public NodeIteratorAdapter(NodeEnumerator enumerator)
    {
        this.enumerator = enumerator;
    }

    @Override
    public boolean hasNext()
    {
        if (!this.fetched)
        {
            // Reads from the enumerator only once per node, so repeated hasNext calls do not skip
            // nodes.
            this.pending = this.enumerator.next();
            this.fetched = true;
        }

        return this.pending != null;
    }

    @Override
    public XmlElementNode next()
    {
        if (!this.hasNext())
            throw new NoSuchElementException();
        // Clearing fetched makes the next hasNext call pull a new node from the enumerator.
        this.fetched = false;
        return this.pending;
    }

    @Override
    public void reset()
    {
        // Loads the enumerator's first node as the pending one, so the next call to next returns
        // it.
        this.pending = this.enumerator.first();
        this.fetched = true;
    }

    @Override
    public void dispose()
    {
        this.enumerator.dispose();
    }
}
