/*
 * Reads one syntax node's margin entries by fixed property ids. Each getter wraps its entry in a
 * new ModelNode on every call, so nothing is cached and each result reflects the node as it is at
 * that moment.
 */
package com.aspose.engine.syntax.system;

import com.aspose.engine.syntax.model.model.ModelNode;
import com.aspose.p6a2feef8.syntax.SyntaxNode;

/**
 * The margin properties: the shorthand 162 and the bottom, left, right and top sides 163 to 166.
 */
public class GroupBefore173 {
    private final SyntaxNode node;

    public GroupBefore173(SyntaxNode node) {
        this.node = node;
    }

    public final ModelNode getBottom() {
        return new ModelNode(node.getEntry(163));
    }

    public final ModelNode getLeft() {
        return new ModelNode(node.getEntry(164));
    }

    public final ModelNode getRight() {
        return new ModelNode(node.getEntry(165));
    }

    public final ModelNode getTop() {
        return new ModelNode(node.getEntry(166));
    }

    @Override
    public String toString() {
        // Prints the shorthand entry's text rather than the object's identity.
        return new ModelNode(node.getEntry(162)).toString();
    }
}
