/*
 * Reads the column entries of a syntax node by id and wraps each in a new ModelNode per call.
 * Nothing is cached, and the group has no toString of its own.
 */
package com.aspose.engine.syntax.system;

import com.aspose.engine.syntax.model.model.ModelNode;
import com.aspose.p6a2feef8.syntax.SyntaxNode;

/**
 * The column properties: count 73, gap 75 and width 82.
 */
public class WhileGroup {
    private final SyntaxNode node;

    public WhileGroup(SyntaxNode node) {
        this.node = node;
    }

    public final ModelNode getCount() {
        return new ModelNode(node.getEntry(73));
    }

    public final ModelNode getGap() {
        return new ModelNode(node.getEntry(75));
    }

    public final ModelNode getWidth() {
        return new ModelNode(node.getEntry(82));
    }
}
