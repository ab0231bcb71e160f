package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.p7cce53cf.layout.be;
import com.aspose.p7cce53cf.layout.bt;

public class g extends v {
    public g(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e info) {
        super(info);
    }

    @Override
    protected com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.h int__4(boolean forced) {
        com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.h br = super.int__4(forced);
        do__15(br, (com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e) for_, goto_());
        return br;
    }

    public static void do__15(com.aspose.p7cce53cf.pa2137a2a.b canvas, com.aspose.p7cce53cf.p2cbca448.pa2137a2a.e style,
            be ctx) {
        bt.do__19(canvas, style.a());
        if (style.synchronized_()) {
            String pid = style.implements_();
            com.aspose.p7cce53cf.pa2137a2a.w cl = new com.aspose.p7cce53cf.pa2137a2a.w(pid, canvas);
            cl.do__2(pid, ctx.do__20(pid));
            if (!cl.f_()) {
                ctx.do__21(pid, cl);
                if (com.aspose.slides.ms.lang.Operators.if__3(canvas, com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.c.class)) {
                    ((com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.c) canvas).do__20(cl);
                }
            }
        } else if (style.b()) {
            String fname = com.aspose.p7cce53cf.pa5e0ff62.j.do__2(style.instanceof_());
            boolean italic = style.c() == 190;
            if (fname.length() > 0) {
                canvas.do__11(com.aspose.p7cce53cf.pa2137a2a.ai.if__2, new com.aspose.p7cce53cf.pa2137a2a.ai.b(fname, italic));
            }
        }
    }

    @Override
    protected com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.j switch_() {
        return new com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.c();
    }
}
