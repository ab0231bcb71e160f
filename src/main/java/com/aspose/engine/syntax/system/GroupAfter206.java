/*
 * Holds the syntax node it is given and offers no reads of it.
 */
package com.aspose.engine.syntax.system;

import com.aspose.p6a2feef8.syntax.SyntaxNode;

public class GroupAfter206 {
    private final SyntaxNode node;

    public GroupAfter206(SyntaxNode node) {
        this.node = node;
    }
}
