package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

public class e extends com.aspose.p7cce53cf.p43baa676.k {
    private com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e short__3;

    public e(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e style, com.aspose.p7cce53cf.p2cbca448.pa2137a2a.g paragraph) {
        super(paragraph);
        short__3 = style;
    }

    @Override
    public com.aspose.p7cce53cf.pa2137a2a.b do__7(com.aspose.p7cce53cf.pa2137a2a.b parent) {
        com.aspose.p7cce53cf.pa2137a2a.b dec = super.do__7(parent);
        g.do__15(dec, short__3, goto_());
        return dec;
    }
}
