/*
 * Holds the syntax node it is given and offers no reads of it.
 */
package com.aspose.engine.syntax.system;

import com.aspose.p6a2feef8.syntax.SyntaxNode;

public class GroupBefore195 {
    private final SyntaxNode node;

    public GroupBefore195(SyntaxNode node) {
        this.node = node;
    }
}
