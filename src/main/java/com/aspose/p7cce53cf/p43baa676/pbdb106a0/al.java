package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.p7cce53cf.layout.as;
import com.aspose.p7cce53cf.layout.bh;
import com.aspose.p7cce53cf.layout.bt;

public class al extends ad {
    public al(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.ai owner) {
        super(owner);
    }

    @Override
    public com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.h if__11(as segment) {
        com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.h run = new com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.h();
        if (for_.default_()) {
            bt.do__20(run, for_.boolean_());
        }
        return run;
    }

    @Override
    public <T> void do__8(bh<T> items, as segment) {
        if (for_.default_()) {
            return_();
            if (com.aspose.slides.ms.lang.Operators.if__3(int__2, com.aspose.p7cce53cf.p43baa676.m.class)
                    && !com.aspose.slides.ms.lang.Operators.if__3(int__2, com.aspose.p7cce53cf.p43baa676.k.class)) {
                com.aspose.p7cce53cf.pa2137a2a.i boundary = new com.aspose.p7cce53cf.pa2137a2a.i();
                bt.do__20(boundary, for_.boolean_());
                int__2.if__3(boundary);
            } else {
                com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.h run = extends_();
                int__2.if__3(run);
            }
        }
        // Drain the remaining items
        while (items.if__2()) {
            items.new_();
        }
    }

    @Override
    public void return_() {
        goto_().for__8(for_.boolean_());
    }
}
