/*
 * Creates a block area as the base BlockLayout does, then applies g.do__15 to it with the stored
 * style and page sequence.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fo.tree.flow.FlowBlock;
import com.aspose.fop.area.Area;
import com.aspose.p7cce53cf.layout.BlockLayout;

public class e extends BlockLayout {
    private com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e short__3;

    public e(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e style, FlowBlock paragraph) {
        super(paragraph);
        short__3 = style;
    }

    @Override
    public Area createCode(Area parent) {
        // Decoration happens on every call, whatever the value of parent.
        Area dec = super.createCode(parent);
        g.do__15(dec, short__3, goto_());
        return dec;
    }
}
