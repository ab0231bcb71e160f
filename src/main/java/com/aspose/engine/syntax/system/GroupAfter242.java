/*
 * Holds the syntax node it is given and offers no reads of it.
 */
package com.aspose.engine.syntax.system;

import com.aspose.p6a2feef8.syntax.SyntaxNode;

public class GroupAfter242 {
    private final SyntaxNode node;

    public GroupAfter242(SyntaxNode node) {
        this.node = node;
    }
}
