/*
 * Creates the graphic's area through the base layout and then applies g.do__15 so the graphic gets
 * the same link and trait handling as text.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fop.area.Area;
import com.aspose.textengine.flow.layout.ExternalGraphicLayout;
import com.aspose.textengine.model.elements.InlineBox;

public class f extends ExternalGraphicLayout {
    private com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e char__2;

    public f(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e style, InlineBox text) {
        super(text);
        char__2 = style;
    }

    @Override
    protected Area switch_() {
        // do__15 runs on the area returned by the base class, so it needs that area to be
        // non-null.
        Area canvas = super.switch_();
        g.do__15(canvas, char__2, goto_());
        return canvas;
    }
}
