package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

public class d extends com.aspose.p7cce53cf.p43baa676.i {
    private com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e char__4;

    public d(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e style, com.aspose.p7cce53cf.p2cbca448.pa2137a2a.h run) {
        super(run);
        char__4 = style;
    }

    @Override
    public com.aspose.p7cce53cf.pa2137a2a.b do__7(com.aspose.p7cce53cf.pa2137a2a.b parent) {
        com.aspose.p7cce53cf.pa2137a2a.b dec = super.do__7(parent);
        g.do__15(dec, char__4, goto_());
        return dec;
    }
}
