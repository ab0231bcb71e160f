package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

public class f extends n {
    private com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e char__2;

    public f(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e style, com.aspose.p7cce53cf.p2cbca448.pa2137a2a.j text) {
        super(text);
        char__2 = style;
    }

    @Override
    protected com.aspose.p7cce53cf.pa2137a2a.b switch_() {
        com.aspose.p7cce53cf.pa2137a2a.b canvas = super.switch_();
        g.do__15(canvas, char__2, goto_());
        return canvas;
    }
}
