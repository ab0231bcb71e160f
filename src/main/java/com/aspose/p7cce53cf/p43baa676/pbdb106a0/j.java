/*
 * Creates block areas through the cache BlockLayout and applies the shared g.do__15 decoration
 * only when createCode is called with a null canvas.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fo.table.OutlineWriter;
import com.aspose.fop.area.Area;
import com.aspose.p7cce53cf.p43baa676.cache.BlockLayout;

public class j extends BlockLayout {
    private com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e short__3;

    public j(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e style,
            OutlineWriter paragraph) {
        super(paragraph);
        short__3 = style;
    }

    @Override
    public Area createCode(Area canvas) {
        Area paragraph = super.createCode(canvas);
        // Areas created under an existing canvas are returned without link traits.
        if (canvas == null) {
            g.do__15(paragraph, short__3, goto_());
        }
        return paragraph;
    }
}
