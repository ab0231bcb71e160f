/*
 * Abstract base for text runs whose content may not be known yet, such as ah. else_ resolves the
 * font, and do__22 builds the segment state from it. do__23 measures text, and do__16 applies font
 * metrics, colour and decoration traits to a TextArea. Subclasses set goto__2 once their text is
 * resolved. do__8 checks that flag after the normal pass and, when it is false, registers layout
 * with the page sequence under char__2.c(). The methods at the end are aliases that forward to
 * switch_, do__23, do__16 and goto_.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.fonts.Font;
import com.aspose.fop.fonts.FontInfo;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.PageSequenceLayout;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.p43baa676.layout.SegmentState;
import com.aspose.textengine.boxes.TextResource;
import com.aspose.textengine.flow.layout.SegmentLayout;

public abstract class b extends SegmentLayout {
    protected com.aspose.p7cce53cf.p2cbca448.pa2137a2a.c char__2;
    /**
     * Null until else_ runs, so do__22, do__16 and do__23 must not be called before it.
     */
    protected Font else__2;
    /**
     * Defaults to false, so a subclass that never sets it always has its layout registered by
     * do__8.
     */
    protected boolean goto__2 = false;

    public b(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.c make) {
        super(make);
        char__2 = make;
    }

    @Override
    public void else_() {
        FontInfo fdesc = char__2.r_().byte_();
        com.aspose.p7cce53cf.p883e881b.l[] frs = char__2.strictfp_().do__4(fdesc);
        // Only frs[0] is used, both as the font entry and as the source of its last argument. An
        // empty array throws here.
        else__2 = fdesc.do__11(frs[0], char__2.strictfp_().do__2.if__3(this), frs[0].new_());
        do__20(char__2.synchronized_());
    }

    @Override
    protected SegmentState do__22(LayoutContext proc) {
        return new SegmentState(else__2, char__2.b().int__3(this).case_().if__3(this),
                char__2.protected_(), char__2.transient_(), char__2.implements_(),
                char__2.instanceof_(), proc.import__2());
    }

    @Override
    public <T> void do__8(PositionIterator<T> seq, LayoutContext proc) {
        // The base pass runs first, so layout already holds the area to register when the flag is
        // checked.
        super.do__8(seq, proc);
        if (!goto__2) {
            // This cast requires the area stored in layout to be a TextResource; ah stores either
            // a TextArea or an UnresolvedPageNumber there.
            goto_().do__21(char__2.c(), (TextResource) layout);
        }
    }

    protected final void do__16(TextArea run) {
        BytecodeEmitter.do__20(run, char__2.boolean_());
        // The value is the font's new_() metric minus its byte_() metric; long__2 gets new_()
        // alone.
        run.for__2(else__2.new_() - else__2.byte_());
        run.long__2(else__2.new_());

        BytecodeEmitter.do__17(run, else__2);
        run.do__11(Trait.COLOR, char__2.volatile_().bf());
        BytecodeEmitter.do__19(run, char__2.a());
        BytecodeEmitter.do__18(run, char__2.interface_());
    }

    /**
     * Returns 0 for an empty string; otherwise the sum of else__2.for__2 over each character.
     */
    protected final int do__23(String s) {
        int w = 0;
        int k = 0;
        while (k < s.length()) {
            w += else__2.for__2(s.charAt(k));
            k++;
        }
        return w;
    }

    protected final int switch_() {
        // ah uses this value both as an int__3 setting and as the end index when setting text.
        return char__2.extends_();
    }

    /**
     * Returns exactly the same value as switch_.
     */
    protected final int getIndent() {
        return switch_();
    }

    /**
     * Same result as do__23.
     */
    protected final int measureText(String s) {
        return do__23(s);
    }

    /**
     * Same effect as do__16.
     */
    protected final void applyRunProperties(TextArea run) {
        do__16(run);
    }

    protected final PageSequenceLayout getResources() {
        return goto_();
    }
}
