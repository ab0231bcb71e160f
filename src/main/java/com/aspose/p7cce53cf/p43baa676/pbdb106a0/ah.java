package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.p7cce53cf.layout.as;
import com.aspose.p7cce53cf.layout.bf;

public class ah extends b {
    public ah(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.ae owner) {
        super(owner);
    }

    @Override
    public com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.h if__11(as segment) {
        long__2 = throws_();
        return long__2;
    }

    private com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.h throws_() {
        bf fmt = goto_().do__20(char__2.c());
        Object layout = null;
        int stripLocals = switch_();
        com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o run;
        if (fmt != null) {
            String text = fmt.new_();
            run = new com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o();
            int w = do__23(text);
            run.int__3(stripLocals);
            run.do__21(text, 0, stripLocals);
            run.if__4(w);
            goto__2 = true;
        } else {
            // No text available yet: reserve the width of "MMM"
            run = new com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.p(char__2.c(), else__2);
            int w = do__23("MMM");
            run.int__3(stripLocals);
            run.if__4(w);
            goto__2 = false;
        }
        do__16(run);
        return run;
    }
}
