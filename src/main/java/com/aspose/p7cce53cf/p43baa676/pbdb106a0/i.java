/*
 * Wraps the base layout's createCode and adds g.do__15 decoration only for calls made without a
 * parent canvas.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fo.tree.flow.UnaryHandler;
import com.aspose.fop.area.Area;

public class i extends com.aspose.p7cce53cf.p43baa676.pf4dd765c.c {
    private com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e char__4;

    public i(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e style, UnaryHandler fallback) {
        super(fallback);
        char__4 = style;
    }

    @Override
    public Area createCode(Area canvas) {
        Area brush = super.createCode(canvas);
        // A non-null canvas skips decoration, so only top-level areas get link traits.
        if (canvas == null) {
            g.do__15(brush, char__4, goto_());
        }
        return brush;
    }
}
