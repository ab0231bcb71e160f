/*
 * Creates the area through the base class and then decorates it with the shared g.do__15 routine,
 * using the style held in char__4.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fo.tree.flow.BinaryOperatorNode;
import com.aspose.fop.area.Area;

public class d extends com.aspose.p7cce53cf.p43baa676.i {
    private com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e char__4;

    public d(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e style, BinaryOperatorNode run) {
        super(run);
        char__4 = style;
    }

    @Override
    public Area createCode(Area parent) {
        // The base area is built first, because do__15 adds traits and links to that existing
        // area.
        Area dec = super.createCode(parent);
        g.do__15(dec, char__4, goto_());
        return dec;
    }
}
