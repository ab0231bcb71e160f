/*
 * Lays out a single character as an atomic run and supplies its break elements. else_ resolves the
 * font, spacing and widths, then builds the one-character TextArea. generate turns the stored area
 * into a group of layout items: a break segment alone, or a fixed four-item sequence. attachRule
 * can mark the run as done. splitAt rebuilds the items, shrinking the width by catchInfo.catchInfo
 * adjustments and adding a flagged penalty when done is set. The SpaceRange, penalty width and
 * font fields are shared by all of these methods.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.fonts.Font;
import com.aspose.fop.util.CharUtilities;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.layout.GlueElement;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.PenaltyElement;
import com.aspose.p7cce53cf.p43baa676.layout.BreakSegment;
import com.aspose.p7cce53cf.p43baa676.layout.RuleSpec;
import com.aspose.p7cce53cf.p43baa676.layout.SegmentState;
import com.aspose.render.flow.SegmentGroup;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.textengine.flow.layout.SegmentLayout;
import com.aspose.typesetting.flow.RunPosition;

public class l extends SegmentLayout {
    /**
     * Spacing taken from info.b(). byte__2() chooses the item shape, and getOpt and mult size the
     * adjusted width and glue in splitAt.
     */
    private SpaceRange char__2;
    /**
     * Width given to the flagged penalty that splitAt adds once catchInfo.done is set.
     */
    private int else__2;
    /**
     * Font shared by do__16, generate and splitAt. It is set in else_ before do__16 measures the
     * character.
     */
    private Font goto__2;
    private ExtentSpec class_ = null;
    /**
     * Set only by attachRule and returned by canBreak.
     */
    private boolean break_;

    public l(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.i hint) {
        super(hint);
    }

    @Override
    public void else_() {
        com.aspose.p7cce53cf.p2cbca448.pa2137a2a.i info = (com.aspose.p7cce53cf.p2cbca448.pa2137a2a.i) this.node;
        // The font has to be assigned first, because the penalty width on the next lines and the
        // character width in do__16 both read it.
        goto__2 = com.aspose.p7cce53cf.p883e881b.k.do__3(info, this);
        char__2 = com.aspose.p7cce53cf.p8f1d4362.h.do__4(info.b()).int__2();
        // This is measured with the font just resolved.
        else__2 = info.volatile_().if__2(goto__2);
        class_ = info.continue_();
        do__20(class_);
        TextArea atom = do__16(info);
        atom.long__2(goto__2.new_());
        do__15(atom);
    }

    private TextArea do__16(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.i info) {
        TextArea layout = new TextArea();
        char ch = info.interface_();
        int w = goto__2.for__2(ch);
        int index = 0;
        int spacing = info.extends_();
        // Space characters go through addSpace, except zero-width spaces, which add nothing. The
        // area then has no content.
        if (CharUtilities.isAnySpace(ch)) {
            if (!CharUtilities.isZeroWidthSpace(ch)) {
                layout.addSpace(ch, w, CharUtilities.isAdjustableSpace(ch), index, spacing);
            }
        } else {
            // The spacing array is created only when info.extends_() is 0 or more; a negative
            // value passes null.
            int[] wlist = spacing >= 0 ? new int[]{spacing} : null;
            layout.addWord(com.aspose.slides.ms.system.CharHelper.float_(ch), w, null, wlist, (int[][]) null, index);
        }
        BytecodeEmitter.emitTryName(layout, info.boolean_());
        BytecodeEmitter.emitAttributes(layout, info.d());
        BytecodeEmitter.emitSwitchBlock(layout, info.a());
        return layout;
    }

    @Override
    public List<LayoutItem> generate(LayoutContext proc, int orphan) {
        // A null area ends generation: the flag is set through do__6(true) and null is returned
        // rather than an empty list.
        layout = if__11(proc);
        List evts = new SegmentGroup();
        if (layout == null) {
            do__6(true);
            return null;
        }
        com.aspose.p7cce53cf.p2cbca448.pa2137a2a.i info = (com.aspose.p7cce53cf.p2cbca448.pa2137a2a.i) this.node;
        // The span is taken from the area's width before the traits below are applied.
        SpaceRange sz = SpaceRange.ofLength(layout.for_());
        layout.for__2(goto__2.new_() - goto__2.byte_());
        BytecodeEmitter.emitFieldRefs(layout, goto__2);
        layout.set(Trait.COLOR, info.protected_().bf());
        state = new SegmentState(goto__2, goto__2.getFontSize(), info.transient_(),
                info.implements_(), info.instanceof_(), info.synchronized_(), proc.import__2());
        new__3(evts);
        catchInfo = new CatchInfo((short) 0, sz, false, state);
        // When byte__2() is true, a single break segment with the full width is produced.
        if (char__2.byte__2()) {
            evts.addItem(new BreakSegment(catchInfo.span.getOpt(), catchInfo.state, createLayoutRef(new RunPosition(this, -1, 0)), false));
        } else {
            // Otherwise the run is followed by an infinite penalty, zero glue and a zero-width
            // break segment, so the glue is not a break point.
            evts.addItem(new BreakSegment(catchInfo.span.getOpt(), catchInfo.state, createLayoutRef(new RunPosition(this, -1, 0)), false));
            evts.addItem(new PenaltyElement(0, LayoutElement.INFINITE, false, new RunPosition(this, -1), true));
            evts.addItem(new GlueElement(0, 0, 0, new RunPosition(this, -1), true));
            evts.addItem(new BreakSegment(0, null, createLayoutRef(new RunPosition(this, -1)), true));
        }
        int__4(evts);
        List frags = new List<>();
        frags.addItem(evts);
        // The generated group is wrapped in an outer list that has a single element.
        do__6(true);
        return frags;
    }

    @Override
    public String describe(LayoutPosition rule) {
        // Assumes layout holds a TextArea, as set in generate.
        return ((TextArea) layout).getText();
    }

    @Override
    public void attachRule(LayoutPosition rule, RuleSpec stash) {
        // Only a stash reporting 1 marks the run done and enables canBreak. The stash is set to 1
        // in every case, so a later call on the same stash also sees 1.
        if (stash.do__2() == 1) {
            catchInfo.done = true;
            break_ = true;
        }
        stash.do__3(1);
    }

    @Override
    public boolean canBreak(List<LayoutItem> frags) {
        // Calling canBreak resets the flag with do__6(false) before returning break_.
        do__6(false);
        return break_;
    }

    @Override
    public List<LayoutItem> splitAt(List<LayoutItem> frags, int orphan) {
        // When long_() is true, nothing is rebuilt and null is returned.
        if (long_()) {
            return null;
        }
        List next = new List<>();
        new__3(next);
        // The adjusted path needs an adjustable spacing and a nonzero count. For example, a span
        // optimum of 500, a count of 2 and char__2.getOpt() of 100 give a break segment of 300,
        // followed by glue from char__2.mult(2).
        if (!char__2.byte__2() && catchInfo.catchInfo != 0) {
            next.addItem(new BreakSegment(
                    catchInfo.span.getOpt() - catchInfo.catchInfo * char__2.getOpt(),
                    catchInfo.state, createLayoutRef(new RunPosition(this, -1, 0)), false));
            next.addItem(new PenaltyElement(0, LayoutElement.INFINITE, false, new RunPosition(this, -1), true));
            next.addItem(new GlueElement(
                    char__2.mult(catchInfo.catchInfo),
                    new RunPosition(this, -1), true));
            next.addItem(new BreakSegment(0, null, createLayoutRef(
                    new RunPosition(this, -1)), true));
            // The flagged penalty uses the width from else__2 and appears only after attachRule
            // has set done.
            if (catchInfo.done) {
                next.addItem(new PenaltyElement(else__2, PenaltyElement.FLAGGED_PENALTY, true, new RunPosition(this, -1), false));
            }
        } else {
            // With fixed spacing or a zero count, the full-width segment is kept as in generate.
            next.addItem(new BreakSegment(catchInfo.span.getOpt(), catchInfo.state, createLayoutRef(new RunPosition(this, -1, 0)), false));
            if (catchInfo.done) {
                next.addItem(new PenaltyElement(else__2, PenaltyElement.FLAGGED_PENALTY, true, new RunPosition(this, -1), false));
            }
        }
        int__4(next);
        do__6(true);
        return next;
    }
}
