/*
 * Reads outline entries from one SyntaxNode: the width as a ModelNode, the style as a flag number
 * through BorderStyle, and the colour through OutlineColor, which shares the same node.
 */
package com.aspose.engine.syntax.system;

import com.aspose.css.syntax.values.BorderStyle;
import com.aspose.engine.syntax.model.model.ModelNode;
import com.aspose.p6a2feef8.syntax.SyntaxNode;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.drawing.Color;

/**
 * The outline properties: colour 189, style 191 and width 192.
 */
public class GroupAfter186 {
    private final SyntaxNode node;

    public GroupAfter186(SyntaxNode node) {
        this.node = node;
    }

    public final OutlineColor getColor() {
        return new OutlineColor(node);
    }

    public final int getStyle() {
        return node.getFlag(Operators.typeOf(BorderStyle.class), 191);
    }

    public final ModelNode getWidth() {
        return new ModelNode(node.getEntry(192));
    }

    /**
     * The outline colour is a colour or the keyword invert.
     */
    public static class OutlineColor {
        private final SyntaxNode node;

        OutlineColor(SyntaxNode node) {
            this.node = node;
        }

        /**
         * Callers check this first; true means entry 189 holds a keyword, such as invert, rather
         * than a colour.
         */
        public final boolean isKeyword() {
            return new ModelNode(node.getEntry(189)).isKeyword();
        }

        public final Color getValue() {
            // The colour comes from the node's property record for 189, whatever the keyword check
            // says.
            return node.getPropertyRecord(189);
        }
    }
}
