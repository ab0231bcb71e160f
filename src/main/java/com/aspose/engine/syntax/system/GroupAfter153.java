/*
 * Reads line-stacking entries from one SyntaxNode; getStrategy returns entry 157 as a flag number
 * mapped through the LineHeight value type.
 */
package com.aspose.engine.syntax.system;

import com.aspose.css.syntax.values.LineHeight;
import com.aspose.p6a2feef8.syntax.SyntaxNode;
import com.aspose.slides.ms.lang.Operators;

/**
 * The line-stacking properties; the strategy is 157.
 */
public class GroupAfter153 {
    private final SyntaxNode node;

    public GroupAfter153(SyntaxNode node) {
        this.node = node;
    }

    public final int getStrategy() {
        return node.getFlag(Operators.typeOf(LineHeight.class), 157);
    }
}
