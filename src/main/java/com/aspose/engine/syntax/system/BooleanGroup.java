/*
 * Holds a syntax node but exposes nothing read from it.
 */
package com.aspose.engine.syntax.system;

import com.aspose.p6a2feef8.syntax.SyntaxNode;

public class BooleanGroup {
    private final SyntaxNode node;

    public BooleanGroup(SyntaxNode node) {
        this.node = node;
    }
}
