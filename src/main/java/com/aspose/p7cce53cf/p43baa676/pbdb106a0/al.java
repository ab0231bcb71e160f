/*
 * Lays out a node that produces output only when node.default_() is true. if__11 returns an empty
 * InlineArea, tagged with node.boolean_() in that case. do__8 first registers that value with the
 * page sequence through return_. It then emits a BlockArea when the parent is a CodeBlock that is
 * not a BlockLayout, and an inline area from extends_ otherwise. Finally it consumes every
 * remaining position.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.p7cce53cf.layout.BlockLayout;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.layout.CodeBlock;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.textengine.flow.layout.SegmentLayout;

public class al extends SegmentLayout {
    public al(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.ai owner) {
        super(owner);
    }

    @Override
    public InlineArea if__11(LayoutContext segment) {
        InlineArea run = new InlineArea();
        // When default_() is false, the area carries no tag.
        if (node.default_()) {
            BytecodeEmitter.emitTryName(run, node.boolean_());
        }
        return run;
    }

    @Override
    public <T> void do__8(PositionIterator<T> items, LayoutContext segment) {
        if (node.default_()) {
            return_();
            // Both type checks are needed: a parent that is a CodeBlock and also a BlockLayout
            // takes the inline branch.
            if (com.aspose.slides.ms.lang.Operators.if__3(parentLayout, CodeBlock.class)
                    && !com.aspose.slides.ms.lang.Operators.if__3(parentLayout, BlockLayout.class)) {
                BlockArea boundary = new BlockArea();
                BytecodeEmitter.emitTryName(boundary, node.boolean_());
                parentLayout.emit(boundary);
            } else {
                // The inline area comes from extends_ in the base class; if__11 is not called
                // again here.
                InlineArea run = extends_();
                parentLayout.emit(run);
            }
        }
        // Drain the remaining items
        while (items.if__2()) {
            items.new_();
        }
    }

    @Override
    public void return_() {
        goto_().for__8(node.boolean_());
    }
}
