/*
 * Builds an area through BlockRenderer and applies g.do__15 only when it was asked to create a
 * top-level area (canvas == null).
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fo.tree.flow.NullableHandler;
import com.aspose.fop.area.Area;
import com.aspose.p7cce53cf.p43baa676.layout.renderers.BlockRenderer;

public class h extends BlockRenderer {
    private com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e char__4;

    public h(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e style, NullableHandler text) {
        super(text);
        char__4 = style;
    }

    @Override
    public Area createCode(Area canvas) {
        Area brush = super.createCode(canvas);
        // When a canvas is supplied, the returned area is left undecorated.
        if (canvas == null) {
            g.do__15(brush, char__4, goto_());
        }
        return brush;
    }
}
