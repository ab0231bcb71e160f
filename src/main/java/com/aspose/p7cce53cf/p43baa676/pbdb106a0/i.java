package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

public class i extends com.aspose.p7cce53cf.p43baa676.pf4dd765c.c {
    private com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e char__4;

    public i(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e style, com.aspose.p7cce53cf.p2cbca448.pa2137a2a.u fallback) {
        super(fallback);
        char__4 = style;
    }

    @Override
    public com.aspose.p7cce53cf.pa2137a2a.b do__7(com.aspose.p7cce53cf.pa2137a2a.b canvas) {
        com.aspose.p7cce53cf.pa2137a2a.b brush = super.do__7(canvas);
        if (canvas == null) {
            g.do__15(brush, char__4, goto_());
        }
        return brush;
    }
}
