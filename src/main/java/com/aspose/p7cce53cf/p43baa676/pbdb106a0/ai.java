/*
 * Lays out a single text run whose string comes from public_().new_(), using one font resolved
 * once in else_. if__11 builds the first TextArea with its width, font metrics and traits.
 * extends_ makes a copy of the run already held in layout: it copies widths, metrics, colour and
 * every trait entry. do__16 then rewrites the text and records the width difference. else_ must
 * run before if__11, extends_ or do__23, because all of them read else__2.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fo.traits.SpaceRange;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.fonts.Font;
import com.aspose.fop.fonts.FontInfo;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.p43baa676.layout.SegmentState;
import com.aspose.textengine.flow.layout.SegmentLayout;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.ms.system.Disposable;

import java.util.Iterator;

public class ai extends SegmentLayout {
    /**
     * The owning node, kept with its specific type so that font, colour and decoration getters can
     * be reached without casting.
     */
    private com.aspose.p7cce53cf.p2cbca448.pa2137a2a.ad char__2;
    /**
     * Font resolved in else_. It is null until that method runs, and every width calculation
     * depends on it.
     */
    private Font else__2;

    public ai(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.ad owner) {
        super(owner);
        char__2 = owner;
    }

    @Override
    public void else_() {
        FontInfo fdesc = char__2.getMetrics().getFont();
        String[] fonts = char__2.getSpecs().getSizes(fdesc);
        // Only the first entry of the size array is used. An empty array throws here, before any
        // font is set.
        else__2 = fdesc.measure(fonts[0], char__2.getSpecs().fontSpec.measure(this), char__2.getSpecs().getWeight());
        do__20(char__2.interface_());
    }

    @Override
    protected SegmentState createState(LayoutContext segment) {
        return new SegmentState(else__2, char__2.getFormat().getOptimum(this).getLength().measure(this),
                char__2.transient_(), char__2.implements_(), char__2.instanceof_(),
                char__2.synchronized_(), segment.import__2());
    }

    @Override
    public InlineArea if__11(LayoutContext segment) {
        TextArea run = new TextArea();
        String text = public_().new_();
        // The width is the sum of the per-character widths from do__23; an empty string gives 0.
        int w = do__23(text);
        run.do__20(text, 0);
        run.if__4(w);
        // The value is the difference between the font's new_() and byte_() metrics, and long__2
        // receives new_() alone. b.do__16 and l.generate do the same.
        run.for__2(else__2.new_() - else__2.byte_());
        run.long__2(else__2.new_());

        BytecodeEmitter.emitFieldRefs(run, else__2);
        run.do__11(Trait.COLOR, char__2.volatile_().bf());
        BytecodeEmitter.emitSwitchBlock(run, char__2.a());
        BytecodeEmitter.emitTextDecoration(run, char__2.protected_());
        return run;
    }

    @Override
    protected InlineArea extends_() {
        // This assumes if__11 has already stored a TextArea in layout; any other area type fails
        // this cast.
        TextArea fromRun = (TextArea) layout;
        TextArea run = new TextArea();
        BytecodeEmitter.emitTryName(run, char__2.boolean_());
        run.if__4(fromRun.for_());
        run.for__2(fromRun.int__2());
        run.break__2(fromRun.throws_());
        run.long__2(fromRun.public_());
        run.do__11(Trait.COLOR, char__2.volatile_().bf());
        // Copy every entry of the source run's map
        Iterator iterator = fromRun.short_().iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                ((Dictionary) run.short_()).set_Item(pair.getKey(), pair.getValue());
            }
        } finally {
            // The iterator is disposed only when it implements Disposable. The finally block
            // ensures this also happens when a cast inside the loop throws.
            if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // do__16 runs after the copy so that the text it sets replaces whatever text the copied
        // run had.
        do__16(run);
        return run;
    }

    private void do__16(TextArea run) {
        run.private_();
        run.do__20(public_().new_(), 0);
        // catch__2 gets the measured width of the run's text minus the run's current width. For
        // example, text measuring 1200 in a run of width 1000 gives 200.
        run.catch__2(do__23(run.abstract_()) - run.for_());
        // The span records the run's width as it stands after the text was reset.
        catchInfo.span = SpaceRange.of(run.for_());
    }

    /**
     * Sums the font widths character by character. It depends on else__2 having been set in else_.
     */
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
