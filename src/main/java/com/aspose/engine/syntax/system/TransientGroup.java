/*
 * Holds a syntax node but offers no way to read it.
 */
package com.aspose.engine.syntax.system;

import com.aspose.p6a2feef8.syntax.SyntaxNode;

public class TransientGroup {
    private final SyntaxNode node;

    public TransientGroup(SyntaxNode node) {
        this.node = node;
    }
}
