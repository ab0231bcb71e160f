/*
 * Keeps the syntax node it is given, but no reader here uses it.
 */
package com.aspose.engine.syntax.system;

import com.aspose.p6a2feef8.syntax.SyntaxNode;

public class GroupAfter149 {
    private final SyntaxNode node;

    public GroupAfter149(SyntaxNode node) {
        this.node = node;
    }
}
