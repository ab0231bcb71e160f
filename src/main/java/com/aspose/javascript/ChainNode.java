/*
 * A syntax-tree node that holds a first node, a mutable list of child nodes and a last node, all
 * set by callers. accept passes the node to the visitor's visitChainNode, so the visitor decides
 * how to walk the three parts.
 */
package com.aspose.javascript;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;

public class ChainNode extends SyntaxNode
{
    private SyntaxNode firstField;

    public final SyntaxNode getFirst()
    {
        return firstField;
    }

    public final void setFirst(SyntaxNode value)
    {
        firstField = value;
    }

    /**
     * The list starts empty, and getChildren returns this same list, so callers fill it in place.
     */
    private IList childrenField = new ArrayList();

    public final IList getChildren()
    {
        return childrenField;
    }

    private SyntaxNode lastField;

    public final SyntaxNode getLast()
    {
        return lastField;
    }

    public final void setLast(SyntaxNode value)
    {
        lastField = value;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visitChainNode(this);
    }
}
