package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

public class j extends com.aspose.p7cce53cf.p43baa676.pa2137a2a.o {
    private com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e short__3;

    public j(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e style,
            com.aspose.p7cce53cf.p2cbca448.pa2137a2a.pbdb106a0.p paragraph) {
        super(paragraph);
        short__3 = style;
    }

    @Override
    public com.aspose.p7cce53cf.pa2137a2a.b do__7(com.aspose.p7cce53cf.pa2137a2a.b canvas) {
        com.aspose.p7cce53cf.pa2137a2a.b paragraph = super.do__7(canvas);
        if (canvas == null) {
            g.do__15(paragraph, short__3, goto_());
        }
        return paragraph;
    }
}
