/*
 * Reads the background entries of a syntax node by id, fresh on every call. Attachment is read as
 * a BackgroundAttachment flag, colour as the node's property record, and position as a ValuePair,
 * so a one-part position serves both axes. Printing gives only the shorthand entry.
 */
package com.aspose.engine.syntax.system;

import com.aspose.css.syntax.values.BackgroundAttachment;
import com.aspose.engine.syntax.model.model.ModelNode;
import com.aspose.p6a2feef8.syntax.SyntaxNode;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.drawing.Color;

/**
 * The background properties: the shorthand 17, attachment 18, colour 20 and position 23.
 */
public class VoidGroup {
    private final SyntaxNode node;

    public VoidGroup(SyntaxNode node) {
        this.node = node;
    }

    public final int getAttachment() {
        return node.getFlag(Operators.typeOf(BackgroundAttachment.class), 18);
    }

    public final Color getColor() {
        return node.getPropertyRecord(20);
    }

    public final ValuePair getPosition() {
        return new ValuePair(node.getEntry(23));
    }

    @Override
    public String toString() {
        return new ModelNode(node.getEntry(17)).toString();
    }
}
