/*
 * Wraps a syntax node and reads its two overflow axes as Overflow flags. Each getter asks the node
 * afresh at its own id, so nothing is cached between calls.
 */
package com.aspose.engine.syntax.system;

import com.aspose.css.syntax.values.Overflow;
import com.aspose.p6a2feef8.syntax.SyntaxNode;
import com.aspose.slides.ms.lang.Operators;

/**
 * The overflow of each axis: x 196 and y 197.
 */
public class GroupAfter195 {
    private final SyntaxNode node;

    public GroupAfter195(SyntaxNode node) {
        this.node = node;
    }

    public final int getX() {
        return node.getFlag(Operators.typeOf(Overflow.class), 196);
    }

    public final int getY() {
        return node.getFlag(Operators.typeOf(Overflow.class), 197);
    }
}
