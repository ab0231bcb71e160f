/*
 * Holds the syntax node it is given and offers no reads of it.
 */
package com.aspose.engine.syntax.system;

import com.aspose.p6a2feef8.syntax.SyntaxNode;

public class GroupAfter264 {
    private final SyntaxNode node;

    public GroupAfter264(SyntaxNode node) {
        this.node = node;
    }
}
