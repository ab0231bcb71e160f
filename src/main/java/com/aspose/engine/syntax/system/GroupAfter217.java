/*
 * Holds the syntax node it is given and offers no reads of it.
 */
package com.aspose.engine.syntax.system;

import com.aspose.p6a2feef8.syntax.SyntaxNode;

public class GroupAfter217 {
    private final SyntaxNode node;

    public GroupAfter217(SyntaxNode node) {
        this.node = node;
    }
}
