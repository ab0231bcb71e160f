/*
 * Reads padding entries from one SyntaxNode by fixed id, wrapping each in a new ModelNode on every
 * call so that a side can be read as a length or a keyword.
 */
package com.aspose.engine.syntax.system;

import com.aspose.engine.syntax.model.model.ModelNode;
import com.aspose.p6a2feef8.syntax.SyntaxNode;

/**
 * The padding properties: the shorthand 198 and the bottom, left, right and top sides 199 to 202.
 */
public class DoubleGroup {
    private final SyntaxNode node;

    public DoubleGroup(SyntaxNode node) {
        this.node = node;
    }

    public final ModelNode getBottom() {
        return new ModelNode(node.getEntry(199));
    }

    public final ModelNode getLeft() {
        return new ModelNode(node.getEntry(200));
    }

    public final ModelNode getRight() {
        return new ModelNode(node.getEntry(201));
    }

    public final ModelNode getTop() {
        return new ModelNode(node.getEntry(202));
    }

    @Override
    public String toString() {
        // The shorthand prints its CSS text, or empty text when entry 198 is missing.
        return new ModelNode(node.getEntry(198)).toString();
    }
}
