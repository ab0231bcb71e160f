package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.p7cce53cf.layout.as;
import com.aspose.p7cce53cf.layout.bt;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.ms.system.Disposable;

import java.util.Iterator;

public class ai extends ad {
    private com.aspose.p7cce53cf.p2cbca448.pa2137a2a.ad char__2;
    private com.aspose.p7cce53cf.p883e881b.f else__2;

    public ai(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.ad owner) {
        super(owner);
        char__2 = owner;
    }

    @Override
    public void else_() {
        com.aspose.p7cce53cf.p883e881b.i fdesc = char__2.r_().byte_();
        com.aspose.p7cce53cf.p883e881b.l[] fonts = char__2.strictfp_().do__4(fdesc);
        else__2 = fdesc.do__11(fonts[0], char__2.strictfp_().do__2.if__3(this), fonts[0].new_());
        do__20(char__2.interface_());
    }

    @Override
    protected c do__22(as segment) {
        return new c(else__2, char__2.b().int__3(this).case_().if__3(this),
                char__2.transient_(), char__2.implements_(), char__2.instanceof_(),
                char__2.synchronized_(), segment.import__2());
    }

    @Override
    public com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.h if__11(as segment) {
        com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o run = new com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o();
        String text = public_().new_();
        int w = do__23(text);
        run.do__20(text, 0);
        run.if__4(w);
        run.for__2(else__2.new_() - else__2.byte_());
        run.long__2(else__2.new_());

        bt.do__17(run, else__2);
        run.do__11(com.aspose.p7cce53cf.pa2137a2a.ai.new_, char__2.volatile_().bf());
        bt.do__19(run, char__2.a());
        bt.do__18(run, char__2.protected_());
        return run;
    }

    @Override
    protected com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.h extends_() {
        com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o fromRun = (com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o) long__2;
        com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o run = new com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o();
        bt.do__20(run, char__2.boolean_());
        run.if__4(fromRun.for_());
        run.for__2(fromRun.int__2());
        run.break__2(fromRun.throws_());
        run.long__2(fromRun.public_());
        run.do__11(com.aspose.p7cce53cf.pa2137a2a.ai.new_, char__2.volatile_().bf());
        // Copy every entry of the source run's map
        Iterator iterator = fromRun.short_().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                ((Dictionary) run.short_()).set_Item(pair.getKey(), pair.getValue());
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        do__16(run);
        return run;
    }

    private void do__16(com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o run) {
        run.private_();
        run.do__20(public_().new_(), 0);
        run.catch__2(do__23(run.abstract_()) - run.for_());
        catch_.if__2 = com.aspose.p7cce53cf.p8f1d4362.f.do__3(run.for_());
    }

    private int do__23(String text) {
        int w = 0;
        int offset = 0;
        while (offset < text.length()) {
            w += else__2.for__2(text.charAt(offset));
            offset++;
        }
        return w;
    }
}
