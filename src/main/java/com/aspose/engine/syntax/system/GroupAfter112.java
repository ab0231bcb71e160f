/*
 * Reads font entries from one SyntaxNode by fixed id. Size-adjust and the shorthand come back as
 * ModelNodes, while stretch, style and variant come back as flag numbers that getFlag maps through
 * the matching value type.
 */
package com.aspose.engine.syntax.system;

import com.aspose.css.syntax.values.FontStretch;
import com.aspose.css.syntax.values.FontStyle;
import com.aspose.css.syntax.values.FontVariant;
import com.aspose.engine.syntax.model.model.ModelNode;
import com.aspose.p6a2feef8.syntax.SyntaxNode;
import com.aspose.slides.ms.lang.Operators;

/**
 * The font properties: the shorthand 113, size-adjust 117, stretch 118, style 119 and variant
 * 121.
 */
public class GroupAfter112 {
    private final SyntaxNode node;

    public GroupAfter112(SyntaxNode node) {
        this.node = node;
    }

    public final ModelNode getSizeAdjust() {
        return new ModelNode(node.getEntry(117));
    }

    public final int getStretch() {
        return node.getFlag(Operators.typeOf(FontStretch.class), 118);
    }

    public final int getStyle() {
        return node.getFlag(Operators.typeOf(FontStyle.class), 119);
    }

    public final Variant getVariant() {
        // The variant number is boxed in Variant, whose constructor only code in this package can
        // call.
        return new Variant(node.getFlag(Operators.typeOf(FontVariant.class), 121));
    }

    @Override
    public String toString() {
        // Gives the shorthand's CSS text, which is empty when entry 113 is missing.
        return new ModelNode(node.getEntry(113)).toString();
    }

    public static class Variant {
        private final int value;

        Variant(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }
}
