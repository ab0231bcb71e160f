package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.p7cce53cf.layout.am;
import com.aspose.p7cce53cf.layout.an;
import com.aspose.p7cce53cf.layout.ao;
import com.aspose.p7cce53cf.layout.aq;
import com.aspose.p7cce53cf.layout.as;
import com.aspose.p7cce53cf.layout.au;
import com.aspose.p7cce53cf.layout.bg;
import com.aspose.p7cce53cf.layout.bt;
import com.aspose.slides.Collections.Generic.List;

public class l extends ad {
    private com.aspose.p7cce53cf.p8f1d4362.f char__2;
    private int else__2;
    private com.aspose.p7cce53cf.p883e881b.f goto__2;
    private com.aspose.p7cce53cf.p2cbca448.pa5e0ff62.j class_ = null;

    public l(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.i hint) {
        super(hint);
    }

    @Override
    public void else_() {
        com.aspose.p7cce53cf.p2cbca448.pa2137a2a.i info = (com.aspose.p7cce53cf.p2cbca448.pa2137a2a.i) this.for_;
        goto__2 = com.aspose.p7cce53cf.p883e881b.k.do__3(info, this);
        char__2 = com.aspose.p7cce53cf.p8f1d4362.h.do__4(info.b()).int__2();
        else__2 = info.volatile_().if__2(goto__2);
        class_ = info.continue_();
        do__20(class_);
        com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o atom = do__16(info);
        atom.long__2(goto__2.new_());
        do__15(atom);
    }

    private com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o do__16(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.i info) {
        com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o layout = new com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o();
        char ch = info.interface_();
        int w = goto__2.for__2(ch);
        int index = 0;
        int spacing = info.extends_();
        if (com.aspose.p7cce53cf.p4da04049.b.byte_(ch)) {
            if (!com.aspose.p7cce53cf.p4da04049.b.for_(ch)) {
                layout.do__23(ch, w, com.aspose.p7cce53cf.p4da04049.b.try_(ch), index, spacing);
            }
        } else {
            int[] wlist = spacing >= 0 ? new int[]{spacing} : null;
            layout.do__22(com.aspose.slides.ms.system.CharHelper.float_(ch), w, null, wlist, (int[][]) null, index);
        }
        bt.do__20(layout, info.boolean_());
        bt.do__18(layout, info.d());
        bt.do__19(layout, info.a());
        return layout;
    }

    @Override
    public List<com.aspose.p7cce53cf.f> do__11(as proc, int orphan) {
        long__2 = if__11(proc);
        aq evts = new com.aspose.p7cce53cf.p43baa676.ai();
        if (long__2 == null) {
            do__6(true);
            return null;
        }
        com.aspose.p7cce53cf.p2cbca448.pa2137a2a.i info = (com.aspose.p7cce53cf.p2cbca448.pa2137a2a.i) this.for_;
        com.aspose.p7cce53cf.p8f1d4362.f sz = com.aspose.p7cce53cf.p8f1d4362.f.do__3(long__2.for_());
        long__2.for__2(goto__2.new_() - goto__2.byte_());
        bt.do__17(long__2, goto__2);
        long__2.do__11(com.aspose.p7cce53cf.pa2137a2a.ai.new_, info.protected_().bf());
        void_ = new c(goto__2, goto__2.else_(), info.transient_(),
                info.implements_(), info.instanceof_(), info.synchronized_(), proc.import__2());
        new__3(evts);
        catch_ = new ad.a((short) 0, sz, false, void_);
        if (char__2.byte__2()) {
            evts.addItem(new ab(catch_.if__2.if__2(), catch_.int__2, do__13(new au(this, 0)), false));
        } else {
            evts.addItem(new ab(catch_.if__2.if__2(), catch_.int__2, do__13(new au(this, 0)), false));
            evts.addItem(new ao(0, am.do__3, false, new au(this, -1), true));
            evts.addItem(new an(0, 0, 0, new au(this, -1), true));
            evts.addItem(new ab(0, null, do__13(new au(this, -1)), true));
        }
        int__4(evts);
        List frags = new List<>();
        frags.addItem(evts);
        do__6(true);
        return frags;
    }

    @Override
    public String new_(bg rule) {
        return ((com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o) long__2).abstract_();
    }

    @Override
    public void do__14(bg rule, r stash) {
        if (stash.do__2() == 1) {
            catch_.for_ = true;
            break_ = true;
        }
        stash.do__3(1);
    }

    @Override
    public boolean if__5(List<com.aspose.p7cce53cf.f> frags) {
        do__6(false);
        return break_;
    }

    @Override
    public List<com.aspose.p7cce53cf.f> do__12(List<com.aspose.p7cce53cf.f> frags, int orphan) {
        if (long_()) {
            return null;
        }
        List next = new List<>();
        new__3(next);
        if (!char__2.byte__2() && catch_.do__2 != 0) {
            next.addItem(new ab(
                    catch_.if__2.if__2() - catch_.do__2 * char__2.if__2(),
                    catch_.int__2, do__13(new au(this, 0)), false));
            next.addItem(new ao(0, am.do__3, false, new au(this, -1), true));
            next.addItem(new an(
                    char__2.case_(catch_.do__2),
                    new au(this, -1), true));
            next.addItem(new ab(0, null, do__13(
                    new au(this, -1)), true));
            if (catch_.for_) {
                next.addItem(new ao(else__2, ao.if__3, true, new au(this, -1), false));
            }
        } else {
            next.addItem(new ab(catch_.if__2.if__2(), catch_.int__2, do__13(new au(this, 0)), false));
            if (catch_.for_) {
                next.addItem(new ao(else__2, ao.if__3, true, new au(this, -1), false));
            }
        }
        int__4(next);
        do__6(true);
        return next;
    }
}
